/*
 * Binder for FtgDetectActivity: bind looks up the source's Resources and returns a new
 * FtgDetectActivity_ViewBinding for the target, finder, source and resources as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FtgDetectActivity_ViewBinder implements ViewBinder<FtgDetectActivity> {
  @Override public Unbinder bind(Finder finder, FtgDetectActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new FtgDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
