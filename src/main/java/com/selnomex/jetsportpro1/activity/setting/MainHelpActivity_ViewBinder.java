/*
 * Binds a MainHelpActivity: bind gets the context behind the source through the finder, then hands
 * its resources and theme, with the target and source, to MainHelpActivity_ViewBinding, returned
 * as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainHelpActivity_ViewBinder implements ViewBinder<MainHelpActivity> {
  @Override public Unbinder bind(Finder finder, MainHelpActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new MainHelpActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
