/*
 * Binds BPSettingActivity. After the base binding, it finds the mode text, the two wheel pickers
 * and the save button. Debounced clicks on the save button and on the mode row both go to
 * onClickEvent, which tells them apart by view id. It also loads eight resource strings. unbind
 * nulls the four view fields and detaches both listeners, while the strings stay set.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;

public class BPSettingActivity_ViewBinding<T extends BPSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach their listeners; the mode row has no field on the activity.
   */
  private View saveButtonView;
  private View modelButtonView;

  public BPSettingActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mModelcontent = finder.findRequiredViewAsType(source, R.id.bpsetting_model_content, "field 'mModelcontent'", TextView.class);
    target.mPickHight = finder.findRequiredViewAsType(source, R.id.bpsetting_pick_high, "field 'mPickHight'", LoopView.class);
    target.mPickLow = finder.findRequiredViewAsType(source, R.id.bpsetting_pick_low, "field 'mPickLow'", LoopView.class);
    View view;
    view = finder.findRequiredView(source, R.id.bpsetting_but_save, "field 'mButtonSave' and method 'onClickEvent'");
    target.mButtonSave = finder.castView(view, R.id.bpsetting_but_save, "field 'mButtonSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The mode row is looked up only for its click, so its description names just the method.
    view = finder.findRequiredView(source, R.id.bpsetting_model, "method 'onClickEvent'");
    modelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These fill the activity's @BindString fields; mModelNormal and mModelPrivate also serve as
    // the mode values that onClickEvent and onDialogRetry compare against.
    target.mStrHeadTitle = res.getString(R.string.head_title_bpsetting);
    target.mContent = res.getString(R.string.bp_setting_content);
    target.mModelNormal = res.getString(R.string.bp_setting_content_normal);
    target.mModelPrivate = res.getString(R.string.bp_setting_content_private);
    target.mWaringTip = res.getString(R.string.bp_setting_warning_tip);
    target.mSaveText = res.getString(R.string.bp_setting_but);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrModleSelect = res.getString(R.string.bp_setting_poptitle);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.mModelcontent = null;
    target.mPickHight = null;
    target.mPickLow = null;
    target.mButtonSave = null;

    // Detaching drops the anonymous listeners' captured references to target.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    modelButtonView.setOnClickListener(null);
    modelButtonView = null;
  }
}
