/*
 * Supplies SetSportGoalActivity's bindings: it resolves the source's Resources and hands them,
 * with the target and finder, to a new SetSportGoalActivity_ViewBinding.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetSportGoalActivity_ViewBinder implements ViewBinder<SetSportGoalActivity> {
  @Override
  public Unbinder bind(Finder finder, SetSportGoalActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SetSportGoalActivity_ViewBinding<>(target, finder, source, res);
  }
}
