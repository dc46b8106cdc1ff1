/*
 * Binds a BleConnectSuccess screen. The constructor first runs the base binding's constructor,
 * then looks up three required views and copies 37 string resources into the target's fields.
 * unbind clears only the three view fields after the base unbind. The strings stay on the target,
 * since they hold no view references.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class BleConnectSuccess_ViewBinding<T extends BleConnectSuccess> extends BaseActivity_ViewBinding<T> {
  public BleConnectSuccess_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and names the quoted field in that error; each of these three views must exist.
    target.mBCSDeviceNameTv = finder.findRequiredViewAsType(source, R.id.bleconnect_success_devicename, "field 'mBCSDeviceNameTv'", TextView.class);
    target.mBCSBatteryImg = finder.findRequiredViewAsType(source, R.id.bleconnect_success_battery, "field 'mBCSBatteryImg'", ImageView.class);
    target.mBCSRecycleView = finder.findRequiredViewAsType(source, R.id.bleconnect_success_list, "field 'mBCSRecycleView'", RecyclerView.class);
    // Every string is read once, at bind time, from res, so it matches the configuration current
    // then; a later locale change is only picked up by a new bind.
    target.mStrHeadTitle = res.getString(R.string.head_title_mydevice);
    target.longseat = res.getString(R.string.bleconnected_item_longseat);
    target.heartWarning = res.getString(R.string.head_title_heartWaring);
    target.nightTurnWirst = res.getString(R.string.night_turn);
    target.alarm = res.getString(R.string.bleconnected_item_alarm);
    target.pairaccount = res.getString(R.string.bleconnected_item_pairaccount);
    target.personWatchSeting = res.getString(R.string.head_title_personwatchsetting);
    target.resetpwd = res.getString(R.string.bleconnected_item_resetpwd);
    target.screenStyle = res.getString(R.string.screen_style);
    target.firmware = res.getString(R.string.bleconnected_item_firmware);
    target.bpModel = res.getString(R.string.bleconnected_item_bpModel);
    target.bpModelPrivate = res.getString(R.string.bp_model_private);
    target.messageSetting = res.getString(R.string.bleconnected_item_messageSetting);
    target.drink = res.getString(R.string.bleconnected_item_drink);
    target.mDisconnect = res.getString(R.string.bleconnected_item_button);
    target.mModelNormal = res.getString(R.string.bp_setting_content_normal);
    target.mModelPrivate = res.getString(R.string.bp_setting_content_private);
    target.mStrCamera = res.getString(R.string.title_camera);
    target.mScreenLight = res.getString(R.string.bleconnect_screenlight);
    target.mCountdown = res.getString(R.string.count_down);
    target.clearData = res.getString(R.string.clear_data_tip);
    target.mStrNotifi = res.getString(R.string.bleconnected_title_notifi);
    target.mStrMore = res.getString(R.string.bleconnected_title_more);
    target.mStrNodata = res.getString(R.string.drink_no_data);
    target.mStrisNews = res.getString(R.string.aboutus_isnew);
    target.mStrContent = res.getString(R.string.clear_data_content);
    target.mStrZero = res.getString(R.string.modifypwd_initpwd);
    target.mStrRemaind = res.getString(R.string.command_remaind);
    target.mStrOk = res.getString(R.string.command_pop_ok);
    target.mStrCancel = res.getString(R.string.command_pop_cancel);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrDeviceisReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrBinderSuccess = res.getString(R.string.main_binder_success);
    target.mStrBinderFail = res.getString(R.string.main_binder_fail);
    target.mStrUnBinderSuccess = res.getString(R.string.main_unbinder_success);
    target.mStrUnBinderFail = res.getString(R.string.main_unbinder_fail);
    target.mStrTokenUnuse = res.getString(R.string.main_token_unuse);
  }

  /**
   * Copies target into a local before super.unbind, so the view fields can still be nulled even if
   * the base unbind clears this.target.
   */
  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Only the three views are nulled, dropping the target's references into the layout; every
    // string field keeps its value after unbind.
    target.mBCSDeviceNameTv = null;
    target.mBCSBatteryImg = null;
    target.mBCSRecycleView = null;
  }
}
