/*
 * Builds 20-byte screen-style commands for the BLE device, sends them as local broadcasts and
 * classifies the replies. For both set and read, getScreenStyleCmd supplies a zeroed frame with
 * header 0xC7 and the operation byte. sendCmd then posts it on the "bbc_batter_server" action,
 * with the frame under "ble_cmd" and a label under "ble_optinon". handler only logs the reply and
 * computes its status.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.util.ConvertHelper;

public class ScreenStyleHanlder {
    private static final String TAG = ScreenStyleHanlder.class.getSimpleName();

    private Context mContext;

    /**
     * Reply outcome. UNKONW covers replies under 9 bytes and operation bytes other than 1 or 2.
     */
    public enum ScreenStyle {
        SETTING_SUCCESS,
        SETTING_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW
    }

    public ScreenStyleHanlder(Context context) {
        this.mContext = context;
    }

    public void settingScreenStyle(int index) {
        byte setting = 1;
        byte[] cmd = getScreenStyleCmd(setting);
        // Only byte 2 carries data: the style index after ConvertHelper.loUint16. The rest of the
        // frame after the operation byte stays zero.
        cmd[2] = ConvertHelper.loUint16((short) index);
        sendCmd(cmd,"调节屏幕样式");
    }

    public void readScreenStyle() {
        byte read = 2;
        byte[] cmd = getScreenStyleCmd(read);
        sendCmd(cmd,"读取屏幕样式");
    }

    private void sendCmd(byte[] cmd,String des) {
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", cmd);
        longSeat.putExtra("ble_optinon", des);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    /**
     * Returns a new zeroed 20-byte frame on each call, so a caller can write into it without
     * affecting later commands.
     */
    private byte[] getScreenStyleCmd(byte oprate) {
        byte[] screenLight = new byte[20];
        screenLight[0] = (byte) 0xC7;
        screenLight[1] = oprate;
        return screenLight;
    }

    //处理调节样式的回复信息
    public void handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕样式的命令");
        getScreenStyleStatus(value);
    }

    //获取样式的状态
    public static ScreenStyle getScreenStyleStatus(byte[] value) {
        ScreenStyle screenStyle = ScreenStyle.UNKONW;
        // Under 9 bytes is UNKONW. Otherwise byte 1 is the operation (1 set, 2 read) and byte 2
        // the result, with 1 meaning success. Example: value[1]=2, value[2]=0 gives READ_FAIL, and
        // value[1]=3 stays UNKONW.
        if (value.length < 9) {
            return ScreenStyle.UNKONW;
        } else {
            byte oprate = value[1];
            byte state = value[2];
            byte setting = 1;
            byte read = 2;
            byte success = 1;
            if (oprate == setting) {
                if (state == success) {
                    screenStyle = ScreenStyle.SETTING_SUCCESS;
                } else {
                    screenStyle = ScreenStyle.SETTING_FAIL;
                }
            } else if (oprate == read) {
                if (state == success) {
                    screenStyle = ScreenStyle.READ_SUCCESS;
                } else {
                    screenStyle = ScreenStyle.READ_FAIL;
                }
            }
        }
        return screenStyle;
    }
}
