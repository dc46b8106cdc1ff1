/*
 * Builds the breath screen's binding, taking Resources from the source's context so that the
 * binding can read strings; the returned Unbinder undoes the binding.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreathDetectActivity_ViewBinder implements ViewBinder<BreathDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, BreathDetectActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BreathDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
