/*
 * Creates the HeartWarningActivity binding, using the Resources from the source's Context so that
 * string fields can be filled.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeartWarningActivity_ViewBinder implements ViewBinder<HeartWarningActivity> {
  @Override public Unbinder bind(Finder finder, HeartWarningActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new HeartWarningActivity_ViewBinding<>(target, finder, source, res);
  }
}
