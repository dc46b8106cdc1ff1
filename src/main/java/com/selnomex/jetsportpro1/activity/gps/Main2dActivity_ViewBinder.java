/*
 * ButterKnife entry point for Main2dActivity. It takes the Resources from the source's Context so
 * the binding can load the activity's strings, and returns that binding as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.gps;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Main2dActivity_ViewBinder implements ViewBinder<Main2dActivity> {
  @Override
  public Unbinder bind(Finder finder, Main2dActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new Main2dActivity_ViewBinding<>(target, finder, source, res);
  }
}
