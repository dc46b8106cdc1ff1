/*
 * Looks up the time label, sport icon and value label of one sport history row by id and stores
 * them in the holder's fields, and unbind clears them. Each lookup uses findRequiredViewAsType, so
 * a row layout missing one of the ids fails at binding time.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding<T extends HistorySportBaseAdapter.ItemViewHolder_historysport>
  implements Unbinder
{

  protected T target;

  public HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTime = finder.findRequiredViewAsType(source, R.id.history_sport_time, "field 'mTime'", TextView.class);
    target.mImg = finder.findRequiredViewAsType(source, R.id.history_sport_img, "field 'mImg'", ImageView.class);
    target.mValue = finder.findRequiredViewAsType(source, R.id.history_sport_vlaue, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mImg = null;
    target.mValue = null;

    this.target = null;
  }

}
