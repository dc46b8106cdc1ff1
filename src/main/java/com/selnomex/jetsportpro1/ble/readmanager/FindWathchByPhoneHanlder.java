/*
 * Turns the watch's find feature on or off and interprets the replies. openFindphone and
 * closeFindphone broadcast fixed BleProfile commands with a label on the "bbc_batter_server"
 * action for the BLE receiver to write. When the reply comes back, handler decodes it with
 * getReturnData, records the resulting on/off state under "is_open_find_phone" and shows a toast.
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

public class FindWathchByPhoneHanlder {
    private static final String TAG = FindWathchByPhoneHanlder.class.getSimpleName();
    private Context mContext;

    /**
     * Decoded reply outcomes; UNKONW covers replies too short to decode.
     */
    enum FindPhone {
        OPEN_SUCCESS, OPEN_FAIL, CLOSE_SUCCESS, CLOSE_FAIL, READ_SUCCESS, READ_FAIL, UNKONW,
    }


    public FindWathchByPhoneHanlder(Context context) {
        mContext = context;
    }

    public void openFindphone() {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.FIND_WATCH_BY_PHONE_OPEN);
        intent.putExtra("ble_optinon", "打开设备防丢");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void closeFindphone() {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.FIND_WATCH_BY_PHONE_CLOSE);
        intent.putExtra("ble_optinon", "关闭设备防丢");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Static and stateless. Fewer than 3 bytes gives UNKONW. Otherwise byte 2 selects the
     * operation (1 is open, 0 is close, anything else is read) and byte 1 the outcome (1 is
     * success, anything else is failure). For example, {x, 1, 0} gives CLOSE_SUCCESS and {x, 0, 1}
     * gives OPEN_FAIL.
     */
    public static FindPhone getReturnData(byte[] data) {
        FindPhone findPhone = FindPhone.UNKONW;
        int length = data.length;
        if (length < 3) {
            findPhone= FindPhone.UNKONW;
        } else {
            byte intdata1 = (data[1]);
            byte intdata2 = (data[2]);
            if (intdata2 == 1) {
                findPhone=  intdata1 == 1 ? FindPhone.OPEN_SUCCESS : FindPhone.OPEN_FAIL;
            } else if (intdata2 == 0) {
                findPhone=  intdata1 == 1 ? FindPhone.CLOSE_SUCCESS : FindPhone.CLOSE_FAIL;
            } else {
                findPhone=  intdata1 == 1 ? FindPhone.READ_SUCCESS : FindPhone.READ_FAIL;
            }
        }
        return findPhone;
    }

    /**
     * The stored flag reflects the state after the attempt: a failed open stores false and a
     * failed close stores true. The toast texts reuse the long-seat setting strings.
     */
    public void handler(byte[] data) {
        String open_success = mContext.getString(R.string.setting_longseat_open_success);
        String open_fail = mContext.getString(R.string.setting_longseat_open_fail);
        String close_success = mContext.getString(R.string.setting_longseat_close_success);
        String close_fail = mContext.getString(R.string.setting_longseat_close_fail);
        switch (getReturnData(data)) {
            case OPEN_FAIL:
                Logger.t(TAG).i("open_fail");
                SpUtil.saveBoolean(mContext, "is_open_find_phone", false);
                Logger.t(TAG).e("设置失败-打开找到手表：" + ConvertHelper.byte2HexForShow(data));
                Toast.makeText(mContext, open_fail, Toast.LENGTH_SHORT).show();
                break;
            case OPEN_SUCCESS:
                Logger.t(TAG).i("open_success");
                SpUtil.saveBoolean(mContext, "is_open_find_phone", true);
                Toast.makeText(mContext, open_success, Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_FAIL:
                Logger.t(TAG).i("close_fail");
                SpUtil.saveBoolean(mContext, "is_open_find_phone", true);
                Logger.t(TAG).e("设置失败-关闭找到手表：" + ConvertHelper.byte2HexForShow(data));
                Toast.makeText(mContext, close_fail, Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_SUCCESS:
                Logger.t(TAG).i("close_success");
                SpUtil.saveBoolean(mContext, "is_open_find_phone", false);
                Toast.makeText(mContext, close_success, Toast.LENGTH_SHORT).show();
                break;

            // A short reply shows the literal text "seat unkonw" instead of a string resource.
            case UNKONW:
                Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT).show();
                break;
            // READ_SUCCESS and READ_FAIL land here, so they neither change the stored flag nor
            // show a toast.
            default:
                break;
        }
    }
}
