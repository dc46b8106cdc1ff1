/*
 * Gets the source's context through the Finder, reads its resources and theme, and hands them with
 * the target to MessageSettingActivity_ViewBinding, whose instance is returned as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSettingActivity_ViewBinder implements ViewBinder<MessageSettingActivity> {
  @Override public Unbinder bind(Finder finder, MessageSettingActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new MessageSettingActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
