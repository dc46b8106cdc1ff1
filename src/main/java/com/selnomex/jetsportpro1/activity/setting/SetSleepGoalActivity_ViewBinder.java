/*
 * Supplies SetSleepGoalActivity's bindings: it resolves the source's Resources and hands them,
 * with the target and finder, to a new SetSleepGoalActivity_ViewBinding.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetSleepGoalActivity_ViewBinder implements ViewBinder<SetSleepGoalActivity> {
  @Override
  public Unbinder bind(Finder finder, SetSleepGoalActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SetSleepGoalActivity_ViewBinding<>(target, finder, source, res);
  }
}
