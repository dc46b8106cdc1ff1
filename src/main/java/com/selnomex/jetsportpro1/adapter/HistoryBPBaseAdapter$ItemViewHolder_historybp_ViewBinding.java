/*
 * Looks up the time label, level image and value label of one blood pressure row by id and stores
 * them in the holder's fields; unbind sets them back to null. Each lookup uses
 * findRequiredViewAsType, so a layout that lacks one of the ids stops the binding with an error
 * rather than leaving a null field.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding<T extends HistoryBPBaseAdapter.ItemViewHolder_historybp>
  implements Unbinder
{

  protected T target;

  public HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTime = finder.findRequiredViewAsType(source, R.id.history_bp_time, "field 'mTime'", TextView.class);
    target.mImg = finder.findRequiredViewAsType(source, R.id.history_bp_img, "field 'mImg'", ImageView.class);
    target.mValue = finder.findRequiredViewAsType(source, R.id.history_bp_vlaue, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mImg = null;
    target.mValue = null;

    this.target = null;
  }

}
