/*
 * Builds a ProfileActivity_ViewBinding for a ProfileActivity, taking Resources from the context
 * the finder gives for source, and returns it as the Unbinder that later releases the views.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileActivity_ViewBinder implements ViewBinder<ProfileActivity> {
  @Override public Unbinder bind(Finder finder, ProfileActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new ProfileActivity_ViewBinding<>(target, finder, source, res);
  }
}
