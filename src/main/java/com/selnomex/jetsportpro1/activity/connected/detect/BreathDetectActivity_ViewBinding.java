/*
 * Binds the breath detect screen. Each required view is looked up by id and stored in the
 * activity. The detect and share buttons get debounced listeners that call onClickDetect and
 * onClick, and string fields are filled once from resources. unbind clears the view fields and
 * detaches both listeners but leaves the strings. Because it dereferences the views it then nulls,
 * it can run only once.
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
import com.selnomex.jetsportpro1.view.HomeCircleView;

public class BreathDetectActivity_ViewBinding<T extends BreathDetectActivity> extends BaseActivity_ViewBinding<T> {
  private View detectButView;

  private View shareView;

  public BreathDetectActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.breath_middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
    target.mBpState = finder.findRequiredViewAsType(source, R.id.breathdetect_states, "field 'mBpState'", TextView.class);
    target.mBreathCircleView = finder.findRequiredViewAsType(source, R.id.breathdetect_circleview, "field 'mBreathCircleView'", HomeCircleView.class);
    // The detect button both fills a field and gets a listener, so it is looked up once, cast, and
    // kept in detectButView for unbind.
    view = finder.findRequiredView(source, R.id.breath_detect_but, "field 'mBreathDectectBut' and method 'onClickDetect'");
    target.mBreathDectectBut = finder.castView(view, R.id.breath_detect_but, "field 'mBreathDectectBut'", ImageView.class);
    detectButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetect();
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_breath_layout, "field 'rootview'", LinearLayout.class);
    // The header share button fills no field; only its listener is attached.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // No theme is needed because this binding loads only strings, not colors.
    target.mStrHeadTitle = res.getString(R.string.alalysis_tilte_item_breath);
    target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
    target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);
    target.mStrWear = res.getString(R.string.heartdetect_wearerr);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrUnsupport = res.getString(R.string.unsupport_function);
    target.mStrCountMinute = res.getString(R.string.countMinute);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the field clearing below targets the same activity.
    T target = this.target;
    super.unbind();

    target.mMiddleProgressTv = null;
    target.mBpState = null;
    target.mBreathCircleView = null;
    target.mBreathDectectBut = null;
    target.rootview = null;

    detectButView.setOnClickListener(null);
    detectButView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
