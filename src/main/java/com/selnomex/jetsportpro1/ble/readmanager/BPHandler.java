/*
 * Sends blood-pressure read and close commands as local broadcasts, choosing the normal or private
 * variant by a mode number. Reads go out with action bp_server and closes with bbc_batter_server.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.ble.BleProfile;

public class BPHandler {

    /**
     * These labels go in the ble_optinon extra to name which variant was sent.
     */
    public static final String READ_BP_NORMAL = "read_bp_normal", READ_BP_PRIVATE = "read_bp_private",
            READ_BP_PRIVATE_UNNOTIFY = "read_bp_private_unnotify",
            READ_BP_NORMAL_UNNOTIFY = "read_bp_normal_unnotify",
            CLOSE_BP_NORMAL = "close_bp_normal",
            CLOSE_BP_PRIVATE = "close_bp_private";
    private Context mContext;

    public BPHandler(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 读取血压值
     */
    public void readCurrentBp(int model, boolean isRealOnly) {
        // Only model 1 switches to the private command, and any other value stays normal.
        // isRealOnly swaps only the label to its unnotify form and leaves the bytes the same. So
        // model 1 with isRealOnly true sends READ_BP_PRIVATE labelled read_bp_private_unnotify.
        byte[] cmd = BleProfile.READ_BP_NORMAL;
        String optionCmd = READ_BP_NORMAL;
        if (isRealOnly) optionCmd = READ_BP_NORMAL_UNNOTIFY;
        if (model == 1) {
            cmd = BleProfile.READ_BP_PRIVATE;
            optionCmd = READ_BP_PRIVATE;
            if (isRealOnly) optionCmd = READ_BP_PRIVATE_UNNOTIFY;
        }
        Intent btIntent = new Intent("bp_server");
        btIntent.putExtra("ble_cmd", cmd);
        btIntent.putExtra("ble_optinon", optionCmd);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
    }

    public void closeCurrentBp(int openModle) {
        String optionCmd = CLOSE_BP_NORMAL;
        byte[] cmd = BleProfile.CLOSE_BP_NORMAL;
        // The mode rule matches readCurrentBp, where only 1 selects private.
        if (openModle == 1) {
            optionCmd = CLOSE_BP_PRIVATE;
            cmd = BleProfile.CLOSE_BP_PRIVATE;
        }
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", cmd);
        btIntent.putExtra("ble_optinon", optionCmd);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
    }

}
