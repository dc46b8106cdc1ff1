/*
 * ButterKnife entry point for the activity: it takes Resources from the source's context and hands
 * them, with the target, to the binding that does the work.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerGoalActivity_ViewBinder implements ViewBinder<RegisterPerGoalActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPerGoalActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerGoalActivity_ViewBinding<>(target, finder, source, res);
  }
}
