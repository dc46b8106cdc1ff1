/*
 * Creates BPDetectActivity's view binding: the finder supplies the source's context, whose
 * resources and theme are passed to the binding with target and source; the Unbinder returned
 * undoes it.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BPDetectActivity_ViewBinder implements ViewBinder<BPDetectActivity> {
  @Override public Unbinder bind(Finder finder, BPDetectActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new BPDetectActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
