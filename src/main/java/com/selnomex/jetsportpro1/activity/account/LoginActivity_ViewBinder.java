/*
 * Creates LoginActivity's view binding for a source: the finder gives the source's context, whose
 * resources go to the binding with the target, and the returned Unbinder undoes the binding.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new LoginActivity_ViewBinding<>(target, finder, source, res);
  }
}
