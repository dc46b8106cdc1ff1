/*
 * Sends breath-rate start and stop commands and decodes the watch's reply into a BreathObject.
 * Both commands are 20-byte arrays with 0x82 in byte 0 and a sub-command in byte 1: 1 to read and
 * 2 to close. They are broadcast on bbc_batter_server along with a text label. getBreathObject
 * copies reply bytes 1 to 4 into the object, which translates its raw codes into the SPRATE and
 * WATCHSTATE enums.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.util.ConvertHelper;

/**
 * Description: 读取呼吸率逻辑处理类（details）.
 */

public class BreathHandler {

    private Context mContext;

    public BreathHandler(Context context) {
        mContext = context;
    }

    /**
     * ble交互： 读取当前呼吸率;
     */
    public void readCurrentBreath() {
        String option = "读取当前呼吸率";
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x82;
        cmd[1] = 0x01;
        sendCmd(option, cmd);
    }

    public void closeCurrentBreath() {
        String option = "关闭当前呼吸率";
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x82;
        cmd[1] = 0x02;
        sendCmd(option, cmd);
    }

    private void sendCmd(String option, byte[] cmd) {
        Intent readBreath = new Intent("bbc_batter_server");
        readBreath.putExtra("ble_cmd", cmd);
        readBreath.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBreath);
    }

    /**
     * 呼吸率参数
     */
    public class BreathObject {

        /**
         * These hold raw codes as received. BreathObject is a non-static inner class, so each
         * instance needs an enclosing BreathHandler, as in getBreathObject.
         */
        private int spState;
        private int watchState;
        private int progressValue;

        private int value;

        public BreathObject(int spState, int watchState, int progressValue, int value) {
            this.spState = spState;
            this.watchState = watchState;
            this.progressValue = progressValue;
            this.value = value;
        }

        public BreathObject() {

        }

        public int getProgressValue() {
            return progressValue;
        }

        public void setProgressValue(int progressValue) {
            this.progressValue = progressValue;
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

        /**
         * Code 0 maps to NOT_SUPPORT, 1 to OPEN and 2 to CLOSE, and anything else to UNKONW.
         * SPRATE declares CLOSE before OPEN, so callers must go through this method and not
         * ordinal().
         */
        public SPRATE getSpstateEnum() {
            return (spState == 0 ? SPRATE.NOT_SUPPORT : (
                    spState == 1 ? SPRATE.OPEN : (
                            spState == 2 ? SPRATE.CLOSE : SPRATE.UNKONW
                    ))) ;
        }

        /**
         * Codes 0 to 5 map directly. Any other code maps to UNKONW.
         */
        public WATCHSTATE getWatchstateEnum() {
            return (watchState == 0 ? WATCHSTATE.FREE :(
                    watchState == 1 ? WATCHSTATE.DETECT_BP :
                            (watchState == 2 ? WATCHSTATE.DETECT_HEART :
                                    (watchState == 3 ? WATCHSTATE.DETECT_AUTO_FIVE :
                                            (watchState == 4 ? WATCHSTATE.DETECT_SP :
                                                    watchState == 5 ? WATCHSTATE.DETECT_FTG : WATCHSTATE.UNKONW)))) );
        }
    }

    /**
     * A reply shorter than five bytes yields an object with every field zero, which reads as
     * NOT_SUPPORT and FREE, not as an error. Otherwise bytes 1 to 4 fill spState, watchState,
     * progressValue and value in that order. A reply whose bytes 1 and 2 are 1 and 2 therefore
     * reads as OPEN and DETECT_HEART.
     */
    public BreathObject getBreathObject(byte[] value) {
        BreathObject spo = new BreathObject();
        if (value.length >= 5) {
            int[] arr = ConvertHelper.byte2HexToIntArr(value);
            spo.setSpState(arr[1]);
            spo.setWatchState(arr[2]);
            spo.setProgressValue(arr[3]);
            spo.setValue(arr[4]);
        }
        return spo;
    }

    public enum SPRATE{
        NOT_SUPPORT, // 手表不支持血氧率
        CLOSE,  // 手表已经关闭血氧率
        OPEN, // 手表正在开启血氧率
        UNKONW // 手表未知
    }

    public enum WATCHSTATE{
        FREE, // 手表空闲
        DETECT_BP, //手表测量血压
        DETECT_HEART, // 手表测量心率
        DETECT_AUTO_FIVE, //手表测量值---自动五次测试中
        DETECT_SP, // 测量血氧率
        DETECT_FTG,
        UNKONW
    }

}
