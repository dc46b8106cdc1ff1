/*
 * Binds a ScreenStyleJMActivity by taking Resources from the source's context and handing both to
 * ScreenStyleJMActivity_ViewBinding, whose returned Unbinder later releases the bound views.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScreenStyleJMActivity_ViewBinder implements ViewBinder<ScreenStyleJMActivity> {
  @Override
  public Unbinder bind(Finder finder, ScreenStyleJMActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new ScreenStyleJMActivity_ViewBinding<>(target, finder, source, res);
  }
}
