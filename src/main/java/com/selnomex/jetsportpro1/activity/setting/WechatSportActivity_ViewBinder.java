/*
 * ButterKnife's entry point for WechatSportActivity: takes the resources from the source's context
 * and hands them, with the target and finder, to WechatSportActivity_ViewBinding, which does the
 * binding.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WechatSportActivity_ViewBinder implements ViewBinder<WechatSportActivity> {
    @Override
    public Unbinder bind(Finder finder, WechatSportActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new WechatSportActivity_ViewBinding<>(target, finder, source, res);
    }
}
