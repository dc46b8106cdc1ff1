/*
 * Gets the source's context through the Finder and passes its resources and theme, together with
 * the target, to HomeFragment_ViewBinding, returning that binding as the Unbinder for later
 * cleanup.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new HomeFragment_ViewBinding<>(target, finder, source, res, theme);
  }
}
