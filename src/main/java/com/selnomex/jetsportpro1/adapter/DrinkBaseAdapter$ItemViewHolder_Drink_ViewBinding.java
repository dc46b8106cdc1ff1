/*
 * Looks up the five text views of a drink row in the source by their resource ids and stores them
 * on the holder. On unbind it nulls those fields and drops the holder, so a second unbind fails.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding<T extends DrinkBaseAdapter.ItemViewHolder_Drink> implements Unbinder {
  protected T target;

  public DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails for a missing or wrongly typed view, and the quoted field name
    // is what its error message reports.
    target.mDate = finder.findRequiredViewAsType(source, R.id.drink_date, "field 'mDate'", TextView.class);
    target.mStartTime = finder.findRequiredViewAsType(source, R.id.drink_startttime_content, "field 'mStartTime'", TextView.class);
    target.mWakeTime = finder.findRequiredViewAsType(source, R.id.drink_wakeuptime_content, "field 'mWakeTime'", TextView.class);
    target.mLevel = finder.findRequiredViewAsType(source, R.id.drink_drinklevel_content, "field 'mLevel'", TextView.class);
    target.mIsAllergy = finder.findRequiredViewAsType(source, R.id.drink_isdrinkallergy_content, "field 'mIsAllergy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mStartTime = null;
    target.mWakeTime = null;
    target.mLevel = null;
    target.mIsAllergy = null;

    this.target = null;
  }
}
