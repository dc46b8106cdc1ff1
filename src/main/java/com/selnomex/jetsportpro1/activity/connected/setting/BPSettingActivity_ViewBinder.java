/*
 * Butterknife entry point for BPSettingActivity: gets Resources from the source's Context and
 * passes them to BPSettingActivity_ViewBinding, whose constructor does every view lookup, click
 * wiring and string assignment.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BPSettingActivity_ViewBinder implements ViewBinder<BPSettingActivity> {
  @Override public Unbinder bind(Finder finder, BPSettingActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new BPSettingActivity_ViewBinding<>(target, finder, source, res);
  }
}
