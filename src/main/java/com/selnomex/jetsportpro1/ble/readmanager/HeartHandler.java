/*
 * Starts and stops real-time heart-rate readings. It broadcasts RATE_CURRENT_READ or
 * RATE_CURRENT_CLOSE, with a readable label, on the "bbc_batter_server" action for the BLE
 * receiver to write, and logs each request at warning level.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.ble.BleProfile;

public class HeartHandler {
    private static final String TAG = HeartHandler.class.getSimpleName();
    private Context mContext;

    public HeartHandler(Context context) {
        mContext = context;
    }

    /**
     * 读取当前的心率
     */
    public void readCurrentHeart() {
        Logger.t(TAG).w("读取实时心率!!!!");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.RATE_CURRENT_READ);
        intent.putExtra("ble_optinon", "读取实时心率");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 关闭当前的心率
     */
    public void closeCurrentHeart() {
        Logger.t(TAG).w("关闭实时心率!!!!");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.RATE_CURRENT_CLOSE);
        intent.putExtra("ble_optinon", "关闭实时心率");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * Possible heart-reading outcomes: wrong wear, normal, or unknown.
     */
    public enum HeartOperate {
        WEARWRONG, NORMAL, UNKONW
    }


}
