/*
 * Takes Resources from the finder's context for the source and returns a new
 * AboutUsActivity_ViewBinding, which is the Unbinder the caller keeps.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new AboutUsActivity_ViewBinding<>(target, finder, source, res);
  }
}
