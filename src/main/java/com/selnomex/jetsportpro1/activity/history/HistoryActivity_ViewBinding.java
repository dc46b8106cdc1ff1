/*
 * Connects HistoryActivity's view fields to views found in source, loads its two strings, and
 * sends clicks on the three range tabs to onTypeClick. The constructor runs the base binding
 * first, then looks up each required view, keeping the tab views so their listeners can be removed
 * later. unbind calls the base unbind, nulls every field it set on the activity and detaches the
 * tab listeners.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.HistoryBarView;
import com.selnomex.jetsportpro1.view.HistoryBpView;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends BaseActivity_ViewBinding<T> {

  /**
   * Kept here so unbind can remove the listeners after the activity's own fields have been nulled.
   */
  private View weekTypeView;
  private View monthTypeView;
  private View yearTypeView;

  public HistoryActivity_ViewBinding(final T target, Finder finder, Object source,
                                     Resources res) {
    // The base binding fills the fields declared for BaseActivity before the history-specific
    // ones.
    super(target, finder, source);

    // A required lookup throws an exception when the id is missing or the view has the wrong type,
    // so the layout must contain all these ids.
    target.mHistorySport = finder.findRequiredViewAsType(source, R.id.history_sportview, "field 'mHistorySport'", HistoryBarView.class);
    target.mHistorySleep = finder.findRequiredViewAsType(source, R.id.history_sleepview, "field 'mHistorySleep'", HistoryBarView.class);
    target.mHistoryHeart = finder.findRequiredViewAsType(source, R.id.history_heartview, "field 'mHistoryHeart'", HistoryBarView.class);
    target.mHistoryBp = finder.findRequiredViewAsType(source, R.id.history_bpview, "field 'mHistoryBp'", HistoryBpView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.history_type_week, "field 'mTypeWeek' and method 'onTypeClick'");
    target.mTypeWeek = finder.castView(view, R.id.history_type_week, "field 'mTypeWeek'", TextView.class);
    weekTypeView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate history
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_type_month, "field 'mTypeMonth' and method 'onTypeClick'");
    target.mTypeMonth = finder.castView(view, R.id.history_type_month, "field 'mTypeMonth'", TextView.class);
    monthTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_type_year, "field 'mTypeYear' and method 'onTypeClick'");
    target.mTypeYear = finder.castView(view, R.id.history_type_year, "field 'mTypeYear'", TextView.class);
    yearTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onTypeClick(p0);
      }
    });
    target.mHistoryTable = finder.findRequiredViewAsType(source, R.id.history_tab, "field 'mHistoryTable'", LinearLayout.class);
    target.mProgress = finder.findRequiredViewAsType(source, R.id.history_progress, "field 'mProgress'", ProgressBar.class);

    // Strings are read once at bind time, not each time they are used.
    target.mStrHeadTitle = res.getString(R.string.head_title_history);
    target.mNetworkErr = res.getString(R.string.command_network_err);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind, so clearing its fields below does not
    // depend on what the base unbind does to its reference.
    T target = this.target;

    super.unbind();

    target.mHistorySport = null;
    target.mHistorySleep = null;
    target.mHistoryHeart = null;
    target.mHistoryBp = null;
    target.mTypeWeek = null;
    target.mTypeMonth = null;
    target.mTypeYear = null;
    target.mHistoryTable = null;
    target.mProgress = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    weekTypeView.setOnClickListener(null);
    weekTypeView = null;
    monthTypeView.setOnClickListener(null);
    monthTypeView = null;
    yearTypeView.setOnClickListener(null);
    yearTypeView = null;
  }
}
