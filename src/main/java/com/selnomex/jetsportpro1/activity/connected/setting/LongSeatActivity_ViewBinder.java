/*
 * Creates a LongSeatActivity_ViewBinding for the target, taking Resources from the Finder's
 * context for source so the binding can fill the string fields.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongSeatActivity_ViewBinder implements ViewBinder<LongSeatActivity> {
  @Override
  public Unbinder bind(Finder finder, LongSeatActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LongSeatActivity_ViewBinding<>(target, finder, source, res);
  }
}
