/*
 * Called by the binding library for FeedbackActivity: it gets Resources from the source's context
 * and returns a FeedbackActivity_ViewBinding built from them as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new FeedbackActivity_ViewBinding<>(target, finder, source, res);
  }
}
