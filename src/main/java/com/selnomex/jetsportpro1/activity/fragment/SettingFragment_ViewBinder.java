/*
 * ButterKnife binder for SettingFragment: it takes the Context and Resources from the source and
 * passes them, with target, finder and source, to a new SettingFragment_ViewBinding, which it
 * returns as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
  @Override public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new SettingFragment_ViewBinding<>(target, finder, source, res);
  }
}
