/*
 * Builds the generated SleepHistroyActivity_ViewBinding for a target, first resolving the Context
 * and Resources from the source so that bound views and @BindString values can be read.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SleepHistroyActivity_ViewBinder implements ViewBinder<SleepHistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, SleepHistroyActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new SleepHistroyActivity_ViewBinding<>(target, finder, source, res);
  }
}
