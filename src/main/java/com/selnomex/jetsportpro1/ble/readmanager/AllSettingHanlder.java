/*
 * Sends and parses timed on/off settings, for now only the SPO2H night monitor type. setting packs
 * an AllSettingBean with getAllSettingCmd and broadcasts it. handler parses a reply with
 * getAllsettingData, which takes its status from getAllSettingStatus. saveSpvarity then stores the
 * switch state unless the reply was a failure. handler returns the parsed data, or null for
 * replies shorter than 20 bytes.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.AllSettingBean;
import com.selnomex.jetsportpro1.modle.AllSettingData;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

public class AllSettingHanlder {
    private static final String TAG = AllSettingHanlder.class.getSimpleName();
    private int startTime;
    private int endTime;
    private int howLong;
    private Context mContext;


    public AllSettingHanlder(Context mContext) {
        this.mContext = mContext;
    }

    public void setting(AllSettingBean allSettingBean) {
        byte[] allSettingCmd = getAllSettingCmd(allSettingBean);
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", allSettingCmd);
        longSeat.putExtra("ble_optinon", "设置功能-" + allSettingBean.getType().toString());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
        // Logs the outgoing packet in hex at error level.
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(allSettingCmd));
    }

    /**
     * 依次写入类型、操作、开始时分、结束时分和开关状态
     *
     * @param allSettingBean
     * @return
     */
    private byte[] getAllSettingCmd(AllSettingBean allSettingBean) {
        // The packet is 20 bytes. Byte 0 is the header 0xB3. Bytes 1-7 hold the type code,
        // operation, start hour, start minute, end hour, end minute and open state. The remaining
        // bytes stay zero.
        byte[] AllSetting = new byte[20];
        AllSetting[0] = (byte) 0xB3;
        // Each field keeps only element 3 of intToBytes, one byte per value. getTypeCmd gives 0x00
        // for every type.
        AllSetting[1] = ConvertHelper.intToBytes(getTypeCmd(allSettingBean.getType()))[3];
        AllSetting[2] = ConvertHelper.intToBytes(allSettingBean.getOprate())[3];
        AllSetting[3] = ConvertHelper.intToBytes(allSettingBean.getStartHour())[3];
        AllSetting[4] = ConvertHelper.intToBytes(allSettingBean.getStartMinute())[3];
        AllSetting[5] = ConvertHelper.intToBytes(allSettingBean.getEndHour())[3];
        AllSetting[6] = ConvertHelper.intToBytes(allSettingBean.getEndMinute())[3];
        AllSetting[7] = ConvertHelper.intToBytes(allSettingBean.getOpenState())[3];
        return AllSetting;
    }

    public AllSettingData handler(byte[] value) {
        Logger.t(TAG).i("处理所有设置的命令");
        AllSettingData mAllSettingData = getAllsettingData(value);
        saveSpvarity(mAllSettingData);
        return mAllSettingData;
    }

    private void saveSpvarity(AllSettingData allSettingData) {
        // A null value means the reply was too short to parse.
        if (allSettingData == null) {
            return;
        }
        ALLSETTINGTYPE type = allSettingData.getType();
        ALLSETTIN_OPRATE oprateResult = allSettingData.getOprateResult();
        // Failure and unknown replies change nothing. Only successful setting or read results go
        // on to storage.
        if (oprateResult==ALLSETTIN_OPRATE.READ_FAIL||oprateResult==ALLSETTIN_OPRATE.SETTING_FAIL||oprateResult==ALLSETTIN_OPRATE.UNKONW) {
            return;
        }if(type.equals(ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR)){
            int isopen=allSettingData.getIsOpen();
            // isOpen 0 stores false and 1 stores true, while any other value leaves the saved
            // preference unchanged.
            if (isopen==0) {
                SpUtil.saveBoolean(mContext, "is_open_spoh2_night_monitor",false);
            }else if(isopen==1){
                SpUtil.saveBoolean(mContext, "is_open_spoh2_night_monitor",true);}
            }
        }
    /**
     * Every byte maps to SPO2H_NIGHT_MONITOR, the only constant of the enum.
     */
    private static ALLSETTINGTYPE getType(byte cmdType) {
        ALLSETTINGTYPE type;
        if (cmdType == (byte) 0x00) {
            type = ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR;
        } else {
            type = ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR;
        }
        return type;
    }

    private byte getTypeCmd(ALLSETTINGTYPE type) {
        byte cmdType = 0x00;
        switch (type) {
            case SPO2H_NIGHT_MONITOR:
                break;
            default:
                break;
        }
        return cmdType;
    }

    public enum ALLSETTINGTYPE {
        SPO2H_NIGHT_MONITOR
    }

    public static ALLSETTIN_OPRATE getAllSettingStatus(byte[] value) {
        ALLSETTIN_OPRATE allsettingData;
        // Shorter replies are UNKONW. getAllsettingData already rejects anything under 20 bytes,
        // so only direct callers reach this branch.
        if (value.length < 9) {
            allsettingData = ALLSETTIN_OPRATE.UNKONW;
            return allsettingData;
        }
        // Byte 3 picks setting (0x00) or read (0x01), and any other byte 3 is UNKONW. Byte 1 gives
        // the outcome, where 0x01 is success and any other value is failure. For example, byte 3 =
        // 0x01 with byte 1 = 0x01 gives READ_SUCCESS.
        if (value[3] == (byte) 0x00) {
            if (value[1] == (byte) 0x01) {
                allsettingData = ALLSETTIN_OPRATE.SETTING_SUCCESS;
            } else {
                allsettingData = ALLSETTIN_OPRATE.SETTING_FAIL;
            }
        } else if (value[3] == (byte) 0x01) {
            if (value[1] == (byte) 0x01) {
                allsettingData = ALLSETTIN_OPRATE.READ_SUCCESS;
            } else {
                allsettingData = ALLSETTIN_OPRATE.READ_FAIL;
            }
        } else {
            allsettingData = ALLSETTIN_OPRATE.UNKONW;
        }
        return allsettingData;
    }

    /**
     * 解析返回的设置数据：操作、开始时分、结束时分和开关状态
     *
     * @return
     */

    public static AllSettingData getAllsettingData(byte[] value) {
        AllSettingData allsettingData;
        // Only bytes up to index 8 are read, but any reply under 20 bytes is still rejected with
        // null.
        if (value.length < 20) {
            allsettingData = null;
            return allsettingData;
        }
        int[] Arr = ConvertHelper.byte2HexToIntArr(value);
        ALLSETTIN_OPRATE allSettingStatus = getAllSettingStatus(value);
        ALLSETTINGTYPE type = getType(value[2]);
        // The operation field is byte 3, the same byte getAllSettingStatus uses to choose setting
        // or read. Bytes 4-7 hold the time window and byte 8 the switch, each one byte later than
        // in the outgoing command.
        int oprate = Arr[3];
        int startHour = Arr[4];
        int startMinute = Arr[5];

        int endHour = Arr[6];
        int endMinute = Arr[7];
        int isOpen = Arr[8];
        allsettingData = new AllSettingData(type, startHour, startMinute, endHour, endMinute, oprate, allSettingStatus, isOpen);
        return allsettingData;
    }

    /**
     * getAllSettingStatus produces only SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL and
     * UNKONW.
     */
    public enum ALLSETTIN_OPRATE {
        OPEN_SUCCESS,
        OPEN_FAIL,
        CLOSE_SUCCESS,
        CLOSE_FAIL,
        SETTING_SUCCESS,
        SETTING_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW,
    }
}
