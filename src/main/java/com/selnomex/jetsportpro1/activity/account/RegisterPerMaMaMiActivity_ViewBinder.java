/*
 * Creates the RegisterPerMaMaMiActivity_ViewBinding for an activity, passing the source's
 * Resources so the binding can load the activity's bound string fields.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerMaMaMiActivity_ViewBinder implements ViewBinder<RegisterPerMaMaMiActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPerMaMaMiActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerMaMaMiActivity_ViewBinding<>(target, finder, source,res);
  }
}
