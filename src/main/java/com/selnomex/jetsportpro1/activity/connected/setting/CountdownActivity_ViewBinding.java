/*
 * Connects CountdownActivity's annotated fields to its layout: it looks up each required view by
 * id, casts it to the field's type and loads the bound strings from resources. It also attaches
 * debounced click listeners that call onSettingDefault and onOprate. The two clickable views are
 * kept in fields so that unbind can remove their listeners later. unbind clears the view fields it
 * set, after the base binding unbinds.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class CountdownActivity_ViewBinding<T extends CountdownActivity> extends BaseActivity_ViewBinding<T> {
  private View defaultCountTimeView;
  private View startButtonView;

  public CountdownActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or has another type.
    target.mCurrentCountTimeTv = finder.findRequiredViewAsType(source, R.id.countdown_count_time, "field 'mCurrentCountTimeTv'", TextView.class);
    target.mCurrentToggle = finder.findRequiredViewAsType(source, R.id.countdown_setting_toggle, "field 'mCurrentToggle'", ToggleButton.class);
    // This one view serves as both a bound field and a click target, so it is looked up once and
    // then cast separately.
    view = finder.findRequiredView(source, R.id.countdown_setting_default, "field 'mDefaultCountTimeTv' and method 'onSettingDefault'");
    target.mDefaultCountTimeTv = finder.castView(view, R.id.countdown_setting_default, "field 'mDefaultCountTimeTv'", TextView.class);
    defaultCountTimeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingDefault();
      }
    });
    view = finder.findRequiredView(source, R.id.countdown_setting_start, "field 'mCountStartBut' and method 'onOprate'");
    target.mCountStartBut = finder.castView(view, R.id.countdown_setting_start, "field 'mCountStartBut'", Button.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOprate(p0);
      }
    });
    target.lineView = finder.findRequiredView(source, R.id.countdown_count_time_lineview, "field 'lineView'");
    target.toggleRelative = finder.findRequiredViewAsType(source, R.id.countdown_count_time_toggleview, "field 'toggleRelative'", RelativeLayout.class);
    // Strings are read once at bind time, so they follow the configuration that was current when
    // binding happened.
    target.mStrHeadTitle = res.getString(R.string.count_down);
    target.mCountdownStrHour = res.getString(R.string.count_down_hour);
    target.mCountdownStrMinute = res.getString(R.string.count_down_minute);
    target.mCountdownStrSecond = res.getString(R.string.count_down_seconds);
    target.mCountdowning = res.getString(R.string.count_downing);
    target.plsSettingTime = res.getString(R.string.count_down_settingtime);
    target.settingSuccess = res.getString(R.string.command_setting_success);
    target.settingFail = res.getString(R.string.command_setting_fail);
    target.mStringContent = res.getString(R.string.count_down_close_remind);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  /**
   * target is read into a local before the base unbind runs, and all clearing below goes through
   * that local.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mCurrentCountTimeTv = null;
    target.mCurrentToggle = null;
    target.mDefaultCountTimeTv = null;
    target.mCountStartBut = null;
    target.lineView = null;
    target.toggleRelative = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    defaultCountTimeView.setOnClickListener(null);
    defaultCountTimeView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
