/*
 * Builds 20-byte alarm commands for the BLE device, hands them out as local broadcasts, and
 * applies the device's 20-byte replies to the stored alarm table. readingAlarm, settingAlarm and
 * clearAlarm each encode through getAlarmCmd and broadcast the bytes under the "ble_cmd" extra. A
 * read command carries a CRC16 computed over the stored alarms (getCrcByte, getAlarmBytesByBean).
 * handlerMultiAlarm dispatches each reply on its byte 4 and saves or deletes rows. Read replies
 * pile up in readAlarmList until the final packet, so readingAlarm must be called before a read
 * starts.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.MultiAlarmBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.AlarmCrcUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiAlarmHandler {

    private static final String TAG = MultiAlarmHandler.class.getSimpleName();
    /**
     * Used for every broadcast, SQL helper and preference lookup, so it must stay valid for the
     * life of the handler.
     */
    private Context mContext;


    /**
     * Raw read-reply packets in arrival order; only readingAlarm empties it, so a read that
     * arrives without that reset adds to the previous read's packets.
     */
    private List<byte[]> readAlarmList;


    /**
     * Outcome that handlerMultiAlarm returns for each device reply.
     */
    public enum MultiAlarmOprate {
        SETTING_SUCCESS,
        SETTING_FAIL,
        CLEAR_SUCCESS,
        CLEAR_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW
    }

    /**
     * Operation code written to byte 1 of outgoing commands; replies echo it in byte 4, where
     * handlerMultiAlarm compares read against this field but setting and clear against literal
     * 0x01 and 0x00.
     */
    public final static byte oprate_read = 0x02;
    public byte oprate_setting = 0x01;
    public byte oprate_clear = 0x00;


    public MultiAlarmHandler(Context context) {
        mContext = context;
        readAlarmList = new ArrayList<>();
    }

    /**
     * Dropping old packets here makes the next read reply sequence start a fresh list for
     * handlerMultiAlarm.
     */
    public void readingAlarm() {
        if (!readAlarmList.isEmpty()) {
            readAlarmList.clear();
        }
        Logger.t(TAG).i("writeCharacteristic alarm_oprate=" + "读取闹钟");
        byte[] cmd = getAlarmCmd(null, oprate_read);
        // The command goes out only as a local broadcast with this action; "ble_optinon" carries a
        // readable label alongside the bytes.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "读取闹钟");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void settingAlarm(MultiAlarmBean multiAlarmBean) {
        byte[] cmd = getAlarmCmd(multiAlarmBean, oprate_setting);
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "设置闹钟");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void clearAlarm(MultiAlarmBean multiAlarmBean) {
        byte[] cmd = getAlarmCmd(multiAlarmBean, oprate_clear);
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "清除闹钟");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * 闹钟的设置、清除、读取统一封装
     */
    public byte[] getAlarmCmd(MultiAlarmBean alarmBean, byte oprate) {
        // Byte 0 is always 0xB9. A read puts 0x02 in byte 1 and the CRC in bytes 18-19, and the
        // rest stays zero. Setting or clearing with a bean uses bytes 1-7 for op, id, hour,
        // minute, open flag, repeat mask and scene, plus a date in bytes 8-11. A null bean leaves
        // only 0xFF in byte 1, for either op.
        byte[] pByte = new byte[20];
        pByte[0] = (byte) 0xB9;
        if (oprate == oprate_read) {
            pByte[1] = 0x02;
            System.arraycopy(getCrcByte(), 0, pByte, 18, 2);

        } else {

            if (alarmBean == null) {
                pByte[1] = (byte) 0xFF;
            } else {
                int alarmId = alarmBean.getAlarmId();
                int isopen = alarmBean.isOpen() ? 1 : 0;
                int hour = alarmBean.getAlarmHour();
                int miute = alarmBean.getAlarmMinute();
                int repeart = alarmBean.getRepeatIntStatus();
                int scene = alarmBean.getScene();
                String date = alarmBean.getUnRepeatDate();
                pByte[1] = oprate;
                pByte[2] = ConvertHelper.loUint16((short) alarmId);
                pByte[3] = ConvertHelper.loUint16((short) hour);
                pByte[4] = ConvertHelper.loUint16((short) miute);
                pByte[5] = (byte) isopen;
                pByte[6] = ConvertHelper.loUint16((short) repeart);
                pByte[7] = ConvertHelper.loUint16((short) scene);

                // Only one-shot alarms (repeat mask 0) with a real date carry one; "0000-00-00"
                // marks no date, and bytes 8-11 then stay zero.
                if (alarmBean.getRepeatIntStatus() == 0 && !TextUtils.equals("0000-00-00", date)) {
                    System.arraycopy(getDateByte(date), 0, pByte, 8, 4);
                }

                Logger.t(TAG).i("getAlarmCmd=" +
                        Arrays.toString(ConvertHelper.byte2HexToStrArr(pByte)));

            }

        }

        return pByte;
    }

    /**
     * 读取闹钟时，根据sql里面存储的闹钟计算crc16校验
     */
    private byte[] getCrcByte() {
        // Encodes each stored alarm as 10 bytes in list order and returns the CRC16 of the whole
        // run, with the loUint16 result first and hiUint16 second. Three alarms give 30 input
        // bytes. A null or empty list returns two zero bytes.
        byte[] pByte = new byte[2];
        List<MultiAlarmBean> multiAlarmList = SqlHelperUtil.getInstance(mContext).getMultiAlarmListbyMac();
        if (multiAlarmList == null || multiAlarmList.isEmpty())
            return pByte;
        int alarmDataLength = multiAlarmList.size() * 10;
        byte[] alarmMultiDataBytes = new byte[alarmDataLength];
        for (int i = 0; i < multiAlarmList.size(); i++) {
            MultiAlarmBean alarmBean = multiAlarmList.get(i);
            // A one-shot alarm whose time has passed is switched off and saved before encoding, so
            // both the CRC and the table show it as closed.
            if (alarmBean.getRepeatIntStatus() == 0 && isOverToday(alarmBean)) {
                Logger.t(TAG).i("getCrcByte=" + alarmBean.toString() + ", 这天的闹钟已经过期，更换标志位");
                alarmBean.setOpen(false);
                alarmBean.save();
            }

            byte[] alarmByte = getAlarmBytesByBean(alarmBean);
            System.arraycopy(alarmByte, 0, alarmMultiDataBytes, i * 10, 10);

            Logger.t(TAG).i("alarmMultiDataBytes-->" +
                    Arrays.toString(ConvertHelper.byte2HexToStrArr(alarmMultiDataBytes)));
        }
        int crcValue = AlarmCrcUtil.getAlarmCrc16(alarmMultiDataBytes);
        Logger.t(TAG).i("alarmMultiDataBytes crcValue-->" + crcValue + ","
                + "16进制：" + Arrays.toString(ConvertHelper.byte2HexToStrArr(ConvertHelper.intToBytes(crcValue))));
        pByte[0] = ConvertHelper.loUint16((short) crcValue);
        pByte[1] = ConvertHelper.hiUint16((short) crcValue);

        return pByte;
    }

    /**
     * 根据闹钟bean，转换为对应的10字节数据
     */
    private byte[] getAlarmBytesByBean(MultiAlarmBean multiAlarmBean) {
        // Same field order as command bytes 2-11. Here the year goes through loUint16/hiUint16
        // directly rather than the hex-string path of getDateByte, and the date bytes stay zero
        // unless repeat is 0 and the date is real.
        byte[] cmd = new byte[10];

        cmd[0] = ConvertHelper.loUint16((short) multiAlarmBean.getAlarmId());
        cmd[1] = ConvertHelper.loUint16((short) multiAlarmBean.getAlarmHour());
        cmd[2] = ConvertHelper.loUint16((short) multiAlarmBean.getAlarmMinute());
        cmd[3] = multiAlarmBean.isOpen() == true ? (byte) 0x01 : 0x00;
        cmd[4] = ConvertHelper.loUint16((short) multiAlarmBean.getRepeatIntStatus());
        cmd[5] = ConvertHelper.loUint16((short) multiAlarmBean.getScene());
        String date = multiAlarmBean.getUnRepeatDate();
        // Calls equals on the date itself, so the bean's date must not be null here.
        if (multiAlarmBean.getRepeatIntStatus() == 0 && !date.equals("0000-00-00")) {
            TimeBean bean = DateUtil.getDateBean(date);
            int year = bean.getYear();
            int mouth = bean.getMonth();
            int day = bean.getDay();
            cmd[6] = ConvertHelper.loUint16((short) year);
            cmd[7] = ConvertHelper.hiUint16((short) year);
            cmd[8] = ConvertHelper.loUint16((short) mouth);
            cmd[9] = ConvertHelper.loUint16((short) day);
        }
        Logger.t(TAG).i("getAlarmBytesByBean=" +
                multiAlarmBean.toString() + ",byte->" +
                Arrays.toString(ConvertHelper.byte2HexToStrArr(cmd)));

        return cmd;
    }


    /**
     * 是否已经过期
     */
    public static boolean isOverToday(MultiAlarmBean alarmBean) {
        // True only when the date is real and either lies on the past side of today (compare > 0)
        // or is today with an alarm minute-of-day at or before now. The repeat mask is not
        // checked, so callers test it first.
        boolean result = false;
        String date = alarmBean.getUnRepeatDate();
        int hour = alarmBean.getAlarmHour();
        int minute = alarmBean.getAlarmMinute();
        if (date.equals("0000-00-00")) {
            Logger.t(TAG).i("getCrcByte=" +
                    alarmBean.toString() + ", 这天的日期有误，repeart=0,date=0000-00-00");
        } else {
            int compare = DateUtil.getDiffDaybetweenDate(date, DateUtil.getToday());
            if (compare < 0) {
                Logger.t(TAG).i("getCrcByte="
                        + alarmBean.toString() + "闹钟日期>当前日期");
            } else if (compare == 0) {
                Logger.t(TAG).i("getCrcByte="
                        + alarmBean.toString() + "闹钟日期=当前日期");

                // Worked example with the alarm set for 07:30, which is minute 450. At 07:30 now
                // is 450, which equals it, so the alarm counts as expired. At 07:29 now is 449,
                // which is less, so it does not.
                int alarmtimeMiute = hour * 60 + minute;
                int currentMiute = TimeBean.getSysHour() * 60 + TimeBean.getSysMiute();
                if (alarmtimeMiute > currentMiute) {
                    Logger.t(TAG).i("闹钟时间>当前时间");

                } else if (alarmtimeMiute == currentMiute) {
                    Logger.t(TAG).i("闹钟时间=当前时间");
                    result = true;
                } else {
                    Logger.t(TAG).i("闹钟时间<当前时间");
                    result = true;

                }


            } else {
                Logger.t(TAG).i("getCrcByte="
                        + alarmBean.toString() + "闹钟日期<当前日期");
                result = true;
            }


        }
        return result;
    }


    /**
     * 根据日期转byte，年份低位在前，高位在后
     */
    private byte[] getDateByte(String date) {
        // Bytes 0-1 hold the year, low byte first, and bytes 2-3 hold month and day.
        byte[] pByte = new byte[4];
        TimeBean dateBean = DateUtil.getDateBean(date);
        int year = dateBean.getYear();
        int mouth = dateBean.getMonth();
        int day = dateBean.getDay();
        // Padding to four hex digits only works for years 256-4095, which have three hex digits.
        // Example: 2024 gives "7e8", then "07e8", so byte 1 gets "07" and byte 0 gets "e8".
        String hexYear = "0" + Integer.toHexString(year);
        pByte[1] = ConvertHelper.HexStringToBinary(hexYear.substring(0, 2))[0];
        pByte[0] = ConvertHelper.HexStringToBinary(hexYear.substring(2, 4))[0];
        pByte[2] = ConvertHelper.loUint16((short) mouth);
        pByte[3] = ConvertHelper.loUint16((short) day);

        Logger.t(TAG).i("getDateByte=" + date + ",byte-->" +
                Arrays.toString(ConvertHelper.byte2HexToStrArr(pByte)));
        return pByte;
    }


    /**
     * 处理手环返回的闹钟读取、设置、清除结果
     */
    public MultiAlarmOprate handlerMultiAlarm(byte[] data) {
        // In a reply, byte 4 echoes the operation and byte 1 equal to 0x01 means success. Anything
        // shorter than 20 bytes is rejected before any index is read.
        MultiAlarmOprate oprate;

        Logger.t(TAG).i("handlerMultiAlarm->" +
                Arrays.toString(ConvertHelper.byte2HexToStrArr(data)));


        if (data.length < 20) {
            return MultiAlarmOprate.UNKONW;
        }


        // Every successful read packet returns READ_SUCCESS, even one that isAlarmValit rejects
        // and that is not kept.
        if (data[4] == oprate_read) {
            if (data[1] == 0x01) {
                if (isAlarmValit(data)) {
                    readAlarmList.add(data);
                    // When byte 2 equals byte 3, the packet is taken as the last of the read. The
                    // table is then emptied and every collected packet is saved, but only if this
                    // final packet itself passed isAlarmValit.
                    if (data[2] == data[3]) {
                        Logger.t(TAG).e("清除闹钟，目的是为了保存闹钟");
                        SqlHelperUtil.getInstance(mContext).clearAllMultiAlarm();
                        // The inserts run in one ActiveAndroid transaction. If a save throws,
                        // finally still ends it without marking success, so none of them commit;
                        // the earlier clear is outside the transaction.
                        ActiveAndroid.beginTransaction();
                        try {
                            for (byte[] alarms : readAlarmList) {
                                saveMultiAlarm(alarms);
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                    }
                }
                oprate = MultiAlarmOprate.READ_SUCCESS;
            } else {
                Logger.t(TAG).e("清除闹钟，因为读取失败");
                // A failed read also wipes the stored alarms, leaving the table empty rather than
                // stale.
                SqlHelperUtil.getInstance(mContext).clearAllMultiAlarm();
                oprate = MultiAlarmOprate.READ_FAIL;
            }
        } else if (data[4] == 0x01) {
            if (data[1] == 0x01) {
                saveMultiAlarm(data);
                oprate = MultiAlarmOprate.SETTING_SUCCESS;
            } else {
                oprate = MultiAlarmOprate.SETTING_FAIL;
            }
        } else if (data[4] == 0x00) {
            if (data[1] == 0x01) {
                // On a successful clear, the deleted alarm's id is taken from reply byte 5.
                int alarmIds = ConvertHelper.byte2HexToIntArr(data)[5];
                SqlHelperUtil.getInstance(mContext).clearMultiAlarmById(alarmIds);
                oprate = MultiAlarmOprate.CLEAR_SUCCESS;
            } else {
                oprate = MultiAlarmOprate.CLEAR_FAIL;
            }
        } else {
            oprate = MultiAlarmOprate.UNKONW;
        }

        return oprate;
    }


    /**
     * True only when bytes 2, 3 and 5 are all nonzero. When bytes 2 and 3 are both zero, the
     * stored alarms are wiped as a side effect and false is returned.
     */
    private boolean isAlarmValit(byte[] data) {
        boolean result = false;
        if (data[2] == 0x00 || data[3] == 0x00) {
            if (data[2] == data[3]) {
                Logger.t(TAG).e("清除闹钟，因为读取到总包为0");
                SqlHelperUtil.getInstance(mContext).clearAllMultiAlarm();
            }
        } else if (data[5] == 0x00) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }


    /**
     * Reply layout: byte 5 is the id, 6 hour, 7 minute, 8 open (1 means open), 9 repeat mask, 10
     * scene, 11-12 year (low byte first), 13 month, 14 day. The row is keyed to the last connected
     * MAC, or "" if none is stored.
     */
    private void saveMultiAlarm(byte[] data) {
        Logger.t(TAG).e("保存闹钟");

        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        int[] value = ConvertHelper.byte2HexToIntArr(data);
        int alarm_id = value[5];
        int hour = value[6];
        int minute = value[7];
        boolean isOpen = value[8] == 1 ? true : false;
        String repeartStatus = getRepeartStatusStr(value[9]);
        int scene = value[10];


        String[] strArr = ConvertHelper.byte2HexToStrArr(data);
        // The year is rebuilt as hex text, high byte then low. With two-digit entries, bytes E8
        // and 07 give "07E8", which is 2024.
        String hexYear = strArr[12] + strArr[11];
        int year = Integer.valueOf(hexYear, 16);
        String years = year + "";

        int month = value[13];
        String monthS = month + "";
        int day = value[14];
        String dayS = day + "";
        if (year > 9999) {
            years = "9999";
        }
        // Pads the year to four digits: 0 gives "0000" and 123 gives "0123". All-zero date bytes
        // therefore produce the "0000-00-00" no-date marker that the encoders check for.
        if (year < 1000) {
            years = ("0000" + years).substring(years.length());
        }
        if (month < 10) {
            monthS = "0" + month;
        }

        if (day < 10) {
            dayS = "0" + day;
        }


        String date = years + "-" + monthS + "-" + dayS;
        MultiAlarmBean multiAlarmBean = new MultiAlarmBean(mac, alarm_id, hour, minute, repeartStatus, scene, date, isOpen);
        Logger.t(TAG).i("saveMultiAlarm save alarm=" + multiAlarmBean.toString());
        // An existing row with the same id is updated in place, so a new row is inserted only when
        // none matches.
        boolean isContain = isContainIds(alarm_id, multiAlarmBean);
        if (!isContain) {
            multiAlarmBean.save();
        }
    }

    /**
     * Scans the alarms for the current MAC. The first row with a matching id takes every field of
     * the new bean, including MAFlag, and is saved. Any later duplicates are left untouched.
     */
    private boolean isContainIds(int ids, MultiAlarmBean multiAlarmBean) {
        boolean isContain = false;

        List<MultiAlarmBean> alarmList = SqlHelperUtil.getInstance(mContext).getMultiAlarmListbyMac();
        for (MultiAlarmBean alarmBean : alarmList) {
            if (alarmBean.getAlarmId() == ids) {
                isContain = true;
                alarmBean.setMAFlag(multiAlarmBean.getMAFlag());
                alarmBean.setAlarmHour(multiAlarmBean.getAlarmHour());
                alarmBean.setAlarmMinute(multiAlarmBean.getAlarmMinute());
                alarmBean.setRepeatStatus(multiAlarmBean.getRepeatStatus());
                alarmBean.setScene(multiAlarmBean.getScene());
                alarmBean.setUnRepeatDate(multiAlarmBean.getUnRepeatDate());
                alarmBean.setOpen(multiAlarmBean.isOpen());
                alarmBean.save();
                break;
            }
        }
        return isContain;
    }

    /**
     * Left-pads the binary form of the mask to seven characters: 5 gives "101" and then "0000101",
     * and 0 gives "0000000". Values above 127 fall back to "0000000".
     */
    private String getRepeartStatusStr(int value) {
        String result = "0000000";
        if (value <= 0b1111111) {
            String binStr = Integer.toBinaryString(value);
            result = result + binStr;
            result = result.substring(binStr.length());
        }
        return result;
    }

}
