/*
 * Factory that ButterKnife uses to bind a CalendarViewHolder: bind only creates the matching
 * ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.selnomex.jetsportpro1.activity.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WomenDetailActivity$CalendarViewHolder_ViewBinder implements ViewBinder<WomenDetailActivity.CalendarViewHolder> {
  @Override public Unbinder bind(Finder finder, WomenDetailActivity.CalendarViewHolder target, Object source) {
    return new WomenDetailActivity$CalendarViewHolder_ViewBinding<>(target, finder, source);
  }
}
