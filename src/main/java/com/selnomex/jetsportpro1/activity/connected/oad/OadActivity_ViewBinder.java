/*
 * Butterknife entry point for OadActivity: gets Resources from the source's Context and passes
 * them to OadActivity_ViewBinding, whose constructor does every view lookup and string assignment.
 */
package com.selnomex.jetsportpro1.activity.connected.oad;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OadActivity_ViewBinder implements ViewBinder<OadActivity> {
  @Override public Unbinder bind(Finder finder, OadActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new OadActivity_ViewBinding<>(target, finder, source, res);
  }
}
