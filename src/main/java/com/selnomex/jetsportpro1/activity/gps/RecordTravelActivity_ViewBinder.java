/*
 * ButterKnife entry point for RecordTravelActivity. It passes no Resources because the binding
 * loads only views, not strings.
 */
package com.selnomex.jetsportpro1.activity.gps;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordTravelActivity_ViewBinder implements ViewBinder<RecordTravelActivity> {
  @Override
  public Unbinder bind(Finder finder, RecordTravelActivity target, Object source) {
    return new RecordTravelActivity_ViewBinding<>(target, finder, source);
  }
}
