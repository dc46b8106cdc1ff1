/*
 * Binds Main2dActivity's GPS screen for ButterKnife. The constructor assigns eighteen required
 * views by id to the activity's fields, routes clicks on the right header image to the no-argument
 * onClick through a debounced listener, and copies three dialog strings from Resources. unbind
 * clears the view fields and the listener once and refuses further calls; the string fields stay
 * set.
 */
package com.selnomex.jetsportpro1.activity.gps;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class Main2dActivity_ViewBinding<T extends Main2dActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the header image, which has no activity field. It is kept so unbind can
   * detach its listener.
   */
  private View mHeadGpsImgRightView;

  public Main2dActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each lookup throws from ButterKnife when the id is absent or the view has another type, so
    // the layout must contain every one of these ids with matching classes.
    target.mStartMoveBtn = finder.findRequiredViewAsType(source, R.id.rl_start_moving, "field 'mStartMoveBtn'", TextView.class);
    target.mGPSSignalDesc = finder.findRequiredViewAsType(source, R.id.tv_gps_signal_desc, "field 'mGPSSignalDesc'", TextView.class);
    target.mGpsRuoDesc = finder.findRequiredViewAsType(source, R.id.tv_gps_ruo_desc, "field 'mGpsRuoDesc'", TextView.class);
    target.mGpsBackgroup = finder.findRequiredViewAsType(source, R.id.ll_gps_desc, "field 'mGpsBackgroup'", LinearLayout.class);
    target.mShowRuningInfo = finder.findRequiredViewAsType(source, R.id.ll_show_runing_info, "field 'mShowRuningInfo'", LinearLayout.class);
    target.mPullUpBtn = finder.findRequiredViewAsType(source, R.id.tv_pull_up_btn, "field 'mPullUpBtn'", TextView.class);
    target.mContaner = finder.findRequiredViewAsType(source, R.id.fl_contaner, "field 'mContaner'", FrameLayout.class);
    target.mTVUseTime = finder.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTVUseTime'", TextView.class);
    target.mTVDiantance = finder.findRequiredViewAsType(source, R.id.tv_gongli, "field 'mTVDiantance'", TextView.class);
    target.mTVPeiSu = finder.findRequiredViewAsType(source, R.id.tv_peisu, "field 'mTVPeiSu'", TextView.class);
    target.mTVcal = finder.findRequiredViewAsType(source, R.id.tv_use_cal, "field 'mTVcal'", TextView.class);
    target.mRlButtons = finder.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mRlButtons'", LinearLayout.class);
    target.mBtnDone = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    target.mBtnJiXu = finder.findRequiredViewAsType(source, R.id.btn_jixu, "field 'mBtnJiXu'", Button.class);
    target.mSpeed = finder.findRequiredViewAsType(source, R.id.tv_shi_su, "field 'mSpeed'", TextView.class);
    // Here mBack must be a RelativeLayout, so the layout's title_back element has to have that
    // type.
    target.mBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'mBack'", RelativeLayout.class);
    target.mTVDiantanceUnit = finder.findRequiredViewAsType(source, R.id.tv_gongli_unit, "field 'mTVDiantanceUnit'", TextView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.rl_recordtravel, "field 'rootview'", RelativeLayout.class);
    // Bound for its click only. The description string appears in ButterKnife's error message if
    // the id is missing.
    View view = finder.findRequiredView(source, R.id.head_gps_img_right, "method 'onClick'");
    mHeadGpsImgRightView = view;
    // The debounced listener suppresses rapid repeat taps, and the View argument is dropped
    // because onClick takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Resolved once at bind time from the Resources the ViewBinder supplied.
    target.mStringContent = res.getString(R.string.ask_save_sport);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled header
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStartMoveBtn = null;
    target.mGPSSignalDesc = null;
    target.mGpsRuoDesc = null;
    target.mGpsBackgroup = null;
    target.mShowRuningInfo = null;
    target.mPullUpBtn = null;
    target.mContaner = null;
    target.mTVUseTime = null;
    target.mTVDiantance = null;
    target.mTVPeiSu = null;
    target.mTVcal = null;
    target.mRlButtons = null;
    target.mBtnDone = null;
    target.mBtnJiXu = null;
    target.mSpeed = null;
    target.mBack = null;
    target.mTVDiantanceUnit = null;
    target.rootview = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // callback into the activity.
    mHeadGpsImgRightView.setOnClickListener(null);
    mHeadGpsImgRightView = null;

    this.target = null;
  }
}
