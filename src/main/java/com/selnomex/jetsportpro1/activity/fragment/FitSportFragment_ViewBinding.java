/*
 * Wires a FitSportFragment to its layout. The constructor looks up each required view by id
 * through the Finder and stores it, cast, in the target's fields. It attaches debounced click
 * listeners that call onSelectOne and onSelectTwo, then copies localized strings from Resources
 * into string fields. unbind undoes the view part: it nulls the view fields, removes both
 * listeners and drops the target, while the string fields keep their values. The constructor must
 * have run before unbind, and unbind works only once.
 */
package com.selnomex.jetsportpro1.activity.fragment;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

/**
 * Binds the fitness tab's pager, header views, the two section selectors and its strings onto a
 * FitSportFragment.
 */
public class FitSportFragment_ViewBinding<T extends FitSportFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached to the select_one view.
   */
  private View selectOneView;

  /**
   * Kept only so unbind can remove the listener attached to the select_two view.
   */
  private View selectTwoView;

  public FitSportFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // Each required lookup throws when no view with that id is found in the source, and the quoted
    // text names the field or method in that error.
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.fragment_fitsportness_viewgroup, "field 'mViewpager'", ViewPager.class);
    target.mDotGps = finder.findRequiredViewAsType(source, R.id.fgm_pager_dot_gps, "field 'mDotGps'", ImageView.class);
    target.mDotSport = finder.findRequiredViewAsType(source, R.id.fgm_pager_dot_sport, "field 'mDotSport'", ImageView.class);
    target.headLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'headLeft'", ImageView.class);
    target.headTitle = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'headTitle'", TextView.class);
    target.mSportLayout = finder.findRequiredViewAsType(source, R.id.layout_sportmodel, "field 'mSportLayout'", LinearLayout.class);
    target.headOne = finder.findRequiredViewAsType(source, R.id.fitsport_head_one, "field 'headOne'", RelativeLayout.class);
    // headOneLine is stored as a plain View, so no type cast is checked for it.
    target.headOneLine = finder.findRequiredView(source, R.id.fitsport_head_one_line, "field 'headOneLine'");
    target.headTwo = finder.findRequiredViewAsType(source, R.id.fitsport_head_two, "field 'headTwo'", LinearLayout.class);
    // The local view is reused for both selectors, so each one is saved to its own field before
    // the variable is reassigned; otherwise unbind could not reach the first.
    view = finder.findRequiredView(source, R.id.select_one, "method 'onSelectOne'");
    selectOneView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so rapid repeated taps call onSelectOne once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOne();
      }
    });
    view = finder.findRequiredView(source, R.id.select_two, "method 'onSelectTwo'");
    selectTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTwo();
      }
    });

    // Strings are read once, at bind time, so they reflect the resources' configuration at that
    // moment and are not refreshed later.
    target.mStrUnsupportFunction = res.getString(R.string.unsupport_function);
    target.mStrDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrReading = res.getString(R.string.command_ble_device_isreading);
    target.mStringContentOpen = res.getString(R.string.ask_open_sport_model);
    target.mStringContentClose = res.getString(R.string.ask_close_sport_model);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrGps = res.getString(R.string.sport_model_gps);
    target.mSportModleCloseFail = res.getString(R.string.sport_model_close_fail);
    target.mSportModleCloseSuccess = res.getString(R.string.sport_model_closed);
    target.mSportModleOpenFail = res.getString(R.string.sport_model_open_fail);
    target.mSportModleOpenSuccess = res.getString(R.string.sport_model_setting_sport_success);
    target.mStrFitnessTitle = res.getString(R.string.main_tab_fitness);
    target.mStrRemaind = res.getString(R.string.command_remaind);
    target.mStrOk = res.getString(R.string.command_pop_ok);
    target.mStrStart = res.getString(R.string.start);
    target.mStrEnd = res.getString(R.string.stop);
    target.mStrCancel = res.getString(R.string.command_pop_cancel);
    target.mStrContent = res.getString(R.string.sport_model_have_open_sport);
    target.mStrNetErr = res.getString(R.string.gps_net_err);
    target.mStrWatch = res.getString(R.string.gps_read);
    target.mStrDelete = res.getString(R.string.gps_delete);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call fails
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mDotGps = null;
    target.mDotSport = null;
    target.headLeft = null;
    target.headTitle = null;
    target.mSportLayout = null;
    target.headOne = null;
    target.headOneLine = null;
    target.headTwo = null;

    // The listeners are removed before the fields are nulled; reversing the order would call
    // setOnClickListener on null.
    selectOneView.setOnClickListener(null);
    selectOneView = null;
    selectTwoView.setOnClickListener(null);
    selectTwoView = null;

    // Cleared last, which marks the binding as released for the check above.
    this.target = null;
  }
}
