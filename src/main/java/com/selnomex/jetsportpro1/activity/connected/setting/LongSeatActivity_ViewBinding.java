/*
 * Binds LongSeatActivity to its layout and resources when constructed, and undoes those bindings
 * in unbind. The constructor uses the Finder to find three TextViews and four clickable views in
 * source. It sends every click to the target's OnClickEvent through a debouncing listener and
 * fills seven string fields from Resources. The four View fields keep the clickable views so
 * unbind can detach their listeners.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class LongSeatActivity_ViewBinding<T extends LongSeatActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131624333;

  private View view2131624337;

  private View view2131624341;

  private View view2131624345;

  /**
   * Every lookup is a required one, so source must contain all seven ids, and the three content
   * views must be TextViews.
   */
  public LongSeatActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    target.mStartTimetv = finder.findRequiredViewAsType(source, R.id.longseat_item_content1, "field 'mStartTimetv'", TextView.class);
    target.mEndTimetv = finder.findRequiredViewAsType(source, R.id.longseat_item_content2, "field 'mEndTimetv'", TextView.class);
    target.mHowlongtv = finder.findRequiredViewAsType(source, R.id.longseat_item_content3, "field 'mHowlongtv'", TextView.class);
    // All four clicks reach the single OnClickEvent, which switches on the view id; debouncing can
    // drop a click that closely follows another.
    view = finder.findRequiredView(source, R.id.longseat_item1, "method 'OnClickEvent'");
    view2131624333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_item2, "method 'OnClickEvent'");
    view2131624337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_item3, "method 'OnClickEvent'");
    view2131624341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_but, "method 'OnClickEvent'");
    view2131624345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // These fill the activity's string fields, including the two messages isSettingVailt shows for
    // an invalid window.
    target.mStrHeadTitle = res.getString(R.string.head_title_longseat);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
    target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
    target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
    target.mStrErr1 = res.getString(R.string.setting_longseat_timesetting_err1);
    target.mStrErr2 = res.getString(R.string.setting_longseat_timesetting_err2);
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind, so the clearing below works on that
    // local reference.
    LongSeatActivity target = (LongSeatActivity) this.target;
    super.unbind();

    target.mStartTimetv = null;
    target.mEndTimetv = null;
    target.mHowlongtv = null;

    // Each View field is nulled right after its listener is removed, so unbind is meant for a
    // single call.
    view2131624333.setOnClickListener(null);
    view2131624333 = null;
    view2131624337.setOnClickListener(null);
    view2131624337 = null;
    view2131624341.setOnClickListener(null);
    view2131624341 = null;
    view2131624345.setOnClickListener(null);
    view2131624345 = null;
  }
}
