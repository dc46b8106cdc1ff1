/*
 * Creates the view binding for one sport history row holder. bind passes the holder, the view
 * finder and the row view to a new binding and returns it as the Unbinder.
 */
package com.selnomex.jetsportpro1.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinder
  implements ViewBinder<HistorySportBaseAdapter.ItemViewHolder_historysport>
{

  @Override
  public Unbinder bind(Finder finder, HistorySportBaseAdapter.ItemViewHolder_historysport target,
    Object source) {
    return new HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding<>(target, finder, source);
  }
}
