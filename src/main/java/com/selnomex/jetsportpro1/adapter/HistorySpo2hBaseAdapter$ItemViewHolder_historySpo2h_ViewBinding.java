/*
 * Looks up the time label, level icon and value label of one blood oxygen row by id and stores
 * them in the holder's fields; unbind sets them back to null. Each lookup uses
 * findRequiredViewAsType, so a row layout missing any of the three ids fails when bound.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class HistorySpo2hBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding<T extends HistorySpo2hBaseAdapter.ItemViewHolder_historySpo2h>
  implements Unbinder
{

  protected T target;

  public HistorySpo2hBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.spTime = finder.findRequiredViewAsType(source, R.id.item_sp_child_history_time, "field 'spTime'", TextView.class);
    target.splevelImg = finder.findRequiredViewAsType(source, R.id.item_sp_child_history_levelimg, "field 'splevelImg'", ImageView.class);
    target.spValue = finder.findRequiredViewAsType(source, R.id.item_sp_child_history_value, "field 'spValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spTime = null;
    target.splevelImg = null;
    target.spValue = null;

    this.target = null;
  }

}
