/*
 * Entry point the binding library calls for BMIActivity: it takes Resources from the source's
 * context and returns the binding object that fills the activity's fields and later clears them.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BMIActivity_ViewBinder implements ViewBinder<BMIActivity> {
  @Override
  public Unbinder bind(Finder finder, BMIActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BMIActivity_ViewBinding<>(target, finder, source, res);
  }
}
