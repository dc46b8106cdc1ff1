/*
 * Butter Knife entry point for RegisterPerSkinColorActivity: it takes the resources from the
 * source's context and builds the binding that wires the views, listeners and strings.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerSkinColorActivity_ViewBinder implements ViewBinder<RegisterPerSkinColorActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPerSkinColorActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerSkinColorActivity_ViewBinding<>(target, finder, source, res);
  }
}
