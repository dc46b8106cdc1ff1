/*
 * Butter Knife entry point for ScreenStyleActivity: it takes the resources from the finder's
 * context for the source and returns a ScreenStyleActivity_ViewBinding, which fills the activity's
 * fields.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动生成的ViewBinder文件<BR>
 **/

public final class ScreenStyleActivity_ViewBinder
        implements ViewBinder<ScreenStyleActivity> {
    @Override
    public Unbinder bind(Finder finder, ScreenStyleActivity target,
                         Object source) {
        Resources res = finder.getContext(source).getResources();
        return new ScreenStyleActivity_ViewBinding<>(target, finder, source,
                res);
    }
}
