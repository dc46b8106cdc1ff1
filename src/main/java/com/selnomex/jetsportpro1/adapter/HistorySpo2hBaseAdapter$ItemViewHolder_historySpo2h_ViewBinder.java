/*
 * Creates the view binding for one blood oxygen row holder. bind hands the holder, the view finder
 * and the row view to a new binding, which is returned as the Unbinder.
 */
package com.selnomex.jetsportpro1.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistorySpo2hBaseAdapter$ItemViewHolder_historySpo2h_ViewBinder
  implements ViewBinder<HistorySpo2hBaseAdapter.ItemViewHolder_historySpo2h>
{

  @Override
  public Unbinder bind(Finder finder, HistorySpo2hBaseAdapter.ItemViewHolder_historySpo2h target,
    Object source) {
    return new HistorySpo2hBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding<>(target, finder, source);
  }
}
