/*
 * Lets ButterKnife bind a LaunchActivity: it takes Resources from the source's context and passes
 * them to LaunchActivity_ViewBinding, which needs them to fill the bound strings.
 */
package com.selnomex.jetsportpro1.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LaunchActivity_ViewBinder implements ViewBinder<LaunchActivity> {
  @Override public Unbinder bind(Finder finder, LaunchActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LaunchActivity_ViewBinding<>(target, finder, source, res);
  }
}
