/*
 * Butter Knife entry point for RegisterPerWomenActivity: it gets the resources from the source's
 * context and hands the target, finder, source and resources to its binding constructor.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerWomenActivity_ViewBinder implements ViewBinder<RegisterPerWomenActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPerWomenActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerWomenActivity_ViewBinding<>(target, finder, source, res);
  }
}
