/*
 * Connects Butter Knife to PersonWatchSettingActivity: bind takes the Resources from the finder's
 * context and builds a PersonWatchSettingActivity_ViewBinding, which performs the binding and is
 * returned as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PersonWatchSettingActivity_ViewBinder implements ViewBinder<PersonWatchSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonWatchSettingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new PersonWatchSettingActivity_ViewBinding<>(target, finder, source, res);
  }
}
