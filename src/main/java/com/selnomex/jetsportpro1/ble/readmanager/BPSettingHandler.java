/*
 * Sets the device's blood-pressure mode, normal or private with an optional calibration flag, and
 * reads it back. Each request builds a 20-byte packet with header 0x91 in getBpCmp from the two
 * values given at construction. It is broadcast with action bbc_batter_server. getReturnData
 * decodes a reply by its echoed operation and result bytes and shows a toast for set results. On
 * success, it saves the reply's values and mode through saveSp.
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

import java.util.Arrays;

public class BPSettingHandler {
    private static final String TAG = BPSettingHandler.class.getSimpleName();
    private Context mContext;
    /**
     * These values are fixed at construction and placed in every command, including reads and
     * cancels.
     */
    private int highvalue;
    private int lowvalue;
    /**
     * Records the last mode requested, 0 for normal and 1 for private.
     */
    private int model;


    public BPSettingHandler(Context mContext, int highvalue, int lowvalue) {
        this.mContext = mContext;
        this.highvalue = highvalue;
        this.lowvalue = lowvalue;
    }


    public void readSetting() {
        // A read request uses operation 0x02 with no calibration flag, while the value bytes still
        // carry the stored numbers.
        byte[] bpCmp = getBpCmp(highvalue, lowvalue, (byte) 0x02, false);
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", bpCmp);
        btIntent.putExtra("ble_optinon", "读取血压模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
    }

    /**
     * 设置通用血压模式
     */

    public void settingNormal(Boolean isAdjustBp) {
        model = 0;
        // The Boolean is unboxed here, so a null argument throws a NullPointerException.
        byte[] bpCmp = getBpCmp(highvalue, lowvalue, (byte) 0x00, isAdjustBp);
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", bpCmp);
        btIntent.putExtra("ble_optinon", "设置通用模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
        Logger.t(TAG).i("设置通用模式");
    }

    /**
     * 设置私人模式
     *
     * @param isAdjustBp
     */
    public void settingPrivate(boolean isAdjustBp) {
        model = 1;
        byte[] bpCmp = getBpCmp(highvalue, lowvalue, (byte) 0x01, isAdjustBp);
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", bpCmp);
        btIntent.putExtra("ble_optinon", "设置私人模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
        Logger.t(TAG).i("设置私人模式");
    }

    /**
     * 取消动态校准
     */

    public void cancelAdjuste() {
        Logger.t(TAG).i("取消动态校准");
        // A cancel always sets the calibration byte to 0x01 along with operation 0x03.
        byte[] bpCmp = getBpCmp(highvalue, lowvalue, (byte) 0x03, true);
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", bpCmp);
        btIntent.putExtra("ble_optinon", "取消动态校准");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
    }

    /**
     * OPRATE：0x00通用模式，0x01私人模式，0x02读取，0x03取消动态校准
     */

    public byte[] getBpCmp(int dbp, int sbp, byte oprate, boolean isAdjustBp) {
        byte[] value = new byte[20];
        // Both numbers are narrowed to short, and ConvertHelper.loUint16 picks one byte from each,
        // so only one byte per value reaches the packet. The first argument goes to byte 2 and the
        // second to byte 3, whatever their parameter names say.
        byte loIntForDbp = ConvertHelper.loUint16((short) dbp);
        byte HiIntForSbp = ConvertHelper.loUint16((short) sbp);
        value[0] = (byte) 0x91;
        value[1] = oprate;
        value[2] = loIntForDbp;
        value[3] = HiIntForSbp;
        // Byte 4 is the calibration flag and stays 0 when it is not requested.
        if (isAdjustBp) {
            value[4] = (byte) 0x01;
        }
        return value;
    }

    public BPOprate getReturnData(byte[] value) {
        BPOprate result = BPOprate.UNKONW;
        // Byte 5 is read below, so a shorter reply is UNKONW with no toast or save.
        if (value.length < 6) {
            return result;
        }
        String normal_success_tip = mContext.getString(R.string.bp_setting_normal_success);
        String normal_fail_tip = mContext.getString(R.string.bp_setting_normal_fail);
        String private_success_tip = mContext.getString(R.string.bp_setting_private_success);
        String private_fail_tip = mContext.getString(R.string.bp_setting_private_fail);
        mContext.getString(R.string.bp_setting_read_success);
        mContext.getString(R.string.bp_setting_read_fail);
        // Byte 5 echoes the operation: 0x00 normal, 0x01 private, 0x02 read. Byte 1 gives the
        // result, 0x01 for success and 0x00 for failure, and other values leave UNKONW. Each call
        // has side effects. A success writes preferences and a set result shows a toast, so
        // calling this twice repeats both.
        if (value[5] == (byte) 0x01 || value[5] == (byte) 0x00 || value[5] == (byte) 0x02) {
            if (value[1] == (byte) 0x01 || value[1] == (byte) 0x00) {
                if (value[5] == (byte) 0x00) {
                    if (value[1] == (byte) 0x01) {
                        result = BPOprate.NORMAL_SUCCESS;
                        saveSp(value);
                        Toast.makeText(mContext, normal_success_tip, Toast.LENGTH_SHORT).show();
                    } else if (value[1] == (byte) 0x00) {
                        result = BPOprate.NORMAL_FAIL;
                        Toast.makeText(mContext, normal_fail_tip, Toast.LENGTH_SHORT).show();
                        String result1 = ConvertHelper.byte2HexForShow(value);
                        Logger.t(TAG).e("设置失败-设置正常模式：" + result1);
                    }
                } else if (value[5] == (byte) 0x01) {
                    if (value[1] == (byte) 0x01) {
                        result = BPOprate.PRIVATE_SUCCESS;
                        saveSp(value);
                        Toast.makeText(mContext, private_success_tip, Toast.LENGTH_SHORT).show();
                    } else if (value[1] == (byte) 0x00) {
                        String result1 = ConvertHelper.byte2HexForShow(value);
                        Logger.t(TAG).e("设置失败-设置私人模式：" + result1);
                        result = BPOprate.PRIVATE_FAIL;
                        Toast.makeText(mContext, private_fail_tip, Toast.LENGTH_SHORT).show();
                    }
                } else if (value[5] == (byte) 0x02) {
                    // A read result shows no toast, and only a successful one is saved.
                    if (value[1] == (byte) 0x01) {
                        result = BPOprate.READ_SUCCESS;
                        Logger.t(TAG).i("读取血压值成功");
                        saveSp(value);
                    } else if (value[1] == (byte) 0x00) {
                        result = BPOprate.READ_FAIL;
                    }
                }
            }
        }
        return result;
    }

    private void saveSp(byte[] strArr) {
        int[] strINT = ConvertHelper.byte2HexToIntArr(strArr);
        Logger.t(TAG).i(Arrays.toString(strINT));
        // Bytes 2-4 are stored as decimal strings under the high, low and model keys. Ints 120, 80
        // and 1 become "120", "80" and "1".
        String high = strINT[2] + "";
        String low = strINT[3] + "";
        String model = strINT[4] + "";
        SpUtil.saveString(mContext, "bp_setting_hight", high);
        SpUtil.saveString(mContext, "bp_setting_low", low);
        SpUtil.saveString(mContext, "bp_setting_model", model);
    }

    public enum BPOprate {
        NORMAL_SUCCESS,
        NORMAL_FAIL,
        PRIVATE_SUCCESS,
        PRIVATE_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW,
    }
}
