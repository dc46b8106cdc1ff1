/*
 * Binds RecordTravelActivity's GPS screen for ButterKnife. The constructor assigns twenty required
 * views by id, and unbind nulls the same twenty fields and drops the target. No click listeners or
 * resources are bound, so the binding holds no view references of its own and unbinding is a plain
 * field reset.
 */
package com.selnomex.jetsportpro1.activity.gps;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class RecordTravelActivity_ViewBinding<T extends RecordTravelActivity> implements Unbinder {
  protected T target;

  /**
   * Takes no Resources, matching the three-argument call in RecordTravelActivity_ViewBinder.
   */
  public RecordTravelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. If the layout lacks an id or the view has another class,
    // ButterKnife throws during binding and no later field is set.
    target.mShare = finder.findRequiredViewAsType(source, R.id.tv_fenxiang, "field 'mShare'", TextView.class);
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
    // These over-sport and cancel buttons, the share view and the description field are bound here
    // but not in Main2dActivity's binding.
    target.mBtnOverSport = finder.findRequiredViewAsType(source, R.id.btn_over_sport, "field 'mBtnOverSport'", Button.class);
    target.mBtnCancle = finder.findRequiredViewAsType(source, R.id.btn_cancle_thing, "field 'mBtnCancle'", Button.class);
    target.mRlButtons = finder.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mRlButtons'", LinearLayout.class);
    target.mBtnDone = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    target.mBtnJiXu = finder.findRequiredViewAsType(source, R.id.btn_jixu, "field 'mBtnJiXu'", Button.class);
    target.mETGpsDesc = finder.findRequiredViewAsType(source, R.id.et_descriptiom, "field 'mETGpsDesc'", EditText.class);
    target.mSpeed = finder.findRequiredViewAsType(source, R.id.tv_shi_su, "field 'mSpeed'", TextView.class);
    // In this layout mBack is an ImageView, whereas Main2dActivity binds the same id as a
    // RelativeLayout.
    target.mBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of repeating the reset, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShare = null;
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
    target.mBtnOverSport = null;
    target.mBtnCancle = null;
    target.mRlButtons = null;
    target.mBtnDone = null;
    target.mBtnJiXu = null;
    target.mETGpsDesc = null;
    target.mSpeed = null;
    target.mBack = null;

    // Clearing the target last lets the null check above catch any later unbind call.
    this.target = null;
  }
}
