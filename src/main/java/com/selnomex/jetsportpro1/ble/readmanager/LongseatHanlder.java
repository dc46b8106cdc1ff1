/*
 * Drives a device's sedentary ("long seat") reminder over BLE. It builds a 7-byte command from a
 * start and end time, a reminder interval and an operation code, and sends it as a local
 * broadcast. It then decodes the device's reply and stores the result in SpUtil preferences. The
 * fields startTime, endTime and howLong hold the current setting. The constructor seeds them, and
 * handlerLongseat overwrites them on every reply, so later open, close or read calls send the
 * values last reported by the device. After a successful read, a window outside 8:00–18:00 or
 * shorter than the interval is corrected and sent back with openLongSeat.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

/**
 * <p>
 * Longseat 控制器<br/>
 */

public class LongseatHanlder {

    private static final String TAG = LongseatHanlder.class.getSimpleName();
    /**
     * These defaults are in hours and minutes; handlerLongseat applies the same figures as
     * literals (14 * 60, 18 * 60, 60) when it resets a window that is too short.
     */
    public static final int DEFAULT_SETTING_HOUR_START = 14;
    public static final int DEFAULT_SETTING_HOUR_END = 18;
    public static final int DEFAULT_HOUR_START = 8;
    public static final int DEFAULT_HOUR_END = 18;
    public static final int DEFAULT_SETTING_HOWLONG = 60;

    private Context mContext;
    /**
     * Start and end are minutes since midnight, for example 510 for 8:30; howLong is in minutes.
     */
    private int startTime;
    private int endTime;
    private int howLong;

    public enum Longseat {
        UNSUPPORT, OPEN_SUCCESS, OPEN_FAIL, CLOSE_SUCCESS, CLOSE_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
    }

    public LongseatHanlder(Context context, int startTime, int endTime,int howLong){
        mContext = context;
        this.startTime = startTime; this.endTime = endTime; this.howLong = howLong;
    }

    /**
     * 获取对应开启、关闭或读取码
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param howLong 坐立多久提醒
     * @param openOrClose 0关闭,1开启,2读取
     * @return
     */
    public static  byte[] getLongSeatTime(int startTime, int endTime, int howLong, int openOrClose) {
        // Each time is split into an hour byte and a minute byte, for example 510 becomes 8 and
        // 30. The interval and the operation code (0 close, 1 open, 2 read) follow, each as one
        // byte after the 0xE1 header.
        byte[] time = new byte[]{
                (byte) 0xE1,
                ConvertHelper.intToBytes(startTime / 60)[3],
                ConvertHelper.intToBytes(startTime % 60)[3],
                ConvertHelper.intToBytes(endTime / 60)[3],
                ConvertHelper.intToBytes(endTime % 60)[3],
                ConvertHelper.intToBytes(howLong)[3],
                ConvertHelper.intToBytes(openOrClose)[3]
        };

        return time;
    }

    /**
     * 开启久坐
     */
    public void openLongSeat(){
        // Open sends the current window with operation code 1.
        int openParam = 1;
        byte[] data = getLongSeatTime(startTime, endTime, howLong, openParam);

        Intent bp = new Intent("bbc_batter_server");
        bp.putExtra("ble_cmd", data);
        bp.putExtra("ble_optinon", "打开久坐");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bp);

        Logger.e(TAG ,ConvertHelper.byte2HexToIntForShow(data));
    }

    /**
     * 关闭久坐
     */
    public void closeLongSeat(){
        // Close still carries the current window, so the device receives the settings together
        // with the off code 0.
        int closeParam = 0;
        byte[] data = getLongSeatTime(startTime, endTime, howLong, closeParam);

        Intent bp = new Intent("bbc_batter_server");
        bp.putExtra("ble_cmd", data);
        bp.putExtra("ble_optinon", "关闭久坐");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bp);

        Logger.e(TAG ,ConvertHelper.byte2HexToIntForShow(data));
    }

    /**
     * 读取久坐
     */
    public void readLongSeat(){
        Logger.t(TAG).i("读取久坐");
        int readParam = 2;
        // Read sends the same frame layout with operation code 2, including whatever window the
        // fields hold.
        byte[] data = getLongSeatTime(startTime, endTime, howLong, readParam);

        Intent bp = new Intent("bbc_batter_server");
        bp.putExtra("ble_cmd", data);
        bp.putExtra("ble_optinon", "读取久坐");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bp);

        Logger.e(TAG ,ConvertHelper.byte2HexToIntForShow(data));
    }

    /**
     * 获取久坐状态
     * @param datas byte[]
     * @return Longseat
     */
    public static Longseat getReturnData(byte[] datas) {
        Longseat map = null;
        byte opetion ;
        // The operation byte is at index 7 when the reply is shorter than 9 bytes and at index 8
        // otherwise. A reply of fewer than 8 bytes throws ArrayIndexOutOfBoundsException.
        if (datas.length < 9)
            opetion = datas[7];
        else
            opetion = datas[8];
        // The status byte at index 1 is compared with 0x01 below; any other value counts as
        // failure.
        int optionStatus = datas[1];

        byte longSeatIsConfig = (byte) 0x10;

        //不支持
        if(datas[1] == longSeatIsConfig || datas[3] == longSeatIsConfig){
            Logger.t(TAG).i("不支持此功能");
            map = Longseat.UNSUPPORT;
        }
        else {
            Logger.t(TAG).i("支持此功能");
            // For example, operation 0x00 with status 0x01 gives CLOSE_SUCCESS, while operation
            // 0x00 with status 0x05 gives CLOSE_FAIL. An operation byte other than 0, 1 or 2 gives
            // UNKONW.
            if (opetion == (byte) 0x01) {
                if (optionStatus == 0x01) {
                    map = Longseat.OPEN_SUCCESS;
                } else {
                    map = Longseat.OPEN_FAIL;
                }
            } else if (opetion == (byte) 0x00) {
                if (optionStatus == 0x01) {
                    map = Longseat.CLOSE_SUCCESS;
                } else {
                    map = Longseat.CLOSE_FAIL;
                }
            } else if (opetion == (byte) 0x02) {
                if (optionStatus == 0x01) {
                    map = Longseat.READ_SUCCESS;
                } else {
                    map = Longseat.READ_FAIL;
                }
            } else {
                map = Longseat.UNKONW;
            }
        }

        return map;
    }

    /**
     * Overwrites the three setting fields from every reply before deciding the result, even for
     * failures, UNSUPPORT or UNKONW, so the next open or close sends those values. It then
     * persists and toasts according to the result from getReturnData.
     */
    public void handlerLongseat(byte[] datas, boolean isShowMsg) {
        String optionSuccess = mContext.getString(R.string.setting_longseat_open_success);
        String optionFailed = mContext.getString(R.string.setting_longseat_open_fail);
        String closeSuccess = mContext.getString(R.string.setting_longseat_close_success);
        String closeFailed = mContext.getString(R.string.setting_longseat_close_fail);

        // Bytes 2 to 5 are the start and end hour and minute, and byte 6 is the interval. For
        // example, 8, 30, 18, 0, 60 gives a start of 510, an end of 1080 and an interval of 60.
        int[] datass = ConvertHelper.byte2HexToIntArr(datas);

        //开始时间
        startTime = datass[2] * 60 + datass[3];
        //结束时间
        endTime = datass[4] * 60 + datass[5];
        //坐立多久
        howLong = datass[6];

        Longseat map = getReturnData(datas);

        switch (map) {
            //读取成功
            case READ_SUCCESS:
                Logger.t(TAG).i("read_success");
                SpUtil.saveInt(mContext, "long_seat_start_time", startTime);
                SpUtil.saveInt(mContext, "long_seat_end_time", endTime);
                SpUtil.saveInt(mContext, "long_seat_howlong_time", howLong);
                // Byte 7 is the device's on/off flag; only 0x00 is stored as off, and every other
                // value is stored as on.
                if (datass[7] == 0x01) {
                    SpUtil.saveBoolean(mContext, "is_open_longseat", true);
                } else if (datass[7] == 0x00) {
                    SpUtil.saveBoolean(mContext, "is_open_longseat", false);
                } else {
                    SpUtil.saveBoolean(mContext, "is_open_longseat", true);
                }

                // The checks run after the values were saved, so preferences keep the device's
                // values. The corrected values reach the device only through openLongSeat, and are
                // saved only if its OPEN_SUCCESS reply is handled.
                boolean isInvalid = false;
                if(startTime < 8 * 60) {
                    Logger.t(TAG).i("read_success,但是起始不在范围内，重新设置起始");
                    startTime = 8 * 60;
                    isInvalid = true;
                }
                if(endTime > 18 * 60){
                    Logger.t(TAG).i("read_success,但是结束不在范围内，重新设置结束");
                    endTime = 18 * 60;
                    isInvalid = true;
                }
                // This check runs after the clamps above. For example, a start of 540 and an end
                // of 570 with an interval of 60 leaves 30 < 60, so the window resets to 840–1080
                // with an interval of 60.
                if(endTime - startTime < howLong){
                    Logger.t(TAG).i("read_success,但是未超过阀值，设置默认[14-18,60]");
                    startTime = 14 * 60;
                    endTime = 18 * 60;
                    howLong = 60;
                    isInvalid = true;
                }

                // The correction is sent as an open command, so the reminder is switched on even
                // if the device reported it as off.
                if(isInvalid){
                   openLongSeat();
                }

                break;
            //开启成功
            case OPEN_SUCCESS:
                Logger.t(TAG).i("open_success");
                SpUtil.saveInt(mContext, "long_seat_start_time", startTime);
                SpUtil.saveInt(mContext, "long_seat_end_time", endTime);
                SpUtil.saveInt(mContext, "long_seat_howlong_time", howLong);
                SpUtil.saveBoolean(mContext, "is_open_longseat", true);
                if (isShowMsg) {
                    Toast.makeText(mContext, optionSuccess, Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            // 开启失败
            case OPEN_FAIL:
                Logger.t(TAG).i("open_fail");
                // Failures change only the on/off flag: a failed open records off and a failed
                // close records on, while the time settings in preferences stay unchanged.
                SpUtil.saveBoolean(mContext, "is_open_longseat", false);
                if(isShowMsg) {
                    Toast.makeText(mContext, optionFailed, Toast.LENGTH_SHORT)
                            .show();
                    Logger.t(TAG).e("设置失败-打开久坐：" + ConvertHelper.byte2HexForShow(datas));
                }
                break;
            // 关闭失败
            case CLOSE_FAIL:
                Logger.t(TAG).i("close_fail");
                SpUtil.saveBoolean(mContext, "is_open_longseat", true);
                if(isShowMsg) {
                    Toast.makeText(mContext, closeFailed, Toast.LENGTH_SHORT)
                            .show();
                    Logger.t(TAG).e("设置失败-关闭久坐：" + ConvertHelper.byte2HexForShow(datas));
                }
                break;
            // 关闭成功
            case CLOSE_SUCCESS:
                Logger.t(TAG).i("close_success");
                // 关闭时同样保存久坐的设置参数
                SpUtil.saveInt(mContext, "long_seat_start_time", startTime);
                SpUtil.saveInt(mContext, "long_seat_end_time", endTime);
                SpUtil.saveInt(mContext, "long_seat_howlong_time", howLong);
                SpUtil.saveBoolean(mContext, "is_open_longseat", false);
                if (isShowMsg) {
                    Toast.makeText(mContext, closeSuccess, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            // UNSUPPORT and READ_FAIL have no case here, so they save nothing and show nothing;
            // UNKONW only shows a fixed toast.
            case UNKONW:
                if (isShowMsg) {
                    Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
