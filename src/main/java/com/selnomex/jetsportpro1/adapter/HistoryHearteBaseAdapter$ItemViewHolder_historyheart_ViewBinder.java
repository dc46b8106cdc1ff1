/*
 * Creates the view binding for one heart rate row holder. bind passes the holder, the view finder
 * and the row view to a new binding and returns it as the Unbinder.
 */
package com.selnomex.jetsportpro1.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinder
  implements ViewBinder<HistoryHearteBaseAdapter.ItemViewHolder_historyheart>
{

  @Override
  public Unbinder bind(Finder finder, HistoryHearteBaseAdapter.ItemViewHolder_historyheart target,
    Object source) {
    return new HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding<>(target, finder, source);
  }
}
