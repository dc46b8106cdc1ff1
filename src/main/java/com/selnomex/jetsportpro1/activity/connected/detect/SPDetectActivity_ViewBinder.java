/*
 * Builds the binding for an SPDetectActivity, taking Resources from the finder's context for the
 * source and passing them, with the target, finder and source, to SPDetectActivity_ViewBinding.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPDetectActivity_ViewBinder implements ViewBinder<SPDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, SPDetectActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SPDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
