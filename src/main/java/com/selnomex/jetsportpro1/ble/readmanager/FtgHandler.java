/*
 * Starts and stops real-time fatigue readings on the watch and decodes the replies. readCurrentFtp
 * and closeCurrentFtp broadcast FTG_READ_START and FTG_READ_STOP with a label on the
 * "bbc_batter_server" action for the BLE receiver to write. getFtpObject turns a reply into an
 * FtgObject, whose enum accessors classify the service state and the watch state.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.ConvertHelper;

public class FtgHandler {
    private Context mContext;

    public FtgHandler(Context context) {
        mContext = context;
    }

    /**
     * 读取当前的疲劳度
     */
    public void readCurrentFtp() {
        String str = "读取当前疲劳度";
        byte[] cmd = BleProfile.FTG_READ_START;

        Intent cmdIntent = new Intent("bbc_batter_server");
        cmdIntent.putExtra("ble_cmd", cmd);
        cmdIntent.putExtra("ble_optinon", str);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(cmdIntent);

    }

    /**
     * 关闭当前的疲劳度
     */
    public void closeCurrentFtp() {
        String str = "关闭当前疲劳度";
        byte[] cmd = BleProfile.FTG_READ_STOP;
        Intent cmdIntent = new Intent("bbc_batter_server");
        cmdIntent.putExtra("ble_cmd", cmd);
        cmdIntent.putExtra("ble_optinon", str);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(cmdIntent);
    }

    /**
     * Bytes 1 to 4 map to service state, watch state, progress and value, in that order. A reply
     * shorter than 5 bytes returns an object with all fields zero, which getSpstateEnum reads as
     * NOT_SUPPORT and getWatchstateEnum as FREE, the same as a genuine all-zero reply.
     */
    public FtgObject getFtpObject(byte[] data) {
        int[] arr;
        FtgObject spo = new FtgObject();
        if (data.length >= 5) {
            arr = ConvertHelper.byte2HexToIntArr(data);
            spo.setSpState(arr[1]);
            spo.setWatchState(arr[2]);
            spo.setProgress(arr[3]);
            spo.setValue(arr[4]);
        }
        return spo;
    }

    /**
     * 表示当前疲劳度的服务状态、手表状态、进度和数值
     */
    public class FtgObject {


        private int spState;//疲劳度服务状态，0不支持，1开启，2关闭
        private int watchState;//手表当前处于什么状态
        private int progress;
        private int value;

        /**
         * Leaves every field at 0; getFtpObject relies on this for short replies.
         */
        public FtgObject() {

        }

        public FtgObject(int spState, int watchState, int progress, int value) {
            this.spState = spState;
            this.watchState = watchState;
            this.progress = progress;
            this.value = value;
        }

        public int getSpState() {
            return spState;
        }

        public void setSpState(int spState) {
            this.spState = spState;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getWatchState() {
            return watchState;
        }

        public void setWatchState(int watchState) {
            this.watchState = watchState;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * Code 0 maps to NOT_SUPPORT, 1 to OPEN, 2 to CLOSE, and any other value to UNKONW.
         * FTGRATE declares CLOSE before OPEN, so ordinal() does not equal the wire code.
         */
        public FTGRATE getSpstateEnum() {
            return spState == 0 ? FTGRATE.NOT_SUPPORT : spState == 1 ? FTGRATE.OPEN : spState == 2 ? FTGRATE.CLOSE : FTGRATE.UNKONW;
        }

        /**
         * Values above 5 map to UNKONW.
         */
        public WATCHSTATE getWatchstateEnum() {
            // Negative codes also fall through to UNKONW. Here codes 0 to 5 match the WATCHSTATE
            // ordinals.
            return watchState == 0 ? WATCHSTATE.FREE :
                    watchState == 1 ? WATCHSTATE.DETECT_BP :
                            watchState == 2 ? WATCHSTATE.DETECT_HEART :
                                    watchState == 3 ? WATCHSTATE.DETECT_AUTO_FIVE :
                                            watchState == 4 ? WATCHSTATE.DETECT_SP :
                                                    watchState == 5 ? WATCHSTATE.DETECT_FTG : WATCHSTATE.UNKONW;
        }
    }

    /**
     * Service states decoded from byte 1; the declaration order is not the numeric code order.
     */
    public enum FTGRATE {
        NOT_SUPPORT, CLOSE, OPEN, UNKONW
    }

    /**
     * Watch activity decoded from byte 2, in code order 0 to 5, followed by UNKONW.
     */
    public enum WATCHSTATE {
        FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP, DETECT_FTG, UNKONW
    }


}
