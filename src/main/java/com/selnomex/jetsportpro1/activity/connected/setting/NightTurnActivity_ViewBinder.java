/*
 * Connects Butter Knife to NightTurnActivity: bind takes the Resources from the finder's context
 * and builds a NightTurnActivity_ViewBinding, which does the lookups and is returned as the
 * Unbinder that undoes them.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NightTurnActivity_ViewBinder implements ViewBinder<NightTurnActivity> {
  @Override
  public Unbinder bind(Finder finder, NightTurnActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new NightTurnActivity_ViewBinding<>(target, finder, source, res);
  }
}
