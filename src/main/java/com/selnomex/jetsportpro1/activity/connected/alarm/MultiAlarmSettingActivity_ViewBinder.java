/*
 * Creates MultiAlarmSettingActivity's view binding: the finder gives the source's context, whose
 * resources and theme are handed to the binding along with target and source, and the returned
 * Unbinder undoes it.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiAlarmSettingActivity_ViewBinder implements ViewBinder<MultiAlarmSettingActivity> {
  @Override public Unbinder bind(Finder finder, MultiAlarmSettingActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new MultiAlarmSettingActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
