/*
 * Binds a MessageSettingHelpActivity: bind gets the context behind the source through the finder,
 * then hands its resources and theme, with the target and source, to
 * MessageSettingHelpActivity_ViewBinding, returned as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSettingHelpActivity_ViewBinder implements ViewBinder<MessageSettingHelpActivity> {
  @Override public Unbinder bind(Finder finder, MessageSettingHelpActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new MessageSettingHelpActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
