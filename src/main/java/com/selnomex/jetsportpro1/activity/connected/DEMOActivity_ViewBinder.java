/*
 * ButterKnife binder for DEMOActivity: takes Resources from the source's context and returns a
 * DEMOActivity_ViewBinding, which fills the title string and acts as Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DEMOActivity_ViewBinder implements ViewBinder<DEMOActivity> {
  @Override public Unbinder bind(Finder finder, DEMOActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new DEMOActivity_ViewBinding<>(target, finder, source, res);
  }
}
