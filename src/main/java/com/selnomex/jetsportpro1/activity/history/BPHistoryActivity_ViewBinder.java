/*
 * Binds a BPHistoryActivity: bind gets the context behind the source through the finder, then
 * hands its resources and theme, with the target and source, to BPHistoryActivity_ViewBinding,
 * returned as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BPHistoryActivity_ViewBinder implements ViewBinder<BPHistoryActivity> {
  @Override public Unbinder bind(Finder finder, BPHistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new BPHistoryActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
