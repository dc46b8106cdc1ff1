/*
 * Declares the action strings for broadcasts the app sends about BLE connection progress, password
 * checks and changes, server discovery, battery and blood-pressure data, and device data reads. A
 * receiver only matches a sender that uses the identical string, so both sides should refer to
 * these constants.
 */
package com.selnomex.jetsportpro1.ble;

import android.bluetooth.BluetoothAdapter;

public interface BleBroadCast {
    //蓝牙广播字符串
    //当前连接中的手表需要强制OAD升级
    String MUST_UPDATE_OAD = "must_update_oad";
    String HAVE_CONNECT_WATCH = "have_connect_watch";
    String ORIGINAL_DATE_UPDATE = "original_date_update";
    //正在连接设备包括手表与血压带
    String CONNECTING_DEVICE_AND_FINDER_SERVER = "bbc_connecting_device";
    String SERVER_PROBLEM = "bbc_server_problem";
    String BATTERY_SERVER = "bbc_batter_server";
    String BP_SERVER = "bp_server";
    //广播高低压
    String BP_ADC = "bp_adc";

    String BATTERY_SERVER_ORIGINAL = "bbc_battery_server_original";

    /**
     * The WANT_ actions share the bbc_ prefix with the result actions below but have distinct
     * values, so request and result broadcasts never match each other.
     */
    String WANT_CONNECT_DEVICE = "bbc_want_connect_device";
    String WANT_PASSWORD_CHECK = "bbc_want_password_check";
    String WANT_DISCONNECTING_DEVICE = "bbc_want_disconnecting_device";
    String AUTO_CONNECT_DEVICE = "auto_connect_device";

    /**
     * Same value as CONNECTING_DEVICE_AND_FINDER_SERVER, so an intent filter for either name
     * receives broadcasts sent under both.
     */
    String CONNECTING_DEVICE = "bbc_connecting_device";
    String CONNECTED_DEVICE_SUCCESS = "bbc_connecting_device_success";
    String PASSWORD_CHECK_SUCCESS = "bbc_check_pasword_success";
    String PASSWORD_CHECK_FAIL = "bbc_check_pasword_fail";
    String DISCONNECTED_DEVICE_SUCCESS = "bbc_disconnected_device_success";
    //蓝牙打开或者关闭的广播
    String BLUETOOTH_OPEN_CLOSE = BluetoothAdapter.ACTION_STATE_CHANGED;
    //修改密码成功或与失败的广播
    String PASSWORD_MODIFY_SUCCESS = "bbc_password_modify_success";
    String PASSWORD_MODIFY_FAIL = "bbc_password_modify_fail";
    //通知主界面读完数据
    String READ_DEVICE_DATA_FINISH = "read_device_data_finish";
    //通知主界面开始读数据
    String READ_DEVICE_DATA_START = "read_device_data_start";
    //绑定后通知读取数据
    String READ_DEVICE_DATA_AFTER_BINDER = "read_device_data_after_binder";
    //电池电量更新
    String BATTERY_UPDATE_LEVEL = "battery_update_level";
}
