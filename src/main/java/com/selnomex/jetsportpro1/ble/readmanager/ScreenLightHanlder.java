/*
 * Builds 20-byte screen-brightness commands for a BLE device, sends them as local broadcasts, and
 * interprets the device's replies. settingScreenLight and readScreenLight both get their frame
 * from getScreenLightCmd. Each posts it on the "bbc_batter_server" action, with the bytes under
 * "ble_cmd" and a text label under "ble_optinon". When a reply arrives, handler classifies it with
 * getScreenLightStatus and decodes it with getScreenData. Only on a successful read or set does
 * saveScreenLight write the auto-mode flag, and possibly the level, through SpUtil.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.ScreenData;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

public class ScreenLightHanlder {
    private static final String TAG = ScreenLightHanlder.class.getSimpleName();

    private Context mContext;
    private int startTime;
    private int endTime;
    private int howLong;

    /**
     * Outcome of a reply: which operation it answers (set or read) and whether the device reported
     * success. UNKONW covers short replies and unrecognised operation codes.
     */
    public enum ScreenLight {
        SETTING_SUCCESS,
        SETTING_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW
    }

    public ScreenLightHanlder(Context context) {
        this.mContext = context;
    }

    /**
     * Sends a set command carrying the schedule, both levels and the mode from screenData. The
     * command is only posted as a broadcast, so success is known later, when handler sees the
     * reply.
     */
    public void settingScreenLight(ScreenData screenData) {
        byte setting = 1;
        byte[] cmd = getScreenLightCmd(screenData, setting);
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", cmd);
        longSeat.putExtra("ble_optinon", "调节屏幕亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(cmd));
    }

    /**
     * Requests the current settings. The read frame carries only the header and operation byte,
     * and its payload stays zero.
     */
    public void readScreenLight() {
        byte read = 2;
        byte[] cmd = getScreenLightCmd(null, read);
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", cmd);
        longSeat.putExtra("ble_optinon", "读取屏幕亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(cmd));
    }

    /**
     * Frame layout: byte 0 is the 0xB1 header and byte 1 the operation (1 set, 2 read). Bytes 2–8
     * hold start hour, start minute, end hour, end minute, level, other level and mode, and bytes
     * 9–19 stay zero. A null screenData also leaves the payload zero.
     */
    private byte[] getScreenLightCmd(ScreenData screenData, byte oprate) {
        byte[] screenLight = new byte[20];
        screenLight[0] = (byte) 0xB1;
        screenLight[1] = oprate;
        // 2 = read: no payload
        if (oprate != 2 && screenData != null) {
            // Each value contributes one byte: element 3 of the array ConvertHelper.intToBytes
            // returns for it.
            screenLight[2] = ConvertHelper.intToBytes(screenData.getStartHour())[3];
            screenLight[3] = ConvertHelper.intToBytes(screenData.getStartMinute())[3];
            screenLight[4] = ConvertHelper.intToBytes(screenData.getEndHour())[3];
            screenLight[5] = ConvertHelper.intToBytes(screenData.getEndMinute())[3];
            screenLight[6] = ConvertHelper.intToBytes(screenData.getLevel())[3];
            screenLight[7] = ConvertHelper.intToBytes(screenData.getOtherLeverl())[3];
            screenLight[8] = ConvertHelper.intToBytes(screenData.getOprate())[3];

        }
        return screenLight;
    }

    /**
     * Status and data both need at least 10 bytes. A success status therefore always comes with
     * non-null data.
     */
    public void handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕亮度的命令");
        // Status and data are derived separately from the same raw reply; saveScreenLight decides
        // whether the data is used.
        ScreenLight screenLightState = getScreenLightStatus(value);
        ScreenData screenData = getScreenData(value);
        saveScreenLight(screenLightState, screenData);


    }


    /**
     * Only READ_SUCCESS and SETTING_SUCCESS change storage, and both branches make the same
     * writes. Fail and UNKONW states leave the saved values as they are.
     */
    private void saveScreenLight(ScreenLight screenLightState, ScreenData screenData) {

        if (screenLightState == ScreenLight.READ_SUCCESS) {
            /*---读取到相应值---*/
            //是否开启自动休眠
            if (isAutoScreen(screenData)) {
                SpUtil.saveBoolean(mContext, "screenlight_autosetting", true);

            } else {
                SpUtil.saveBoolean(mContext, "screenlight_autosetting", false);
            }
            //如果单前亮屏为另一个亮度一样
            if (screenData.getLevel() == screenData.getOtherLeverl()) {
                SpUtil.saveInt(mContext, "screenlight_level", screenData.getLevel());
            }
        } else if (screenLightState == ScreenLight.SETTING_SUCCESS) {
            /*---设置亮度成功,判断是否是自动关闭---*/
            if (isAutoScreen(screenData)) {
                SpUtil.saveBoolean(mContext, "screenlight_autosetting", true);

            } else {
                SpUtil.saveBoolean(mContext, "screenlight_autosetting", false);
            }
            //如果单前亮屏为另一个亮度一样
            if (screenData.getLevel() == screenData.getOtherLeverl()) {
                SpUtil.saveInt(mContext, "screenlight_level", screenData.getLevel());
            }

        }
    }

    /**
     * Null data gives false. Mode 1 gives true and mode 2 gives false; any other mode counts as
     * auto only when schedule and levels equal the exact preset below. Example: mode 0 with
     * 22:00–8:00, level 2 and other level 4 gives true, while the same with start 22:30 gives
     * false.
     */
    private boolean isAutoScreen(ScreenData screenData) {
        boolean isAutoScreen = false;
        if (screenData != null) {
            // 1 = auto, 2 = cancel auto
            if (screenData.getOprate() == 1) {
                isAutoScreen = true;
            } else if (screenData.getOprate() == 2) {
                isAutoScreen = false;
            } else {
                //22，00 — 8.00，调节级别：2，非激活时级别：4
                if (screenData.getStartHour() == 22 && screenData.getStartMinute() == 0 &&
                        screenData.getEndHour() == 8 && screenData.getEndMinute() == 0 &&
                        screenData.getLevel() == 2 && screenData.getOtherLeverl() == 4
                        ) {
                    isAutoScreen = true;
                }
            }
        }
        return isAutoScreen;
    }

    //注意索引要加1
    public static ScreenData getScreenData(byte[] value) {
        ScreenData screenData = null;
        // Replies shorter than 10 bytes yield null, the same threshold getScreenLightStatus uses
        // for UNKONW.
        if (value.length < 10) {
            return screenData;
        } else {
            int[] screendata = ConvertHelper.byte2HexToIntArr(value);
            // Fields are read from positions 3–9 of the converted array, one past the 2–8
            // positions the outgoing frame uses.
            int startHour = screendata[3];
            int startMinute = screendata[4];
            int endHour = screendata[5];
            int endMinute = screendata[6];
            int level = screendata[7];
            int otherLevel = screendata[8];
            int oprate = screendata[9];
            screenData = new ScreenData(startHour, startMinute, endHour, endMinute, level, otherLevel, oprate);
        }
        return screenData;


    }

    public static ScreenLight getScreenLightStatus(byte[] value) {
        ScreenLight screenLight = ScreenLight.UNKONW;
        // Under 10 bytes is UNKONW. Otherwise byte 2 picks the operation (1 set, 2 read) and byte
        // 1 the result, where 1 means success; any other operation byte stays UNKONW. Example:
        // value[1]=1, value[2]=2 gives READ_SUCCESS, and value[1]=0, value[2]=1 gives
        // SETTING_FAIL.
        if (value.length < 10) {
            return ScreenLight.UNKONW;
        } else {
            byte state = value[1];
            byte oprate = value[2];
            byte setting = 1;
            byte read = 2;
            byte success = 1;
            if (oprate == setting) {
                if (state == success) {

                    screenLight = ScreenLight.SETTING_SUCCESS;
                } else {
                    screenLight = ScreenLight.SETTING_FAIL;
                }

            } else if (oprate == read) {
                if (state == success) {
                    screenLight = ScreenLight.READ_SUCCESS;
                } else {
                    screenLight = ScreenLight.READ_FAIL;
                }
            }

        }
        return screenLight;
    }
}
