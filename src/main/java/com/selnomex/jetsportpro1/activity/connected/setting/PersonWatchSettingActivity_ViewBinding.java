/*
 * Binds PersonWatchSettingActivity's list view and its labels: the constructor finds the
 * RecyclerView by id and fills eighteen string fields from resources, while unbind clears only the
 * RecyclerView field. No click handlers are attached here.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class PersonWatchSettingActivity_ViewBinding<T extends PersonWatchSettingActivity> extends BaseActivity_ViewBinding<T> {
  public PersonWatchSettingActivity_ViewBinding(T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // The RecyclerView is required, so a missing personwatchsetting_list view, or one of the wrong
    // type, makes binding fail.
    target.mPwsettingRecylerView = finder.findRequiredViewAsType(source, R.id.personwatchsetting_list, "field 'mPwsettingRecylerView'", RecyclerView.class);

    target.mStrHeadTitle = res.getString(R.string.head_title_personwatchsetting);
    target.checkWear = res.getString(R.string.bleconnected_item_checkwear);
    target.nightTurnWirst = res.getString(R.string.bleconnected_item_nightTurnWirst);
    target.findPhone = res.getString(R.string.bleconnected_item_findphone);
    target.hour24 = res.getString(R.string.pwsetting_hour24);
    target.fiveHeart = res.getString(R.string.pwsetting_heart);
    target.fiveBp = res.getString(R.string.pwsetting_bp);
    target.sportOverRemain = res.getString(R.string.pwsetting_overremain);
    target.voicebpheart = res.getString(R.string.pwsetting_voicebpheart);
    target.findphoneui = res.getString(R.string.pwsetting_findphoneui);
    target.stopwatch = res.getString(R.string.pwsetting_stopwatch);
    target.spo2hMonitor = res.getString(R.string.pwsetting_spo2h_monitor);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStringContent = res.getString(R.string.pwsetting_remain);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.mSettingFail = res.getString(R.string.command_setting_fail);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field can still be cleared; the string fields keep
    // their values after unbind.
    T target = this.target;

    super.unbind();

    target.mPwsettingRecylerView = null;
  }
}
