/*
 * Connects the blood-pressure detect screen to its layout. It finds each required view by id,
 * casts it and stores it in a field of the target activity. It attaches debounced click listeners
 * that forward to the activity's handlers, and copies colors and strings from resources into
 * target fields. The constructor runs after the base binding's constructor, and the activity must
 * not use these fields before it finishes. unbind reverses the work: it clears the view fields and
 * detaches the four listeners whose views this class keeps.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.HomeCircleView;

/**
 * The type parameter lets the same binding fill the fields of any subclass of BPDetectActivity.
 */
public class BPDetectActivity_ViewBinding<T extends BPDetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * This view and the three below are kept only so unbind can remove their click listeners.
   */
  private View normalModelView;

  private View privateModelView;

  private View detectStartView;

  private View shareView;

  public BPDetectActivity_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    super(target, finder, source);

    View view;
    // findRequiredView fails with an exception that names this description if the id is absent
    // from the layout, so a layout change surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.bpdetect_model_normal, "field 'mModleNormal' and method 'onClickEvent'");
    target.mModleNormal = finder.castView(view, R.id.bpdetect_model_normal, "field 'mModleNormal'", TextView.class);
    normalModelView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both mode views forward to the same onClickEvent and pass the clicked view, so the
        // handler has to tell them apart by the view it receives.
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bpdetect_model_private, "field 'mModlePrivate' and method 'onClickEvent'");
    target.mModlePrivate = finder.castView(view, R.id.bpdetect_model_private, "field 'mModlePrivate'", TextView.class);
    privateModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detect_start, "field 'mDetectButImage' and method 'onClickDetect'");
    target.mDetectButImage = finder.castView(view, R.id.detect_start, "field 'mDetectButImage'", ImageView.class);
    detectStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickDetect takes no argument, so the clicked view is dropped.
        target.onClickDetect();
      }
    });
    // Views that have no click handler are looked up and cast in one call, and no reference is
    // kept for unbind.
    target.mUnDetectView = finder.findRequiredViewAsType(source, R.id.bpdetect_undetectview, "field 'mUnDetectView'", ImageView.class);
    target.mCircleView = finder.findRequiredViewAsType(source, R.id.bpdetect_circleview, "field 'mCircleView'", HomeCircleView.class);
    target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
    target.mBpChart = finder.findRequiredViewAsType(source, R.id.bp_adc_chart, "field 'mBpChart'", LineChart.class);
    target.mBpState = finder.findRequiredViewAsType(source, R.id.bpdetect_states, "field 'mBpState'", TextView.class);
    target.notify = finder.findRequiredViewAsType(source, R.id.detect_notify, "field 'notify'", ToggleButton.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_bp_layout, "field 'rootview'", LinearLayout.class);
    // The header share button fills no target field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Colors are resolved against the supplied theme. Strings below come straight from res and are
    // read once, so the target keeps the values for the configuration at bind time.
    target.white = Utils.getColor(res, theme, R.color.white);
    target.backgroundColor = Utils.getColor(res, theme, R.color.app_background);
    target.mStrHeadTitle = res.getString(R.string.head_title_bp_detect);
    target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
    target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);
    target.mStrSettingContent = res.getString(R.string.dpdetect_dialog_setting_content);
    target.mStrSettingOk = res.getString(R.string.dpdetect_dialog_setting_ok);
    target.mStrSettingNo = res.getString(R.string.dpdetect_dialog_setting_no);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrSaveTitle = res.getString(R.string.dpdetect_dialog_save_title);
    target.mStrSaveContent = res.getString(R.string.dpdetect_dialog_save_content);
    target.mStrSaveOk = res.getString(R.string.dpdetect_dialog_save_ok);
    target.mStrSaveNo = res.getString(R.string.dpdetect_dialog_save_no);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrbplow = res.getString(R.string.dpdetect_bplow);
    target.mStrbphigh = res.getString(R.string.dpdetect_bphigh);
    target.mStrbpnormal = res.getString(R.string.dpdetect_bpnormal);
    target.mStrinvalit = res.getString(R.string.dpdetect_bpinvalit);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind, so the clearing below still reaches the activity
    // whatever the base leaves in this.target.
    T target = this.target;
    super.unbind();

    // Only view references are cleared; the color and string fields keep their values.
    target.mModleNormal = null;
    target.mModlePrivate = null;
    target.mDetectButImage = null;
    target.mUnDetectView = null;
    target.mCircleView = null;
    target.mMiddleProgressTv = null;
    target.mBpChart = null;
    target.mBpState = null;
    target.notify = null;
    target.rootview = null;

    // These lines dereference fields that they then set to null, so a second unbind call would
    // fail; unbind is meant to be called once.
    normalModelView.setOnClickListener(null);
    normalModelView = null;
    privateModelView.setOnClickListener(null);
    privateModelView = null;
    detectStartView.setOnClickListener(null);
    detectStartView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
