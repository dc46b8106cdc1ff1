/*
 * Butter Knife entry point for RegisterPerPreingActivity: it gets the context from the binding
 * source, takes that context's resources and passes both to the binding constructor, which does
 * all the wiring.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerPreingActivity_ViewBinder implements ViewBinder<RegisterPerPreingActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPerPreingActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerPreingActivity_ViewBinding<>(target, finder, source, res);
  }
}
