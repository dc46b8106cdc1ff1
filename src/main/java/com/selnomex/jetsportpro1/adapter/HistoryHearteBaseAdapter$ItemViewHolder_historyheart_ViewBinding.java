/*
 * Looks up the time label, activity icon and rate label of one heart rate row by id and stores
 * them in the holder's fields, and unbind clears them again. Each lookup uses
 * findRequiredViewAsType, so a row layout without one of these ids fails at binding time instead
 * of leaving the field null.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding<T extends HistoryHearteBaseAdapter.ItemViewHolder_historyheart>
  implements Unbinder
{

  protected T target;

  public HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mHeartTime = finder.findRequiredViewAsType(source, R.id.history_heart_time, "field 'mHeartTime'", TextView.class);
    target.mSportVauleImg = finder.findRequiredViewAsType(source, R.id.history_heart_sportvalue, "field 'mSportVauleImg'", ImageView.class);
    target.mHeartValue = finder.findRequiredViewAsType(source, R.id.history_heart_vlaue, "field 'mHeartValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeartTime = null;
    target.mSportVauleImg = null;
    target.mHeartValue = null;

    this.target = null;
  }

}
