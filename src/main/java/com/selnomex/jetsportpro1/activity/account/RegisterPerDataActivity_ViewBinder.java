/*
 * Butter Knife calls this when binding RegisterPerDataActivity. It takes Resources from the
 * source's context and returns the binding, whose Unbinder releases the views later.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerDataActivity_ViewBinder implements ViewBinder<RegisterPerDataActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerDataActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerDataActivity_ViewBinding<>(target, finder, source, res);
  }
}
