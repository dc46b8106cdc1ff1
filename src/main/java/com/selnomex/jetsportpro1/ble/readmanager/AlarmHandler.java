/*
 * Builds alarm commands for the device and decodes its replies. readingAlarm and settingAlarm send
 * command bytes in a local broadcast with action bbc_batter_server, and settingAlarm encodes
 * mAlarmList through getAlarmCmd. Replies go to handlerAlarm, which classifies them with
 * getReturnData. On a successful read, it stores the three alarm times and switches in preferences
 * through SpUtil.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.modle.Alarm;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.Arrays;
import java.util.List;

public class AlarmHandler {
    /**
     * settingAlarm only sends alarm data when this list holds exactly three alarms. It stays null
     * after the one-argument constructor, so it must be set before settingAlarm runs.
     */
    public List<Alarm> mAlarmList;
    private static final String TAG = AlarmHandler.class.getSimpleName();
    private Context mContext;


    public AlarmHandler(Context mContext) {
        this.mContext = mContext;
    }

    public AlarmHandler(Context mContext,List<Alarm> alarmList) {
        this(mContext);
        this.mAlarmList=alarmList;
    }


    /**
     * 读取闹钟
     */
    public void readingAlarm() {
        Logger.t(TAG).i("writeCharacteristic 写入alarm_oprate=读取闹钟");
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", BleProfile.ALARM_READ);
        btIntent.putExtra("ble_optinon", "读取闹钟");
        // The bytes come from BleProfile.ALARM_READ, and ble_optinon only carries a readable label
        // for the operation.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
    }

    /**
     * 设置闹钟
     */

    public void settingAlarm() {
        byte[] bytes = getAlarmCmd(mAlarmList);
        Intent btIntent = new Intent("bbc_batter_server");
        btIntent.putExtra("ble_cmd", bytes);
        btIntent.putExtra("ble_optinon", "设置闹钟");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(btIntent);
    }

    /**
     * 获取闹钟list，返回设置闹钟的命令
     *
     * @param alarmlist
     */

    public static byte[] getAlarmCmd(List<Alarm> alarmlist) {
        // The packet is a fixed 20 bytes with header 0xAB, and every byte not set below stays
        // zero.
        byte[] pByte = new byte[20];
        pByte[0] = (byte) 0xAB;
        // A list of any size other than three yields only the header and zeros, so a partial list
        // sends no alarm fields.
        if (alarmlist.size() != 3) {
            return pByte;
        }
        for (int i = 0; i < alarmlist.size(); i++) {
            int onOff = 0;
            if (alarmlist.get(i).isOpen()) {
                onOff = 1;
            } else {
                onOff = 0;
            }
            // getAlarmTime is split as a count of minutes, so 450 gives hour 7 and minute 30.
            int hour = (alarmlist.get(i).getAlarmTime()) / 60;
            int minute = (alarmlist.get(i).getAlarmTime()) % 60;
            if (i == 0) {
                // Only element 3 of the intToBytes result is kept, so each hour and minute goes
                // out as a single byte.
                pByte[1] = ConvertHelper.intToBytes(hour)[3];
                pByte[2] = ConvertHelper.intToBytes(minute)[3];
                pByte[3] = (byte) onOff;
            }
            if (i == 1) {
                pByte[4] = ConvertHelper.intToBytes(hour)[3];
                pByte[5] = ConvertHelper.intToBytes(minute)[3];
                pByte[6] = (byte) onOff;
            }
            if (i == 2) {
                pByte[7] = ConvertHelper.intToBytes(hour)[3];
                pByte[8] = ConvertHelper.intToBytes(minute)[3];
                pByte[9] = (byte) onOff;
            }
            // This is written on every pass, so byte 10 is 0x01 whenever the three alarms were
            // encoded.
            pByte[10] = (byte) 0X01;
        }
        return pByte;
    }

    public static AlarmOprate getReturnData(byte[] value) {
        AlarmOprate result = AlarmOprate.UNKONW;
        // Byte 11 is read below, so any shorter reply is UNKONW.
        if (value.length < 12) {
            return result;
        }
        // Byte 11 selects the operation, 0x01 for set and 0x06 for read. Byte 1 gives the outcome,
        // 0x01 for success and 0x00 for failure. Any other combination stays UNKONW.
        if (value[11] == (byte) 0x01) {
            if (value[1] == (byte) 0x01) {
                result = AlarmOprate.OPEN_SUCCESS;
            } else if (value[1] == (byte) 0x00) {
                result = AlarmOprate.OPEN_FAIL;
            }
        } else if (value[11] == (byte) 0x06) {
            if (value[1] == (byte) 0x01) {
                result = AlarmOprate.READ_SUCCESS;
            } else if (value[1] == (byte) 0x00) {
                result = AlarmOprate.READ_FAIL;
            }
        }
        return result;
    }

    public void handlerAlarm(byte[] value) {
        AlarmOprate boolBp = getReturnData(value);
        // READ_FAIL has no case here, so a failed read causes no action.
        switch (boolBp) {
            case OPEN_SUCCESS:
                Logger.t(TAG).i("open_success");
                break;
            case OPEN_FAIL:
                Logger.t(TAG).i("open_fail");
                break;
            case READ_SUCCESS:
                saveAlarm(value);
                break;
            case UNKONW:
                Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void saveAlarm(byte[] value) {
        if (value.length < 12) {
            return;
        }
        int[] arrInt = ConvertHelper.byte2HexToIntArr(value);
        Logger.t(TAG).i("READ_SUCCESS,save=" + Arrays.toString(arrInt));
        // The reply puts each alarm one byte later than the command does, with hour, minute and
        // switch at bytes 2-4, 5-7 and 8-10. Bytes of 7 and 30 give time1 = 7*60+30 = 450, the
        // same minute count that getAlarmTime uses.
        int time1 = arrInt[2] * 60 + arrInt[3];
        int time2 = arrInt[5] * 60 + arrInt[6];
        int time3 = arrInt[8] * 60 + arrInt[9];
        boolean switch1 = false, switch2 = false, switch3 = false;
        // Only the exact value 1 counts as on, and any other byte leaves the switch false.
        if (arrInt[4] == 1) {
            switch1 = true;
        }
        if (arrInt[7] == 1) {
            switch2 = true;
        }
        if (arrInt[10] == 1) {
            switch3 = true;
        }
        Logger.t(TAG).i("READ_SUCCESS,flag3=" + switch3);
        SpUtil.saveInt(mContext, "alarm_time_1", time1);
        SpUtil.saveInt(mContext, "alarm_time_2", time2);
        SpUtil.saveInt(mContext, "alarm_time_3", time3);
        SpUtil.saveBoolean(mContext, "alarm_open_1", switch1);
        SpUtil.saveBoolean(mContext, "alarm_open_2", switch2);
        SpUtil.saveBoolean(mContext, "alarm_open_3", switch3);

    }

    public enum AlarmOprate {
        OPEN_SUCCESS,
        OPEN_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW
    }

}
