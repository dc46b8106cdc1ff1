/*
 * Builds the binding for a SettingPerPreingActivity, passing along Resources from the finder's
 * context for the source so the binding can load the activity's string fields.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPerPreingActivity_ViewBinder implements ViewBinder<SettingPerPreingActivity> {
  @Override public Unbinder bind(Finder finder, SettingPerPreingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingPerPreingActivity_ViewBinding<>(target, finder, source, res);
  }
}
