/*
 * Builds the binding for a ShowPictureActivity: it takes the Context from the finder's source,
 * gets its Resources, and passes them to ShowPictureActivity_ViewBinding, which fills the fields.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowPictureActivity_ViewBinder implements ViewBinder<ShowPictureActivity> {
  @Override public Unbinder bind(Finder finder, final ShowPictureActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new ShowPictureActivity_ViewBinding<>(target, finder, source, res);
  }
}
