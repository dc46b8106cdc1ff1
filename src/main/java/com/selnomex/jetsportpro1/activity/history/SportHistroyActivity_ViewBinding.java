/*
 * Wires a SportHistroyActivity to its layout. The constructor first runs the superclass binding,
 * then looks up each required view through the Finder and stores it in the target's fields. It
 * attaches debounced click listeners that forward to the target's handlers, and fills colour and
 * string fields from the given Resources and theme. unbind calls super.unbind, clears the target's
 * view fields and detaches every listener. It relies on the six view fields below, which keep the
 * clickable views so their listeners can be removed later.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.SportBarView;

public class SportHistroyActivity_ViewBinding<T extends SportHistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these six fields holds a view that got a click listener in the constructor, so unbind
   * can clear that listener; all of them are null once unbind has run.
   */
  private View view2131624255;

  private View view2131624314;

  private View view2131624316;

  private View view2131624318;

  private View view2131624253;

  private View view2131624223;

  public SportHistroyActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // description only feeds that error message.
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sport_date, "field 'mDateTv'", TextView.class);
    target.mState = finder.findRequiredViewAsType(source, R.id.history_sport_state, "field 'mState'", TextView.class);
    target.sportCustomView = finder.findRequiredViewAsType(source, R.id.history_sport_sportview, "field 'sportCustomView'", SportBarView.class);
    // When a view is both a field and a click target, findRequiredView fetches it once and
    // castView then checks its type, so one lookup serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
    view2131624255 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before reaching
    // doClick, so a rapid double tap calls onClickRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.history_sport_steps, "field 'mStepTv' and method 'changeListView'");
    target.mStepTv = finder.castView(view, R.id.history_sport_steps, "field 'mStepTv'", TextView.class);
    view2131624314 = view;
    // The steps, distances and burns views all route to changeListView with the clicked view, so
    // that method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_sport_distances, "field 'mDistanceTv' and method 'changeListView'");
    target.mDistanceTv = finder.castView(view, R.id.history_sport_distances, "field 'mDistanceTv'", TextView.class);
    view2131624316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_sport_burneds, "field 'mBurnTv' and method 'changeListView'");
    target.mBurnTv = finder.castView(view, R.id.history_sport_burneds, "field 'mBurnTv'", TextView.class);
    view2131624318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    target.mSportList = finder.findRequiredViewAsType(source, R.id.history_sport_list, "field 'mSportList'", RecyclerView.class);
    target.mStepTitleTv = finder.findRequiredViewAsType(source, R.id.history_sport_steps_title, "field 'mStepTitleTv'", TextView.class);
    target.mDistanceTitleTv = finder.findRequiredViewAsType(source, R.id.history_sport_distances_title, "field 'mDistanceTitleTv'", TextView.class);
    target.mBurnTitleTv = finder.findRequiredViewAsType(source, R.id.history_sport_burneds_title, "field 'mBurnTitleTv'", TextView.class);
    target.sporthistoryview = finder.findRequiredViewAsType(source, R.id.history_sport_layout, "field 'sporthistoryview'", LinearLayout.class);
    // The left arrow and the head image are bound only for clicks, with no target field, so unbind
    // removes only their listeners.
    view = finder.findRequiredView(source, R.id.sleep_top_left, "method 'onClickLeft'");
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Utils.getColor resolves each colour against the passed theme as well as res; these colour
    // and string values are plain fields that unbind leaves in place.
    target.sleepBackColor = Utils.getColor(res, theme, R.color.app_background);
    target.stepSelectColor = Utils.getColor(res, theme, R.color.history_sport_burns_select);
    target.distanceSelectColor = Utils.getColor(res, theme, R.color.history_sport_select_distance);
    target.kcalSelectColor = Utils.getColor(res, theme, R.color.history_sport_select_kcal);
    target.UnSelectColor = Utils.getColor(res, theme, R.color.history_sport_burns_unselect);

    target.mStrHeadTitle = res.getString(R.string.head_title_history_sport);
    target.mStrSteps = res.getString(R.string.history_sport_steps);
    target.mStrdistance = res.getString(R.string.history_sport_distances);
    target.mStrBurns = res.getString(R.string.history_sport_burns);
    target.mStringAimSport = res.getString(R.string.history_sport_state);
    target.mStringAimSportFinish = res.getString(R.string.history_sport_state_comlepte);
    target.unitStep = res.getString(R.string.fgm_home_step_unit);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so the clearing below does not depend on
    // this.target after super.unbind has run.
    T target = this.target;

    super.unbind();

    target.mDateTv = null;
    target.mState = null;
    target.sportCustomView = null;
    target.mDayRightImg = null;
    target.mStepTv = null;
    target.mDistanceTv = null;
    target.mBurnTv = null;
    target.mSportList = null;
    target.mStepTitleTv = null;
    target.mDistanceTitleTv = null;
    target.mBurnTitleTv = null;
    target.sporthistoryview = null;

    // Each listener is removed before its reference is dropped, so unbind must run only once:
    // afterwards these fields are null.
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624314.setOnClickListener(null);
    view2131624314 = null;
    view2131624316.setOnClickListener(null);
    view2131624316 = null;
    view2131624318.setOnClickListener(null);
    view2131624318 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
  }
}
