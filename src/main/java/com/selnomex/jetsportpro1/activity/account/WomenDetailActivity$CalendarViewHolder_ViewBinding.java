/*
 * Fills the four calendar fields of a CalendarViewHolder from a view source, then clears them on
 * unbind. The constructor looks up each id as a required view of the given type through the
 * Finder, so a missing or wrongly typed view fails at bind time with the field name in the
 * message. unbind nulls those fields and the stored target.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class WomenDetailActivity$CalendarViewHolder_ViewBinding<T extends WomenDetailActivity.CalendarViewHolder> implements Unbinder {
  protected T target;

  public WomenDetailActivity$CalendarViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCalendarLetf = finder.findRequiredViewAsType(source, R.id.women_deatil_calendarView_arrowleft, "field 'mCalendarLetf'", ImageView.class);
    target.mCalendarRight = finder.findRequiredViewAsType(source, R.id.women_deatil_calendarView_arrowright, "field 'mCalendarRight'", ImageView.class);
    target.mCalendarYearAndMonth = finder.findRequiredViewAsType(source, R.id.women_deatil_calendarView_day, "field 'mCalendarYearAndMonth'", TextView.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.women_deatil_calendarView, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A nulled target marks a finished unbind, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCalendarLetf = null;
    target.mCalendarRight = null;
    target.mCalendarYearAndMonth = null;
    target.mGridView = null;

    this.target = null;
  }
}
