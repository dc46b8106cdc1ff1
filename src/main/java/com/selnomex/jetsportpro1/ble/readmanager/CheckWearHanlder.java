/*
 * Turns wear detection on the device on or off by broadcasting BleProfile commands on
 * bbc_batter_server, then interprets the acknowledgement. getReturnData sorts a reply into a
 * CheckWear value. handlerCheckWear uses that value to keep the is_open_check_wear preference
 * matching what the device accepted, and to show a toast.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

/**
 * Description: 配带检测（details）.
 */
public class CheckWearHanlder {

    private static final String TAG = CheckWearHanlder.class.getSimpleName();
    private Context mContext;

    public CheckWearHanlder(Context context) {
        mContext = context;
    }

    /**
     * ble交互： 打开佩戴检测
     */
    public void openCheckOpen() {
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", BleProfile.CHECK_WEAR_OPEN);
        longSeat.putExtra("ble_optinon", "打开佩戴检测");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    /**
     * ble交互： 关闭佩戴检测
     */
    public void closeCheckOpen() {
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", BleProfile.CHECK_WEAR_CLOSE);
        longSeat.putExtra("ble_optinon", "关闭佩戴检测");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    enum CheckWear {
        OPEN_SUCCESS,
        OPEN_FAIL,
        CLOSE_SUCCESS,
        CLOSE_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW
    }

    /**
     * Byte 2 picks the operation: 1 is open, 0 is close and any other value is read. Byte 1 counts
     * as success only when it is exactly 1, and every other value is a failure. So once a reply
     * has three bytes, no combination yields UNKONW. Example: bytes 1 and 2 both 0x00 give
     * CLOSE_FAIL.
     */
    public static CheckWear getReturnData(byte[] value) {
        CheckWear wear;
        if (value.length < 3) {
            wear = CheckWear.UNKONW;
        } else {
            byte result = value[1];
            byte opearte = value[2];

            byte open = 0x01;
            byte close = 0x00;
            byte success = 0x01;

            wear = (opearte == open)
                    ? (result == success ?  CheckWear.OPEN_SUCCESS : CheckWear.OPEN_FAIL)
                    : (opearte == close
                            ? (result == success ? CheckWear.CLOSE_SUCCESS : CheckWear.CLOSE_FAIL)
                            : (result == success ? CheckWear.READ_SUCCESS : CheckWear.READ_FAIL));
        }
        return wear;
    }

    /**
     * @param value 手环返回的数据
     */
    public void handlerCheckWear(byte[] value) {
        // All four strings are looked up before the switch, though each case uses at most one.
        String openSuccess = mContext.getString(R.string.setting_longseat_open_success);
        String openFail = mContext.getString(R.string.setting_longseat_open_fail);

        String closeSuccess = mContext.getString(R.string.setting_longseat_close_success);
        String closeFail = mContext.getString(R.string.setting_longseat_close_fail);

        // The preference records the state the device ends up in, not the one requested: a failed
        // open saves false and a failed close saves true.
        CheckWear wear = getReturnData(value);
        switch (wear) {
            case OPEN_SUCCESS:
                Logger.t(TAG).i("open_success");
                SpUtil.saveBoolean(mContext, "is_open_check_wear", true);
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case OPEN_FAIL:
                Logger.t(TAG).i("open_fail");
                SpUtil.saveBoolean(mContext, "is_open_check_wear", false);
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                Logger.t(TAG).e("设置失败-打开配带检测：" + ConvertHelper.byte2HexForShow(value));
                break;
            case CLOSE_FAIL:
                Logger.t(TAG).i("close_fail");
                SpUtil.saveBoolean(mContext, "is_open_check_wear", true);
                Logger.t(TAG).e("设置失败-关闭配带检测：" + ConvertHelper.byte2HexForShow(value));
                Toast.makeText(mContext, closeFail, Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_SUCCESS:
                Logger.t(TAG).i("close_success");
                SpUtil.saveBoolean(mContext, "is_open_check_wear", false);
                Toast.makeText(mContext, closeSuccess, Toast.LENGTH_SHORT).show();
                break;
            // Only replies shorter than three bytes reach this case.
            case UNKONW:
                Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT).show();
                break;
            // READ_SUCCESS and READ_FAIL land here, so a read reply changes neither the preference
            // nor the screen.
            default:
                break;
        }
    }
}
