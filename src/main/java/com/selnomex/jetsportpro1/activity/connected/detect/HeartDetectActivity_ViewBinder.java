/*
 * ButterKnife entry point for HeartDetectActivity. It takes Resources from the source's context
 * and creates the binding, whose constructor does all lookups; the returned Unbinder undoes them.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeartDetectActivity_ViewBinder implements ViewBinder<HeartDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, HeartDetectActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new HeartDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
