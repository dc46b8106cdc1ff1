/*
 * Creates the SettingPerMensesActivity binding, reading Resources from the Finder's context for
 * source so its string fields can be filled.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPerMensesActivity_ViewBinder implements ViewBinder<SettingPerMensesActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPerMensesActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingPerMensesActivity_ViewBinding<>(target, finder, source, res);
  }
}
