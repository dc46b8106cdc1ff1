/*
 * Builds countdown commands for the watch, with message id 0xb2, and parses its replies into
 * CountDownBackBean. Cancel, read and setting all share getBytes, and each result goes out on the
 * bbc_batter_server broadcast with a label. The requests differ only in the operation byte, plus
 * the id, duration and mode fields for setting. handler decodes a 20-byte reply whose byte 1 says
 * which operation or event it reports.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.modle.CountDownBackBean;
import com.selnomex.jetsportpro1.modle.CountDownBean;
import com.selnomex.jetsportpro1.util.ConvertHelper;

/**
 * Description: 倒计时读取（details）.
 */

public class CountDownHandler {
    private Context mContext;
    /**
     * Operation codes for byte 1 of a request: 1 to set, 2 to read and 0 to cancel.
     */
    byte setting = (byte) 0x01;
    byte read = (byte) 0x02;
    byte cancel = (byte) 0x00;

    public CountDownHandler(Context context) {
        mContext = context;
    }

    /**
     * ble交互： 倒计时取消
     *
     * @param countDownBean
     */
    public void cancleCountDown(CountDownBean countDownBean) {
        byte[] cmd = getBytes(countDownBean, cancel);
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", "取消倒计时");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }

    /**
     * ble交互： 倒计时读取
     *
     * @param countDownBean
     */
    public void readCountDown(CountDownBean countDownBean) {
        byte[] cmd = getBytes(countDownBean, read);
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", "读取倒计时");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }

    /**
     * ble交互： 倒计时设置
     *
     * @param countDownBean
     */
    public void settingCountDown(CountDownBean countDownBean) {
        byte[] cmd = getBytes(countDownBean, setting);
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", "设置倒计时");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }

    private byte[] getBytes(CountDownBean countDownBean, byte oprate) {
        byte[] cmd = new byte[20];

        // 消息id
        cmd[0] = (byte) 0xb2;
        // 操作类型
        cmd[1] = oprate;
        // Read and cancel send only bytes 0 and 1 with the rest zero, so their bean may be null. A
        // null bean with the setting code also leaves these fields zero.
        if (oprate != read && oprate != cancel && countDownBean != null) {
            // 倒计时id
            cmd[2] = ConvertHelper.loUint16((short) countDownBean.getCountDownID());
            // 倒计时时间（秒）
            int countDownTime = countDownBean.getCountDownSecond();
            // Bytes 3 to 5 take elements 3, 2 and 1 of intToBytes in that order; element 0 is
            // never sent.
            cmd[3] = ConvertHelper.intToBytes(countDownTime)[3];
            cmd[4] = ConvertHelper.intToBytes(countDownTime)[2];
            cmd[5] = ConvertHelper.intToBytes(countDownTime)[1];
            // Mode byte 6 is 0x01 when the watch times the countdown with its UI shown, and 0x00
            // when it does so without UI. It is 0x02 when the watch does not time it, and then
            // isOpenWatchUI is ignored.
            if (countDownBean.isTestByWatch()) {
                if (countDownBean.isOpenWatchUI()) {
                    cmd[6] = 0x01;
                } else {
                    cmd[6] = 0x00;
                }
            } else {
                cmd[6] = 0x02;
            }
        }
        return cmd;
    }

    /**
     * @param value 手环返回的数据
     */
    public CountDownBackBean handler(byte[] value) {
        CountDownBackBean countDownBackBean = new CountDownBackBean();
        // Replies under 20 bytes return a bean left at its defaults. Byte 2 is the success flag:
        // zero marks a failure, and nothing else is decoded.
        if (value.length >= 20) {
            if (value[2] == 0) {
                countDownBackBean.setOprateSuccess(false);
            } else {
                countDownBackBean.setOprateSuccess(true);
                // Status codes are 1 for set, 2 for read, 3 for counting and 4 for ended; any
                // other code is treated as a read. The countdown id comes from byte 3.
                if (value[1] == (byte) 0x01) {
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_SETTING);
                } else if (value[1] == (byte) 0x02) {
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_READ);
                } else if (value[1] == (byte) 0x03) {
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_ING);
                } else if (value[1] == (byte) 0x04) {
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_END);
                } else {
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_READ);
                }
                countDownBackBean.setCountDownID(ConvertHelper.byte2HexToIntArr(value)[3]);

                String[] valueStr = ConvertHelper.byte2HexToStrArr(value);

                //default 时间
                String defaultTimeStr = valueStr[6] + valueStr[5] + valueStr[4];
                //app 时间
                String appTimeStr = valueStr[10] + valueStr[9] + valueStr[8];
                int defaultTime = Integer.valueOf(defaultTimeStr, 16);
                int appTime = Integer.valueOf(appTimeStr, 16);
                countDownBackBean.setCountDownSecondDefault(defaultTime);
                countDownBackBean.setCountDownSecondApp(appTime);

                //UI
                boolean isOpenWatchUi = (value[7] == 0x00 ? false : true);
                countDownBackBean.setOpenWatchUI(isOpenWatchUi);

                //测试
                boolean isTestByWatch = (value[11] == 0x01 ? true : false);
                countDownBackBean.setCountDownByWatch(isTestByWatch);
            }
        }
        return countDownBackBean;
    }
}
