/*
 * Gives ButterKnife a factory that binds a ShowDataActivity by creating its
 * ShowDataActivity_ViewBinding, which serves as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowDataActivity_ViewBinder implements ViewBinder<ShowDataActivity> {
  @Override public Unbinder bind(Finder finder, ShowDataActivity target, Object source) {
    return new ShowDataActivity_ViewBinding<>(target, finder, source);
  }
}
