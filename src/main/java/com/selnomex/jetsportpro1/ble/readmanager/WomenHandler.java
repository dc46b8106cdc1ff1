/*
 * Builds 20-byte BLE commands, led by byte 133, that set or query the women's-health mode on the
 * band. Commands are not written here: each goes into a local broadcast with action
 * "bbc_batter_server", the bytes under "ble_cmd" and a label under "ble_optinon", for a receiver
 * to send. The setting command is filled from a WomenBean, and the status byte taken from
 * WomenStatus decides which fields it carries. getReturnData only logs the band's reply as hex.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class WomenHandler {

    private static final String TAG = WomenHandler.class.getSimpleName();
    private Context mContext;

    public WomenHandler(Context context) {
        mContext = context;
    }

    /**
     * 设置女性模式数据状态
     *
     * @param womenBean womenBean
     */
    public void settingWomenStatus(WomenBean womenBean) {
        // false selects the setting command; true would return just the header with status 5.
        byte[] cmd = getSettingWomenByte(womenBean, false);
        Intent inten = new Intent("bbc_batter_server");
        inten.putExtra("ble_cmd", cmd);
        inten.putExtra("ble_optinon", "设置女性状态");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(inten);

        Logger.t(TAG).e("设置女性状态：" + ConvertHelper.byte2HexForShow(cmd));

    }

    /**
     * 读取女性模式数据状态
     */
    public void readWomenStatus() {
        byte[] cmd = readSettingWomenByte();
        Intent inten = new Intent("bbc_batter_server");
        inten.putExtra("ble_cmd", cmd);
        inten.putExtra("ble_optinon", "读取女性状态");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(inten);

        Logger.t(TAG).e("读取女性状态：" + ConvertHelper.byte2HexForShow(cmd));
    }

    /**
     * Query command: 133 then status 5, the same status getWomenStatus gives when reading.
     */
    private byte[] readSettingWomenByte() {
        int defaultLenght = 20;
        byte[] cmd = new byte[defaultLenght];
        cmd[0] = (byte) 133;
        cmd[1] = (byte) 5;
        return cmd;
    }

    private byte[] getSettingWomenByte(WomenBean womenBean, boolean isReadSetting) {
        int defaultLenght = 20;
        byte[] cmd = new byte[defaultLenght];
        int statusValue = womenBean.getWomenstatus();

        String meneslasterday = womenBean.getMeneslasterday();
        String menseIntervalStr = womenBean.getMenesInterval();
        String menselenghtStr = womenBean.getMenseLength();

        String mamamiBabyBirthday = womenBean.getBabybirthday();
        String mamamiBabySex = womenBean.getBabygender();
        String preingExceptionDayStr = womenBean.getExpecteday();

        cmd[0] = (byte) 133;
        // The status byte also picks the layout: 0 sends only the header; 3 adds the expected day
        // in bytes 2-5; 1 and 2 add the last period date in 2-5, interval in 6 and length in 7 and
        // 13; 4 adds all of those plus baby birthday in 8-11 and sex in 12.
        cmd[1] = getWomenStatus(statusValue, isReadSetting);

        if (isReadSetting || cmd[1] == 0) {
            return cmd;
        }
        //女性的上次月经时间
        String temp = meneslasterday;
        // For status 3, bytes 2-5 carry the expected day in place of the last period date.
        if (cmd[1] == 3) {
            temp = preingExceptionDayStr;
        }
        byte[] menseLastCmd = getWomentLasterMense(temp);
        cmd[2] = menseLastCmd[0];
        cmd[3] = menseLastCmd[1];
        cmd[4] = menseLastCmd[2];
        cmd[5] = menseLastCmd[3];

        //等于3没有月经间隔与持续时间
        if (cmd[1] == 3) {
            return cmd;
        }
        //月经间隔
        cmd[6] = ConvertHelper.loUint16((short) getInterValueCmd(menseIntervalStr));
        //月经持续时间
        int menselenght = getInterValueCmd(menselenghtStr);
        cmd[7] = ConvertHelper.loUint16((short) menselenght);
        // The period length is written twice, into bytes 7 and 13.
        cmd[13] = ConvertHelper.loUint16((short) menselenght);

        if (cmd[1] == 1 || cmd[1] == 2) {
            return cmd;
        }
        //婴儿出生时间
        byte[] mamamiBabyBirthdayCmd = getBabyBirthday(mamamiBabyBirthday);
        cmd[8] = mamamiBabyBirthdayCmd[0];
        cmd[9] = mamamiBabyBirthdayCmd[1];
        cmd[10] = mamamiBabyBirthdayCmd[2];
        cmd[11] = mamamiBabyBirthdayCmd[3];
        //婴儿性别
        cmd[12] = getSexByte(mamamiBabySex);
        return cmd;
    }

    private byte getSexByte(String mamamiBabySex) {
        int cmd = 0;
        // 0 when no sex is set, 2 for exactly "F", 1 for any other text.
        if (TextUtils.isEmpty(mamamiBabySex)) {
            return (byte) cmd;
        }
        if (mamamiBabySex.equals("F")) {
            cmd = 2;
        } else {
            cmd = 1;
        }

        return (byte) cmd;
    }

    /**
     * 获取女性状态
     *
     * @param statuValue      statuValue
     * @param isReadSetting   isReadSetting
     * @return byte
     */
    private byte getWomenStatus(int statuValue, boolean isReadSetting) {

        WomenStatus mWomenStatus = WomenStatus.getStatusByValue(statuValue);
        byte statusCmd = 0;
        // A status not listed here leaves 0.
        switch (mWomenStatus) {
            case NONE:
                statusCmd = 0;
                break;
            case MENES:
                statusCmd = 1;
                break;
            case PREREADY:
                statusCmd = 2;
                break;
            case PREING:
                statusCmd = 3;
                break;
            case MAMAMI:
                statusCmd = 4;
                break;
        }
        // The read flag overrides any status with 5.
        if (isReadSetting) {
            statusCmd = 5;
        }
        return statusCmd;
    }

    private int getInterValueCmd(String menseStr) {
        if (TextUtils.isEmpty(menseStr)) {
            return 0;
        }
        return BaseUtil.getInterValue(menseStr);
    }

    private byte[] getWomentLasterMense(String lasterMense) {
        byte[] lasterMenseCmd = new byte[4];
        // An empty date encodes as four zero bytes.
        if (TextUtils.isEmpty(lasterMense)) {
            return lasterMenseCmd;
        }
        return getDateCmd(lasterMense);
    }

    private byte[] getBabyBirthday(String babyBirthday) {
        byte[] babyBirthDayCmd = new byte[4];
        if (TextUtils.isEmpty(babyBirthday)) {
            return babyBirthDayCmd;
        }
        return getDateCmd(babyBirthday);
    }

    private byte[] getDateCmd(String date) {
        byte[] timesByte = new byte[4];

        Date dateTime = DateUtil.str2Date(date);
        Calendar calenda = Calendar.getInstance();
        calenda.setTime(dateTime);
        int year = calenda.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to send January as 1.
        int month = calenda.get(Calendar.MONTH) + 1;
        int day = calenda.get(Calendar.DAY_OF_MONTH);

        // The year goes out as two big-endian bytes by padding its hex form to four digits: 2024
        // is 7e8, padded to 07e8, giving 0x07 and 0xE8. This holds for years 256 to 4095, whose
        // hex form has three digits.
        String yearStr = "0" + Integer.toHexString(year);

        timesByte[0] = ConvertHelper.HexStringToBinary(yearStr.substring(0, 2))[0];
        timesByte[1] = ConvertHelper.HexStringToBinary(yearStr.substring(2, 4))[0];
        // Month and day take one byte each.
        timesByte[2] = ConvertHelper.loUint16((short) month);
        timesByte[3] = ConvertHelper.loUint16((short) day);

        return timesByte;
    }

    /**
     * 记录女性状态返回的数据
     *
     * @param value 蓝牙返回数据
     */
    public static void getReturnData(byte[] value) {
        //未处理
        Logger.t(TAG).i("处理女性返回的数据[读取状态下的]->" + ConvertHelper.byte2HexForShow(value));
    }


}
