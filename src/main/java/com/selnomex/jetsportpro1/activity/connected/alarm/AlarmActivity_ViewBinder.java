/*
 * Binds an AlarmActivity: it gets the context and resources for the source through the Finder,
 * then returns a new AlarmActivity_ViewBinding as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmActivity_ViewBinder implements ViewBinder<AlarmActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new AlarmActivity_ViewBinding<>(target, finder, source, res);
  }
}
