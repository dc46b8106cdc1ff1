/*
 * Binds HeartDetectActivity to its layout. It finds required views by id, casts them into the
 * activity's fields and wires the start and share buttons to onClickStart and onClick through
 * debouncing listeners. It also fills the string fields from resources. unbind nulls the view
 * fields and detaches both listeners.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.HeartDetectView;

public class HeartDetectActivity_ViewBinding<T extends HeartDetectActivity> extends BaseActivity_ViewBinding<T> {
  private View startButView;

  private View headImgRightView;

  public HeartDetectActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    target.mRotateCircle = finder.findRequiredViewAsType(source, R.id.rate_detect_imgcircle, "field 'mRotateCircle'", ImageView.class);
    View view;
    // The start button is looked up once and used both as mStart and for its click listener. It is
    // kept in startButView so unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.detect_start, "field 'mStart' and method 'onClickStart'");
    target.mStart = finder.castView(view, R.id.detect_start, "field 'mStart'", ImageView.class);
    startButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
    target.mCenterText = finder.findRequiredViewAsType(source, R.id.rate_detect_values, "field 'mCenterText'", TextView.class);
    target.mStateText = finder.findRequiredViewAsType(source, R.id.rate_detect_states, "field 'mStateText'", TextView.class);
    target.heartDetectView = finder.findRequiredViewAsType(source, R.id.rate_detect_view, "field 'heartDetectView'", HeartDetectView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_heart_layout, "field 'rootview'", LinearLayout.class);
    // The share image has no field in the activity, only its click handler, so the view is kept
    // here for unbind.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Strings are resolved once at bind time. mWatchisBusy and mDeviceBusy both come from
    // watch_is_busy.
    target.mStrHeadTitle = res.getString(R.string.head_title_heart_detect);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrClickToStart = res.getString(R.string.heartdetect_clicktostart);
    target.mDetectEnd = res.getString(R.string.heartdetect_detected);
    target.mDetectWearErr = res.getString(R.string.heartdetect_wearerr);
    target.mDetectBLEDisconnect = res.getString(R.string.command_ble_device_disconnect);
    target.mWatchisBusy = res.getString(R.string.watch_is_busy);
    target.mStrDetecting = res.getString(R.string.heartdetect_detecting);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is cleared first. Nulling the view fields and listeners afterwards keeps
    // clicks from reaching an activity whose views are gone.
    super.unbind();

    target.mRotateCircle = null;
    target.mStart = null;
    target.mCenterText = null;
    target.mStateText = null;
    target.heartDetectView = null;
    target.rootview = null;

    startButView.setOnClickListener(null);
    startButView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
