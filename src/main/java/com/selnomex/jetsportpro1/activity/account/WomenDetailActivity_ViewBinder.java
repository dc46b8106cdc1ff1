/*
 * Creates the binding for a WomenDetailActivity, resolving Resources from the Context of the
 * finder's source so the binding can fill the activity's string fields.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WomenDetailActivity_ViewBinder implements ViewBinder<WomenDetailActivity> {
  @Override public Unbinder bind(Finder finder, WomenDetailActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new WomenDetailActivity_ViewBinding<>(target, finder, source, res);
  }
}
