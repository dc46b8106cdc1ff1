/*
 * Connects an AnalysisRepoActivity to its layout and resources and later releases those links. The
 * constructor looks up each view by id and assigns it to the activity's field. It attaches click
 * listeners that call onClickRight and onClickLeft, then resolves three colours and five strings
 * into fields. unbind clears the same view fields and detaches the two listeners, using the views
 * remembered in dayRightView and dayLeftView.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class AnalysisRepoActivity_ViewBinding<T extends AnalysisRepoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View dayRightView;
  private View dayLeftView;

  public AnalysisRepoActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    View view;
    // Each required lookup fails with an error carrying the given description when the id is
    // missing, so the layout must contain every listed view.
    view = finder.findRequiredView(source, R.id.analysis_date_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.analysis_date_right, "field 'mDayRightImg'", ImageView.class);
    dayRightView = view;
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled, so a rapid double tap triggers only one date step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.analysis_date_left, "field 'mDayLeftImg' and method 'onClickLeft'");
    target.mDayLeftImg = finder.castView(view, R.id.analysis_date_left, "field 'mDayLeftImg'", ImageView.class);
    dayLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    // findRequiredViewAsType finds and casts in one step; the two arrow views use separate find
    // and cast calls because the found view is also needed for its listener.
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.analysis_date, "field 'mDateTv'", TextView.class);
    target.mBreathBreakTime = finder.findRequiredViewAsType(source, R.id.breathbreak_time, "field 'mBreathBreakTime'", TextView.class);
    target.mBreathBreakTimeCount = finder.findRequiredViewAsType(source, R.id.breathbreak_time_count, "field 'mBreathBreakTimeCount'", TextView.class);
    target.mAveSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_spo2h, "field 'mAveSpo2h'", TextView.class);
    target.mAveBeath = finder.findRequiredViewAsType(source, R.id.analysis_ave_beath, "field 'mAveBeath'", TextView.class);
    target.mAveLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_lowspo2h, "field 'mAveLpo2h'", TextView.class);
    target.mAveHeart = finder.findRequiredViewAsType(source, R.id.analysis_ave_heart, "field 'mAveHeart'", TextView.class);
    target.mAvelpSleep = finder.findRequiredViewAsType(source, R.id.analysis_ave_sleep, "field 'mAvelpSleep'", TextView.class);
    target.mAvelpRatev = finder.findRequiredViewAsType(source, R.id.analysis_ave_ratev, "field 'mAvelpRatev'", TextView.class);
    target.mItemBeath = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_beath, "field 'mItemBeath'", TextView.class);
    target.mItemSleep = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_sleep, "field 'mItemSleep'", TextView.class);
    target.mHighSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_spo2h, "field 'mHighSpo2h'", TextView.class);
    target.mHighBeath = finder.findRequiredViewAsType(source, R.id.analysis_high_beath, "field 'mHighBeath'", TextView.class);
    target.mHighLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_lowspo2h, "field 'mHighLpo2h'", TextView.class);
    target.mHighHeart = finder.findRequiredViewAsType(source, R.id.analysis_high_heart, "field 'mHighHeart'", TextView.class);
    target.mHighlpSleep = finder.findRequiredViewAsType(source, R.id.analysis_high_sleep, "field 'mHighlpSleep'", TextView.class);
    target.mHighRatev = finder.findRequiredViewAsType(source, R.id.analysis_high_ratev, "field 'mHighRatev'", TextView.class);

    // Colours are resolved with the supplied theme and strings from res, once at bind time; the
    // activity fields keep these values afterwards.
    target.headbackcolor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
    target.colorRed = Utils.getColor(res, theme, R.color.analysis_breath_arrowColor);
    target.colorWhite = Utils.getColor(res, theme, R.color.white);
    target.mStrHeadTitle = res.getString(R.string.analysis_repo_title);
    target.timeMin = res.getString(R.string.analysis_time_min);
    target.stateCalm = res.getString(R.string.alalysis_state_calm);
    target.stateMulSport = res.getString(R.string.alalysis_state_mulsport);
    target.stateMulMulSport = res.getString(R.string.alalysis_state_mulmulsport);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() runs, so the fields below are cleared on the target held at
    // entry.
    T target = this.target;

    super.unbind();

    // Nulling the view fields lets the activity drop its references to the inflated views.
    target.mDayRightImg = null;
    target.mDayLeftImg = null;
    target.mDateTv = null;
    target.mBreathBreakTime = null;
    target.mBreathBreakTimeCount = null;
    target.mAveSpo2h = null;
    target.mAveBeath = null;
    target.mAveLpo2h = null;
    target.mAveHeart = null;
    target.mAvelpSleep = null;
    target.mAvelpRatev = null;
    target.mItemBeath = null;
    target.mItemSleep = null;
    target.mHighSpo2h = null;
    target.mHighBeath = null;
    target.mHighLpo2h = null;
    target.mHighHeart = null;
    target.mHighlpSleep = null;
    target.mHighRatev = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    dayRightView.setOnClickListener(null);
    dayRightView = null;
    dayLeftView.setOnClickListener(null);
    dayLeftView = null;
  }
}
