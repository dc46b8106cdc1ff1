/*
 * Creates the view binding for one blood pressure row holder. bind passes the holder, the view
 * finder and the row view to a new binding and returns that binding as the Unbinder.
 */
package com.selnomex.jetsportpro1.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinder
  implements ViewBinder<HistoryBPBaseAdapter.ItemViewHolder_historybp>
{

  @Override
  public Unbinder bind(Finder finder, HistoryBPBaseAdapter.ItemViewHolder_historybp target, Object source) {
    return new HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding<>(target, finder, source);
  }
}
