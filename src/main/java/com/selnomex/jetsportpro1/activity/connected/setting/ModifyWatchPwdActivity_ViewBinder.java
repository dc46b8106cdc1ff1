/*
 * Binds a ModifyWatchPwdActivity by getting Resources from the finder's context for the source and
 * passing them, with target and source, to ModifyWatchPwdActivity_ViewBinding, which is returned
 * as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyWatchPwdActivity_ViewBinder implements ViewBinder<ModifyWatchPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyWatchPwdActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new ModifyWatchPwdActivity_ViewBinding<>(target, finder, source, res);
  }
}
