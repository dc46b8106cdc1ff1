/*
 * Binds FtgDetectActivity to its layout. Each required view is looked up by id in the source and
 * cast to its field's type. The detect button and the right header image get ButterKnife
 * debouncing click listeners that call onClickDetect and onClick. Twenty strings are copied from
 * resources into the target. unbind reverses the view side: it nulls the view fields and detaches
 * both listeners, but leaves the string fields set.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.HomeCircleView;

import pl.droidsonroids.gif.GifImageView;

public class FtgDetectActivity_ViewBinding<T extends FtgDetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the detect button so unbind can detach its listener after the target's own field has
   * been nulled.
   */
  private View ftgDetectButView;

  /**
   * Holds the right header image only so its listener can be removed in unbind, because the target
   * has no field for it.
   */
  private View headImgRightView;

  public FtgDetectActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.ftg_middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
    target.mFtgState = finder.findRequiredViewAsType(source, R.id.ftgdetect_states, "field 'mFtgState'", TextView.class);
    target.mFtgStateTip = finder.findRequiredViewAsType(source, R.id.ftgdetect_states_tip, "field 'mFtgStateTip'", TextView.class);
    target.mFtgCircleView = finder.findRequiredViewAsType(source, R.id.ftgdetect_circleview, "field 'mFtgCircleView'", HomeCircleView.class);
    View view;
    // The description string names both the field and the method, and ButterKnife puts it in the
    // exception thrown when the id is missing. The view is found once and then used both for the
    // typed field and for the click listener.
    view = finder.findRequiredView(source, R.id.ftg_detect_but, "field 'mSpDectectBut' and method 'onClickDetect'");
    target.mSpDectectBut = finder.castView(view, R.id.ftg_detect_but, "field 'mSpDectectBut'", ImageView.class);
    ftgDetectButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetect();
      }
    });
    // Each required lookup fails at bind time if the id is absent from the layout, rather than
    // leaving a null field to fail later.
    target.mSPExpandlist = finder.findRequiredViewAsType(source, R.id.ftg_detect_expandlist, "field 'mSPExpandlist'", ExpandableListView.class);
    target.mGifImageView = finder.findRequiredViewAsType(source, R.id.ftgdetect_gifview, "field 'mGifImageView'", GifImageView.class);
    target.mImgState = finder.findRequiredViewAsType(source, R.id.ftgdetect_img_state, "field 'mImgState'", ImageView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_ftg_layout, "field 'rootview'", LinearLayout.class);
    // Only a click handler is bound here. No target field receives this view.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Strings are resolved once, at bind time, from the Resources passed in by the binder.
    target.mStrHeadTitle = res.getString(R.string.head_title_ftg_detect);
    target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
    target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);
    target.mStrInit = res.getString(R.string.ftg_state_init);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrSaveTitle = res.getString(R.string.dpdetect_dialog_save_title);
    target.mStrSaveContent = res.getString(R.string.ftg_state_showdialog);
    target.mStrSaveOk = res.getString(R.string.dpdetect_dialog_save_ok);
    target.mStrSaveNo = res.getString(R.string.dpdetect_dialog_save_no);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrFtg1 = res.getString(R.string.ftg_level_1);
    target.mStrFtg2 = res.getString(R.string.ftg_level_2);
    target.mStrFtg3 = res.getString(R.string.ftg_level_3);
    target.mStrFtg4 = res.getString(R.string.ftg_level_4);
    target.mStrinvalit = res.getString(R.string.dpdetect_bpinvalit);
    target.mStrTipFtg1 = res.getString(R.string.ftg_level_tip_1);
    target.mStrTipFtg2 = res.getString(R.string.ftg_level_tip_2);
    target.mStrTipFtg3 = res.getString(R.string.ftg_level_tip_3);
    target.mStrTipFtg4 = res.getString(R.string.ftg_level_tip_4);
    target.mLongClickDelete = res.getString(R.string.sp_longclick_delete);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is cleared first, and then this class's fields are released.
    super.unbind();

    target.mMiddleProgressTv = null;
    target.mFtgState = null;
    target.mFtgStateTip = null;
    target.mFtgCircleView = null;
    target.mSpDectectBut = null;
    target.mSPExpandlist = null;
    target.mGifImageView = null;
    target.mImgState = null;
    target.rootview = null;

    // Removing the listeners stops a late click from calling into an activity whose views have
    // already been nulled.
    ftgDetectButView.setOnClickListener(null);
    ftgDetectButView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
