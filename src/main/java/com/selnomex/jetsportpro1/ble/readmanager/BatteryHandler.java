/*
 * Builds device commands for reading the battery, setting the display language and entering
 * firmware-upgrade mode. Each command goes out as a local broadcast with action bbc_batter_server,
 * carrying the bytes as ble_cmd and a text label as ble_optinon. Replies come back through
 * handlerCmd, which decodes the battery level, saves it under info_battery_level and broadcasts
 * battery_update_level. The language command is derived from the default locale at the moment
 * settingLanguage runs.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.Locale;

/**
 * Description: 读取电量逻辑处理类（details）.
 */

public class BatteryHandler {

    private static final String TAG = BatteryHandler.class.getSimpleName();
    Context mContext;

    public BatteryHandler(Context context) {
        mContext = context;
    }

    /**
     * ble交互： 读取电量;
     */
    public void readBattery() {
        byte[] cmd = BleProfile.READ_BATTERY;
        sendCmd(cmd, "读取电量");
    }

    /**
     * ble交互： 设置语言
     */
    public void settingLanguage() {
        // Only the language code is passed on; the Traditional Chinese check reads the country
        // from the default locale itself.
        String language = Locale.getDefault().getLanguage();

        byte[] cmd = getLangageByte(language);
        sendCmd(cmd, "设置语言-中文");
    }
    /**
     * Byte 0 is the 0xf4 message id and byte 1 the language code. Byte 2 repeats byte 1, except
     * for Traditional Chinese, where it becomes 0x0c. Byte 4 is the Chinese flag, and bytes 3 and
     * 5 to 19 stay zero. For zh_TW this gives f4 01 0c 00 00, and for fr_FR it gives f4 09 09 00
     * 01.
     */
    private byte[] getLangageByte(String language){
        byte[] cmd = new byte[20];
        cmd[0] = (byte)(0xf4);

        cmd[1] = getCountryCmd(language);
        cmd[2] = cmd[1];
        if(isTraditionalChinese()){
            cmd[2] = (byte)(0x0c);
        }
        cmd[4] = isChina(language);
        return cmd;
    }

    /**
     * True for any zh locale whose country is not CN, including one with an empty country.
     */
    private boolean isTraditionalChinese(){
        String languageZh = Locale.getDefault().getLanguage().toString();
        String languageCountry = Locale.getDefault().getCountry().toString();
        if(languageZh.equalsIgnoreCase("zh") && !languageCountry.equalsIgnoreCase("cn")){
            return true;
        }
        return false;
    }

    /**
     * A language not listed here, such as nl, falls back to 0x02, the same code as English.
     */
    private byte getCountryCmd(String language){
        //默认是英文
        byte cmd = (byte)(0x02);
        if(language.equals(new Locale("zh").getLanguage())){
            cmd = (byte)(0x01);
        }else if(language.equals(new Locale("en").getLanguage())){
            cmd = (byte)(0x02);
        }else if(language.equals(new Locale("ja").getLanguage())){
            cmd = (byte)(0x03);
        }else if(language.equals(new Locale("ko").getLanguage())){
            cmd = (byte)(0x04);
        }else if(language.equals(new Locale("de").getLanguage())){
            cmd = (byte)(0x05);
        }else if(language.equals(new Locale("ru").getLanguage())){
            cmd = (byte)(0x06);
        }else if(language.equals(new Locale("es").getLanguage())){
            cmd = (byte)(0x07);
        }else if(language.equals(new Locale("it").getLanguage())){
            cmd = (byte)(0x08);
        }else if(language.equals(new Locale("fr").getLanguage())){
            cmd = (byte)(0x09);
        }else if(language.equals(new Locale("vi").getLanguage())){
            cmd = (byte)(0x0a);
        }else if(language.equals(new Locale("pt").getLanguage())){
            cmd = (byte)(0x0b);
        }
        return cmd;
    }

    /**
     * Works as a flag: 0x00 for Chinese and 0x01 for every other language.
     */
    private byte isChina(String language){
        byte cmd = (byte)(0x01);
        if(language.equals(new Locale("zh").getLanguage())){
            cmd = (byte)(0x00);
        }
        return cmd;
    }

    /**
     * @param cmd 要发送的命令
     */
    public void sendCmd(byte[] cmd, String oprate) {
        // The action and both extra keys must match what the receiving side registers for and
        // reads.
        Intent intentPass = new Intent("bbc_batter_server");
        intentPass.putExtra("ble_cmd", cmd);
        intentPass.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentPass);
    }

    /**
     * @param value 手环返回的数据
     */
    public void handlerCmd(byte[] value) {
        Logger.t(TAG).d("BatteryHandler handlercmd");
        getReturnData(value);
    }

    /**
     * 返回数据处理，保存电量并发送广播
     *
     * @param value 手环返回的数据
     */
    public void getReturnData(byte value[]) {
        // Replies shorter than five bytes are dropped without saving or broadcasting. The
        // broadcast has no extras, so listeners must read the level from the saved preference.
        if (value.length >= 5) {
            byte type = value[1];
            byte length = value[2];
            byte state = value[3];
            byte level = value[4];
            getBatteryModle(type);
            getBatteryState(state);
            int batteryLevel = getBatteryLevel(level);
            SpUtil.saveInt(mContext, "info_battery_level", batteryLevel);
            Intent batteryIntent = new Intent("battery_update_level");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(batteryIntent);
        }
    }

    /**
     * 唤醒和睡眠状态
     */
    private void getBatteryState(byte state) {
        byte state_wakeup = (byte) 0;
        byte state_sleep = (byte) 1;
    }

    /**
     * 获取电池电量
     */
    private int getBatteryLevel(byte level) {
        int batteryLevel = 0;
        byte batteryLevel_0 = (byte) 0;
        byte batteryLevel_1 = (byte) 1;
        byte batteryLevel_2 = (byte) 2;
        byte batteryLevel_3 = (byte) 3;
        byte batteryLevel_4 = (byte) 4;
        if (level == batteryLevel_0) {
        } else if (level == batteryLevel_1) {
            batteryLevel = 1;
        } else if (level == batteryLevel_2) {
            batteryLevel = 2;
        } else if (level == batteryLevel_3) {
            batteryLevel = 3;
        } else if (level == batteryLevel_4) {
            batteryLevel = 4;
        }
        return batteryLevel;
    }

    /**
     * 获取电池状态
     */
    private void getBatteryModle(byte state) {
        byte powerModel_Normal = (byte) 0;
        byte powerModel_Battering = (byte) 1;
        byte powerModel_Battery_low = (byte) 2;
        byte powerModel_Battery_full = (byte) 3;
    }

    /**
     * Static, so it needs a Context argument instead of mContext; it uses the same action and
     * extra keys as sendCmd.
     */
    public static void enterOadCmd(Context mContext) {
        Logger.t(TAG).e(" 发命令进入固件升级模式 ");
        Intent ota_intent = new Intent("bbc_batter_server");
        ota_intent.putExtra("ble_cmd", BleProfile.OAD_CMD);
        ota_intent.putExtra("ble_optinon", "发命令进入固件升级模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(ota_intent);
    }
}
