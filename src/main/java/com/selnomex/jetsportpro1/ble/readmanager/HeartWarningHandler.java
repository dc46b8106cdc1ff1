/*
 * Builds heart-rate alarm commands for a BLE device, hands them off as a local broadcast, and
 * decodes the device's reply. Both senders put the command bytes under "ble_cmd" and a text label
 * under "ble_optinon" on the "bbc_batter_server" action. handler turns a reply into a
 * HeartWaringData and then calls saveState, which writes the high limit, low limit and on/off flag
 * to SpUtil preferences and may show a toast. The Context given to the constructor is used for the
 * broadcasts, the strings and the preferences.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.modle.HeartWaringData;
import com.selnomex.jetsportpro1.modle.HeartWaringSetting;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

/**
 * <p>
 * HearWaring<br/>
 */

public class HeartWarningHandler {

    private static final String TAG = HeartWarningHandler.class.getSimpleName();
    private Context mContext;

    public enum HWStatus{
        OPEN_SUCCESS,OPEN_FAIL,CLOSE_SUCCESS,CLOSE_FAIL,READ_SUCCESS,READ_FAIL,UNSUPPORT,UNKONW
    }

    public HeartWarningHandler(Context context){
        mContext = context;
    }

    /**
     * 心率报警设置
     * @param hws
     */
    public void settingHeartWarning(HeartWaringSetting hws) {
        Logger.t(TAG).e("心率报警设置");
        String command = "心率报警设置";
        byte[] data = getHeartWaringCmd(hws);

        // The extra keys must match what the receiver of this action reads, spelled exactly as
        // here, including "ble_optinon".
        Intent bp = new Intent("bbc_batter_server");
        bp.putExtra("ble_cmd", data);
        bp.putExtra("ble_optinon", command);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bp);
    }

    /**
     * 心率报警读取
     */
    public void readHeartWarning() {
        String command = "心率报警读取";
        // A read takes no parameters and always sends the fixed BleProfile frame.
        byte[] data = BleProfile.HEART_WARING_READ;

        Intent bp = new Intent("bbc_batter_server");
        bp.putExtra("ble_cmd", data);
        bp.putExtra("ble_optinon", command);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bp);
    }

    /**
     * 处理蓝牙数据
     * @param data 蓝牙指令
     * @param showMsg 是否显示提示
     * @return HW对象
     */
    public HeartWaringData handler(byte[] data, boolean showMsg){
        HeartWaringData hwData = new HeartWaringData();

        // Indices up to 5 are read below, so a shorter reply returns UNKONW with the other fields
        // left at their defaults, and nothing is saved or shown.
        if(data.length < 6){
            hwData.setStatus(HWStatus.UNKONW);
        }
        else{
            int[] intData = ConvertHelper.byte2HexToIntArr(data);

            // Bytes 1 and 2 hold the high and low limits, the same positions getHeartWaringCmd
            // writes them to.
            int heartHigh = intData[1];
            int heartLow  = intData[2];

            hwData.setStatus(getStatus(data));
            hwData.setOpen(getOpenStatus(data[5]));
            hwData.setHeartHigh(heartHigh);
            hwData.setHeartLow(heartLow);

            saveState(hwData, showMsg);
        }

        return hwData;
    }

    /**
     * 保存HW设置状态, 同时决定是否Toast
     * @param hw
     * @param isShowMsg
     */
    public void saveState(HeartWaringData hw, boolean isShowMsg){
        //文本string
        String openSuccess = mContext.getString(R.string.setting_longseat_open_success);
        String openFail= mContext.getString(R.string.setting_longseat_open_fail);

        // 报警上限最低为70
        int heartHigh = hw.getHeartHigh();
        // The floor of 70 applies only to the stored value; for example, a reported limit of 65 is
        // saved as 70, but hw still returns 65 to the caller.
        if(heartHigh <= 70) heartHigh = 70;
        SpUtil.saveInt(mContext, "heart_waring_highrate", heartHigh);
        SpUtil.saveInt(mContext, "heart_waring_lowrate", hw.getHeartLow());
        SpUtil.saveBoolean(mContext, "is_open_heart_waring", hw.isOpen());

        Logger.t(TAG).e("HeartWaring saveState："+hw.toString());

        // Only set results show a toast, and open and close success share the "open success"
        // string; read results, UNSUPPORT and UNKONW stay silent.
        if(isShowMsg){
            if(hw.getStatus() == HWStatus.OPEN_SUCCESS || hw.getStatus() ==HWStatus.CLOSE_SUCCESS){
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
            }
            else if (hw.getStatus() == HWStatus.OPEN_FAIL || hw.getStatus() == HWStatus.CLOSE_FAIL) {
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取心率报警状态
     * @param value
     * @return
     */
    private boolean getOpenStatus(byte value){
        // Only exactly 0x01 counts as open; 0x02 or any other value is treated as closed.
        return value != (byte)0x00 && value == (byte)0x01;
    }

    /**
     * 获取设置的状态
     * @param data
     * @return
     */
    private HWStatus getStatus(byte [] data){
        byte statusByte = data[3];
        byte optionByte = data[4];

        // Byte 3 is the result (1 success, 0 failure) and byte 4 is the operation (1 open, 0
        // close, 2 read). A result of 0x10 means UNSUPPORT whatever the operation. For example,
        // byte 3 = 0x01 and byte 4 = 0x02 gives READ_SUCCESS.
        return statusByte == (byte)0x10 ? HWStatus.UNSUPPORT :
                optionByte == (byte)0x01 && statusByte == (byte)0x01 ? HWStatus.OPEN_SUCCESS :
                        optionByte == (byte)0x01 && statusByte == (byte)0x00  ? HWStatus.OPEN_FAIL :
                                optionByte == (byte)0x00 && statusByte == (byte)0x01 ? HWStatus.CLOSE_SUCCESS :
                                        optionByte == (byte)0x00 && statusByte == (byte)0x00  ? HWStatus.CLOSE_FAIL :
                                                optionByte == (byte)0x02 && statusByte == (byte)0x01 ? HWStatus.READ_SUCCESS :
                                                        optionByte == (byte)0x02 && statusByte == (byte)0x00 ? HWStatus.READ_FAIL :
                                                                HWStatus.UNKONW;
    }

    /**
     * 获取设置心率指令
     * @param hws HeartWaringSetting
     * @return 指令
     */
    private byte[] getHeartWaringCmd(HeartWaringSetting hws) {
        // The frame is 20 bytes with header 0xAC; bytes 4 to 19 stay zero.
        byte[] data = new byte[20];
        data[0] = (byte) 0xAC;
        data[1] = ConvertHelper.intToBytes(hws.getHeartHigh())[3];
        data[2] = ConvertHelper.intToBytes(hws.getHeartLow())[3];
        if (hws.isOpen()) {
            data[3] = (byte) 0x01;
        } else {
            data[3] = (byte) 0x00;
        }
        return data;
    }
}
