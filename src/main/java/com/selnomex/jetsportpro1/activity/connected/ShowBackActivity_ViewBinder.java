/*
 * Lets Butter Knife bind a ShowBackActivity by creating the ShowBackActivity_ViewBinding that
 * wires its views and serves as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBackActivity_ViewBinder implements ViewBinder<ShowBackActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowBackActivity target, Object source) {
    return new ShowBackActivity_ViewBinding<>(target, finder, source);
  }

}
