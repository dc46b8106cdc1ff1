/*
 * Turns a received BLE packet into a broadcast action name. getAction accepts only the battery
 * read, battery config and blood-pressure read characteristics and hands the packet's first byte
 * to getBatteryService, whose switch maps each head byte from BleProfile to its action string.
 * Other characteristics give an empty string and unknown heads give a fixed placeholder text, so
 * callers see three kinds of result.
 */
package com.selnomex.jetsportpro1.ble;

import java.util.UUID;

/**
 * Implements BleProfile only so the UUIDs, heads and action strings can be used without
 * qualification; it keeps no instance state.
 */
public class BleProfileUtil implements BleProfile {

    private static final String TAG = BleProfileUtil.class.getSimpleName();

    /**
     * 根据特征UUID和数据包头得到对应广播
     */
    public static String getAction(UUID uuid, byte[] datas) {
        // Stays empty for every characteristic other than the three tested below, including
        // BP_CONFIG_UUID and all OAD UUIDs.
        String action = "";
        // uuid must be non-null because equals is called on it.
        if (uuid.equals(BATTERY_READ_UUID) || uuid.equals(BATTERY_CONFIG_UUID) || uuid.equals(BP_READ_UUID)) {
            // datas must hold at least one byte here, or datas[0] throws. Example: a notification
            // on BATTERY_READ_UUID starting with 0xA0 (HEAD_READ_BATTERY) yields
            // READ_BATTERY_OPRATE, read_battery_oprate.
            action = getBatteryService(datas[0]);
        }
        return action;
    }

    /**
     * 根据包头获得对应广播
     *
     * @param type 包头
     * @return 广播Action
     */
    private static String getBatteryService(byte type) {
        // Assigned on every branch, including default, so it is always set at the return.
        String action;
        // Case labels are byte constants, so a duplicated head value would not compile and each
        // head maps to at most one action; every head byte declared in BleProfile has a case.
        // Values above 0x7F compare as negative bytes on both sides, e.g. 0xE0 as -32.
        switch (type) {
            //实时模式
            case HEAD_SPORT_CURRENT_READ:
                action = READ_CURRENT_SPORT_OPRATE;
                break;
            case HEAD_PERSON_INFO:
                action = PERSON_INFO_OPRATE;
                break;
            //运动模式数据
            case HEAD_SPORT_MODEL_ORIGIN:
                action = SPORT_MODEL_OPRATE_ORIGIN;
                break;
            case HEAD_DEVICE_MSG_FUNCTION:
                action = DEVICE_MSG_OPRATE;
                break;
            //自动睡眠
            case HEAD_SLEEP:
                action = READ_BATTERY_SLEEP;
                break;
            //原始心率
            case HEAD_ORIGAL:
                action = READ_BATTERY_ORIGINAL;
                break;
            case HEAD_LONG_SEAT:
                action = LONG_SERAT_OPRATE;
                break;
            case HEAD_ALARM:
                action = ALARM_OPRATE;
                break;
            //夜间翻转抬手
            case HEAD_NIGHT_TURN:
                action = NIGHT_TURN_OPEATE;
                break;
            //电量
            case HEAD_READ_BATTERY:
                action = READ_BATTERY_OPRATE;
                break;
            case HEAD_DRINK:
                action = DRINK_OPRATE;
                break;
            case HEAD_SPORT_MODEL_CRC:
                action = SPORT_MODEL_CRC_OPRATE;
                break;
            case HEAD_BP_MODEL:
                action = BP_MODEL_OPRATE;
                break;
            case HEAD_BP:
                action = BP_OPRATE;
                break;
            //phonemessage
            case HEAD_PHONE_MESSAGE:
                action = PHONE_MESSAGE;
                break;
            //血氧与心率
            case HEAD_SPO2H_ORIGAL:
                action = READ_BATTERY_SPO2H_ORIGINAL;
                break;
            //手表功能
            case HEAD_DEVICE_FUNCTION:
                action = DEVICE_FUNCTION;
                break;
            case HEAD_SP_READ:
                action = SP_READ_OPRATE;
                break;
            case HEAD_FTG_READ:
                action = FTG_READ_OPRATE;
                break;
            case HEAD_BREATH_READ:
                action = BREATH_READ_OPRATE;
                break;
            case HEAD_RATE_CURRENT_READ:
                action = RATE_CURRENT_READ_OPRATE;
                break;
            case HEAD_SCREEN_LIGTH:
                action = SCREEN_LIGTH_OPRATE;
                break;
            case HEAD_SPORT_MODEL_OPENCLOSE:
                action = SPORT_MODEL_OPENCLOSE_OPRATE;
                break;
            case HEAD_HEART_WARING:
                action = HEART_WARING_OPRATE;
                break;
            case HEAD_WOMEN_MENSE_SETTING:
                action = WOMEN_MENSE_SETTING_OPRATE;
                break;
            case HEAD_CHANGE_WATCH_LANGUAGE:
                action = CHANGE_WATCH_LANGUAGE_OPRATE;
                break;
            case HEAD_FIND_PHONE_BY_WATCH:
                action = FIND_PHONE_BY_WATCH_OPERATE;
                break;
            case HEAD_PERSON_WATCH_SETTING:
                action = PERSON_WATCH_SETTING_OPRATE;
                break;
            case HEAD_TAKE_PHOTO:
                action = TAKE_PHOTO_OPRATE;
                break;
            case HEAD_CHECK_WEAR:
                action = CHECK_WEAR_OPRATE;
                break;
            case HEAD_DISCONNECT_WATCH:
                action = DISCONNECT_WATCH_OPRATE;
                break;
            case HEAD_ALARM_MULTI:
                action = MULTI_ALARM_OPRATE;
                break;
            case HEAD_FIND_WATCH_BY_PHON:
                action = FIND_WATCH_BY_PHON_OPRATE;
                break;
            case HEAD_HID_BIND:
                action = HID_BIND_OPRATE;
                break;
            case HEAD_DEVICE_DEBUG:
                action = DEVICE_DEBUG_OPRATE;
                break;
            case HEAD_READ_CURRENT_SPORT_SPORT_MODEL:
                action = READ_CURRENT_SPORT_SPORTMODEL_OPRATE;
                break;
            case HEAD_COUNT_DOWN:
                action = COUNT_DOWN_OPRATE;
                break;
            case HEAD_SEND_CONTENT_TO_WATCH:
                action = HEAD_SEND_CONTENT_TO_WATCH_OPRATE;
                break;
            case OAD_CMD_HEAD:
                action = OAD_CMD_OPRATE;
                break;
            case HEAD_DEVICE_NUMBER:
                action = DEVICE_NUMBER;
                break;
            case HEAD_READ_SCREEN_STYLE:
                action = READ_SCREEN_STYLE_OPRATE;
                break;
            case HEAD_ALL_SETTING:
                action = ALL_SETTING_OPRATE;
                break;
            case HEAD_PWD:
                action = BATTERY_PASSWROD_CHECK;
                break;
            default:
                // Any unlisted head returns this fixed non-empty text, so a non-empty result alone
                // does not show that the head was recognised.
                action = "没有添加Action";
                break;
        }
        return action;

    }
}
