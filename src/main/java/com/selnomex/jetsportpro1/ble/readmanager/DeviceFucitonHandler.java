/*
 * Turns raw device packets into stored feature flags and counts, all written through SpUtil under
 * fixed string keys. getDeviceReturnData reads a 20-byte function packet and uses byte 19 to tell
 * one layout from the other. getDeviceMsgSupportData maps per-app notification bytes through
 * saveMsgInfo and savePhoneMsgInfo. getDevicePersonWatchSetting reads a watch-settings packet of 6
 * or more bytes. The parsers mostly write true only on a positive byte and leave keys alone
 * otherwise, so the saveDeviceAll_1, saveDeviceAll_2 and savePersonWatchSettingFalse resets decide
 * what those keys hold when a packet leaves them untouched.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.Locale;

/**
 * Stateless holder of static parsers and resets; the only shared state is what they read and write
 * through SpUtil with the given Context.
 */
public class DeviceFucitonHandler {
    /**
     * Logger tag, the simple class name, used for every log line in this class.
     */
    private static final String TAG = DeviceFucitonHandler.class.getSimpleName();

    /**
     * Packets shorter than 20 bytes are ignored with no write. Byte values are compared against
     * 0x00 (not supported), 0x01 (open), 0x02 (supported but closed) and 0x03 (closed).
     */
    public static void getDeviceReturnData(Context context, byte[] bytes) {
        if (bytes.length >= 20) {
            /*not,open,notclose,close*/
            byte NOT_SUPVALUE = 0x00;
            byte OPEN_VALUE = 0x01;
            byte NOT_CLOSE_VALUE = 0x02;
            byte CLOSE_VALUE = 0x03;
            // The int array from ConvertHelper is used wherever a byte is stored as a number (day
            // counts, post numbers, screen count, alarm type). Raw bytes are used only for flag
            // comparisons.
            int[] bytesByteInt = ConvertHelper.byte2HexToIntArr(bytes);
            // A packet whose byte 19 is 0x02 uses the second layout, with countdown, data days,
            // nickname, HID, sport model, screen style and breath in bytes 1 to 7. Any other value
            // in byte 19 takes the else branch, with the first layout.
            if (bytes[19] == 0x02) {
                byte countdown_value = bytes[1];
                byte set_head_day_number = bytes[2];
                byte nickname_save_number = bytes[3];
                byte fuction_hid_value = bytes[4];
                byte fuction_sport_model_value = bytes[5];
                byte fuction_screen_style_repeat = bytes[6];
                byte fuction_breath_value = bytes[7];
                // Countdown and HID are set only when the byte is 0x01, and nothing here writes
                // false for them. A value of 0x02 or 0x00 keeps whatever saveDeviceAll_2 or an
                // earlier packet stored.
                if (countdown_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_countdown", true);
                }
                // A zero byte skips the write, so "fuction_data_day" and "nickname_post_number"
                // keep their earlier values, such as the 0 written by saveDeviceAll_2.
                if (set_head_day_number != 0x00){
                    int fuction_data_day_value = bytesByteInt[2];
                    SpUtil.saveInt(context, "fuction_data_day", fuction_data_day_value);
                }
                if (nickname_save_number != 0x00){
                    int nicknamePostNumber = bytesByteInt[3];
                    SpUtil.saveInt(context, "nickname_post_number", nicknamePostNumber);
                }
                if (fuction_hid_value == 0x01){
                    SpUtil.saveBoolean(context,"fuction_hid",true);
                }


                // Unlike the flags above, the sport model is written both ways. 0x00 clears the
                // flag and the day count. Any nonzero byte, for example 0x07, sets the flag and
                // the show flag and stores 7 as "sport_model_day".
                if (fuction_sport_model_value == 0x00) {
                    SpUtil.saveBoolean(context, "fuction_sport_model", false);
                    SpUtil.saveInt(context, "sport_model_day", 0);
                } else {
                    int fuction_sport_day_value = bytesByteInt[5];
                    SpUtil.saveBoolean(context, "fuction_sport_model", true);
                    SpUtil.saveBoolean(context, "fuction_sport_model_show", true);
                    SpUtil.saveInt(context, "sport_model_day", fuction_sport_day_value);
                }
                // The screen style count is always stored. The style flag is true only for two or
                // more styles, so a count of 1 gives false and a count of 3 gives true.
                int fuction_screen_count = bytesByteInt[6];
                SpUtil.saveInt(context, "fuction_screen_style_count", fuction_screen_count);
                if (fuction_screen_count < 2) {
                    SpUtil.saveBoolean(context, "fuction_screen_style", false);
                } else {
                    SpUtil.saveBoolean(context, "fuction_screen_style", true);
                }
                // Breath is false only for 0x00. Both 0x01 and every other value, including 0x02
                // and 0x03, store true.
                if (fuction_breath_value == NOT_SUPVALUE) {
                    SpUtil.saveBoolean(context, "fuction_breath", false);
                } else if (fuction_breath_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_breath", true);
                } else {
                    SpUtil.saveBoolean(context, "fuction_breath", true);
                }
            } else {
                // First layout: bytes 1 to 13 and 15 to 18 each carry one feature. Most of them
                // only ever turn a key on.
                byte fuction_bp_value = bytes[1];
                byte fuction_drink_value = bytes[2];
                byte fuction_long_seat_value = bytes[3];
                byte fuction_heat_warming_value = bytes[4];
                byte fuction_wechat_sport_value = bytes[5];
                byte fuction_camera_value = bytes[6];
                byte fuction_ftg_value = bytes[7];
                byte fuction_sp_value = bytes[8];
                byte msg_post_number_value = bytes[9];
                byte heart_warning_value = bytes[10];
                byte night_turnsetting_value = bytes[11];
                byte fuction_women_value = bytes[12];
                byte fuction_screenlight_value = bytes[13];
                byte kmIsNewFuction = bytes[15];
                byte angioAdjusterFuction = bytes[16];
                byte multiAlarm = bytes[17];
                byte heartDetect = bytes[18];

                // Blood pressure support also sets "is_have_connect_bp_device". saveDeviceAll_1
                // resets "fuction_bp" but not this key, so it stays true after a later device
                // without the feature.
                if (fuction_bp_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_bp", true);
                    SpUtil.saveBoolean(context, "is_have_connect_bp_device", true);

                }
                if (fuction_drink_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_drink", true);
                }
                if (fuction_long_seat_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_longseat", true);
                }
                if (fuction_heat_warming_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_heatwaring", true);
                }
                if (fuction_wechat_sport_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_wechat_sport", true);
                }
                if (fuction_camera_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_camera", true);
                }
                if (fuction_sp_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_spo2h", true);
                    SpUtil.saveBoolean(context, "fuction_spo2h_show", true);
                }
                if (fuction_ftg_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "fuction_ftg", true);
                }
                // A zero byte leaves "msgPostNumber" unchanged, which after saveDeviceAll_1 is 4.
                // Any nonzero byte stores its int value instead.
                if (msg_post_number_value != 0x00){
                    Logger.t(TAG).e("msgPostNumber："+bytesByteInt[9]);
                    SpUtil.saveInt(context, "msgPostNumber",bytesByteInt[9]);
                }
                if (heart_warning_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "heartWaringFuction", true);
                }
                if (night_turnsetting_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "nightTurnsettingFuction", true);
                }
                /*女性功能：1、3 直接支持，2 只在中文或英文系统下支持*/
                if (fuction_women_value == OPEN_VALUE || fuction_women_value == CLOSE_VALUE) {
                    // For 0x01 or 0x03, both women keys are set and a local "have_connect_watch"
                    // broadcast goes to in-process receivers. Other values (0x00 or above 0x03)
                    // write nothing.
                    SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);
                    SpUtil.saveBoolean(context, "fuction_have_women", true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                } else if (fuction_women_value == NOT_CLOSE_VALUE) {
                    // For 0x02 the same writes and broadcast happen only when the default locale's
                    // language code is "zh" or "en". Under "fr", for example, nothing is stored.
                    String language = Locale.getDefault().getLanguage();
                    boolean isZh = language.equals("zh");
                    boolean isEn = language.equals("en");
                    if (isZh) {
                        SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);
                        SpUtil.saveBoolean(context, "fuction_have_women", true);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                    } else if (isEn) {
                        SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);
                        SpUtil.saveBoolean(context, "fuction_have_women", true);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                    }
                }
                if (fuction_screenlight_value == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "have_connect_screenlight", true);
                }
                // "km_is_new" and "angio_Adjuster" are only set true here. Their false state comes
                // from savePersonWatchSettingFalse, not from saveDeviceAll_1.
                if (kmIsNewFuction == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "km_is_new", true);
                }
                if (angioAdjusterFuction == OPEN_VALUE) {
                    SpUtil.saveBoolean(context, "angio_Adjuster", true);
                }
                // Any nonzero alarm byte enables "multi_alarm" and stores that byte's int value as
                // the alarm type. For example, 0x02 stores type 2.
                if (multiAlarm == 0x00){
                    SpUtil.saveBoolean(context,"multi_alarm",false);
                }else {
                    SpUtil.saveBoolean(context,"multi_alarm",true);
                    SpUtil.saveInt(context,"multi_alarm_type",bytesByteInt[17]);
                }
                // Here a zero byte marks heart detection as present and also sets
                // "is_have_connect_heart_detect". 0x01 clears only the function flag. Any other
                // value writes nothing.
                if (heartDetect == 0x00){
                    SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", true);
                    SpUtil.saveBoolean(context, "is_have_connect_heart_detect",true);
                    Logger.t(TAG).i("连接过有心率的表,true,,"+"心率功能,true");
                }else if (heartDetect == 0x01){
                    Logger.t(TAG).i("心率功能,false");
                    SpUtil.saveBoolean(context, "is_have_fuction_heart_detect",false);
                }
            }
        }
    }

    /**
     * Needs at least 20 bytes and logs the packet as hex before parsing. Bytes 2 and 3 are phone
     * call and message. Bytes 4 to 16 are individual apps, and byte 19 is the catch-all "other"
     * entry.
     */
    public static void getDeviceMsgSupportData(Context context, byte[] bytes) {
        if (bytes.length >= 20) {
            Logger.t(TAG).i("getDeviceMsgSupportData=" + ConvertHelper.byte2HexForShow(bytes));
            byte call_supoort_value = bytes[2];
            byte note_supoort_value = bytes[3];
            byte other_supoort_value = bytes[19];
            byte wechat_supoort_value = bytes[4];
            byte qq_supoort_value = bytes[5];
            byte sina_supoort_value = bytes[6];
            byte facebook_supoort_value = bytes[7];
            byte twitter_supoort_value = bytes[8];
            byte flickr_supoort_value = bytes[9];
            byte linkedin_supoort_value = bytes[10];
            byte whatsapp_supoort_value = bytes[11];
            byte line_supoort_value = bytes[12];
            byte instagram_supoort_value = bytes[13];
            byte snapchat_supoort_value = bytes[14];
            byte skype_supoort_value = bytes[15];
            byte gmail_supoort_value = bytes[16];
            /*phone*/
            savePhoneMsgInfo(context, call_supoort_value, "msg_is_open_phonecall");
            // Phone entries keep a single open key with no separate support key, because
            // savePhoneMsgInfo folds "not supported" and "closed" together.
            savePhoneMsgInfo(context, note_supoort_value, "msg_is_open_phonenote");
            /*app*/
            saveMsgInfo(context,other_supoort_value,"msg_is_support_other", "msg_is_open_other");
            // Each app gets a support key and an open key, written in the same order for every
            // app. For example, wechat byte 0x02 stores support true and open false.
            saveMsgInfo(context, wechat_supoort_value, "msg_is_support_wechat", "msg_is_open_wechat");
            saveMsgInfo(context, qq_supoort_value, "msg_is_support_qq", "msg_is_open_qq");
            saveMsgInfo(context, sina_supoort_value, "msg_is_support_sina", "msg_is_open_sina");
            saveMsgInfo(context, facebook_supoort_value, "msg_is_support_facebook", "msg_is_open_facebook");
            saveMsgInfo(context, twitter_supoort_value, "msg_is_support_twitter", "msg_is_open_twitter");
            saveMsgInfo(context, flickr_supoort_value, "msg_is_support_flickr", "msg_is_open_flickr");
            saveMsgInfo(context, linkedin_supoort_value, "msg_is_support_linkedin", "msg_is_open_linkedin");
            saveMsgInfo(context, whatsapp_supoort_value, "msg_is_support_whatsapp", "msg_is_open_whatsapp");
            saveMsgInfo(context, line_supoort_value, "msg_is_support_line", "msg_is_open_line");
            saveMsgInfo(context, instagram_supoort_value, "msg_is_support_instagram", "msg_is_open_instagram");
            saveMsgInfo(context, snapchat_supoort_value, "msg_is_support_snapchat", "msg_is_open_snapchat");
            saveMsgInfo(context, skype_supoort_value, "msg_is_support_skype", "msg_is_open_skype");
            saveMsgInfo(context, gmail_supoort_value, "msg_is_support_gmail", "msg_is_open_gmail");
        }
    }

    /**
     * Writes exactly one boolean, and it is true only for 0x01. Both 0x02 and every other value,
     * 0x00 included, store false, so callers cannot tell unsupported from switched off.
     */
    public static void savePhoneMsgInfo(Context mContext, byte msgInfoByte, String KEY) {
        byte OPEN_CALL_VALUE = 0x01;
        byte NOT_CLOSE_CALL_VALUE = 0x02;
        if (msgInfoByte == OPEN_CALL_VALUE) {/*支持并且打开：true*/
            SpUtil.saveBoolean(mContext, KEY, true);
        } else if (msgInfoByte == NOT_CLOSE_CALL_VALUE) {/*支持但是关闭：*/
            SpUtil.saveBoolean(mContext, KEY, false);
        } else {/*不支持打开：false*/
            SpUtil.saveBoolean(mContext, KEY, false);
        }
    }

    /**
     * Always writes both keys. Support is false only for 0x00, and open is true only for 0x01.
     */
    public static void saveMsgInfo(Context mContext, byte msgInfoByte, String KEY_SUPPORT, String KEY_OPEN) {
        byte NOT_SUPVALUE = 0x00;
        byte OPEN_VALUE = 0x01;
        byte NOT_CLOSE_VALUE = 0x02;
        if (msgInfoByte == NOT_SUPVALUE) {/*不支持：*/
            SpUtil.saveBoolean(mContext, KEY_SUPPORT, false);
            SpUtil.saveBoolean(mContext, KEY_OPEN, false);
        } else {
            // Any nonzero byte counts as supported. An unexpected value such as 0x05 gives support
            // true and open false.
            SpUtil.saveBoolean(mContext, KEY_SUPPORT, true);
            if (msgInfoByte == OPEN_VALUE) {/*支持并且打开：true*/
                SpUtil.saveBoolean(mContext, KEY_OPEN, true);
            } else if (msgInfoByte == NOT_CLOSE_VALUE) {/*支持但是关闭：*/
                SpUtil.saveBoolean(mContext, KEY_OPEN, false);
            } else {/*不支持打开：false*/
                SpUtil.saveBoolean(mContext, KEY_OPEN, false);
            }
        }
    }

    /**
     * Packets under 6 bytes are ignored. Bytes 2 to 5 are read from any accepted packet, while
     * bytes 6 to 11 need the full 20 bytes.
     */
    public static void getDevicePersonWatchSetting(Context context, byte[] bytes) {
        if (bytes.length >= 6) {
            byte is_open_km = 0x01;
            byte NOT_CLOSE_VALUE = 0x02;
            byte skinTogether = bytes[1];
            byte milekm_open = bytes[2];
            byte hour_12_open = bytes[3];
            byte five_heart_open = bytes[4];
            byte five_bp_open = bytes[5];
            // Each of these six bytes follows the same pattern. 0x01 stores the feature and its
            // open key as true, 0x02 stores the feature true and open false, and any other value
            // writes nothing, leaving the value savePersonWatchSettingFalse set.
            if (bytes.length >= 20){
                byte sport_over_remain = bytes[6];
                byte voice_bp_heart = bytes[7];
                byte find_phone_ui = bytes[8];
                byte stop_watch = bytes[9];
                byte spoh2LowRemain = bytes[10];
                byte skin_value = bytes[11];

                if (sport_over_remain == is_open_km ){
                    SpUtil.saveBoolean(context,"fuction_sport_over_remain",true);
                    SpUtil.saveBoolean(context,"is_open_sport_over_remain",true);
                }else if (sport_over_remain == NOT_CLOSE_VALUE){
                    SpUtil.saveBoolean(context,"fuction_sport_over_remain",true);
                    SpUtil.saveBoolean(context,"is_open_sport_over_remain",false);
                }
                if (voice_bp_heart == is_open_km ){
                    SpUtil.saveBoolean(context,"fuction_voice_bp_heart",true);
                    SpUtil.saveBoolean(context,"is_open_voice_bp_heart",true);
                }else if (voice_bp_heart == NOT_CLOSE_VALUE){
                    SpUtil.saveBoolean(context,"fuction_voice_bp_heart",true);
                    SpUtil.saveBoolean(context,"is_open_voice_bp_heart",false);
                }
                if (find_phone_ui == is_open_km ){
                    SpUtil.saveBoolean(context,"fuction_find_phone_ui",true);
                    SpUtil.saveBoolean(context,"is_open_find_phone_ui",true);
                }else if (find_phone_ui == NOT_CLOSE_VALUE){
                    SpUtil.saveBoolean(context,"fuction_find_phone_ui",true);
                    SpUtil.saveBoolean(context,"is_open_find_phone_ui",false);
                }
                if (stop_watch == is_open_km ){
                    SpUtil.saveBoolean(context,"fuction_stop_watch",true);
                    SpUtil.saveBoolean(context,"is_open_stop_watch",true);
                }else if (stop_watch == NOT_CLOSE_VALUE){
                    SpUtil.saveBoolean(context,"fuction_stop_watch",true);
                    SpUtil.saveBoolean(context,"is_open_stop_watch",false);
                }

                if (spoh2LowRemain == is_open_km ){
                    SpUtil.saveBoolean(context,"fuction_spoh2_low_remain",true);
                    SpUtil.saveBoolean(context,"is_open_spoh2_low_remain",true);
                }else if (spoh2LowRemain == NOT_CLOSE_VALUE){
                    SpUtil.saveBoolean(context,"fuction_spoh2_low_remain",true);
                    SpUtil.saveBoolean(context,"is_open_spoh2_low_remain",false);
                }

                // Skin wear detection uses the same mapping as the bytes above, checking 0x02
                // first and 0x01 second, with its open key named "is_open_wear_detect_skin".
                if (skin_value == NOT_CLOSE_VALUE){
                    SpUtil.saveBoolean(context,"fuction_skin", true);
                    SpUtil.saveBoolean(context, "is_open_wear_detect_skin", false);
                }else if (skin_value == is_open_km){
                    SpUtil.saveBoolean(context,"fuction_skin", true);
                    SpUtil.saveBoolean(context, "is_open_wear_detect_skin", true);
                }
            }

            // The mile/km and 12-hour bytes only record support. 0x01 and 0x02 both set the
            // support keys, and no open state is stored for these two.
            if (milekm_open == is_open_km || milekm_open == NOT_CLOSE_VALUE) {/*支持并且打开，或者支持但是不打开：*/
                SpUtil.saveBoolean(context, "fuction_inch", true);
                SpUtil.saveBoolean(context, "is_show_fuction_inch", true);
            }
            if (hour_12_open == is_open_km || hour_12_open == NOT_CLOSE_VALUE) {/*支持并且打开，或者支持但是不打开：*/
                SpUtil.saveBoolean(context, "fuction_hour_format", true);
            }
            // The five-minute heart and blood pressure bytes store support plus open state. For
            // example, 0x02 gives "fuction_fivemiute_heart" true and
            // "is_open_fuction_fiveminute_heart" false.
            if (five_heart_open == is_open_km) {/*支持并且打开：*/
                SpUtil.saveBoolean(context, "fuction_fivemiute_heart", true);
                SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_heart", true);
            } else if (five_heart_open == NOT_CLOSE_VALUE) {/*支持但不打开：*/
                SpUtil.saveBoolean(context, "fuction_fivemiute_heart", true);
                SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_heart", false);
            }
            if (five_bp_open == is_open_km) {/*支持并且打开：*/
                SpUtil.saveBoolean(context, "fuction_fivemiute_bp", true);
                SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp", true);
            } else if (five_bp_open == NOT_CLOSE_VALUE) {/*支持但不打开：*/
                SpUtil.saveBoolean(context, "fuction_fivemiute_bp", true);
                SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp", false);
            }
            /*从第4位开始全为0时保存true*/
            if (bytes.length >= 6){
                // This check runs for every accepted packet, not just 20-byte ones, and scans from
                // index 4 to the last byte.
                boolean is_b8_all_zreo = true;
                // A 6-byte packet ending in 0x00 0x00 stores true. A 20-byte packet with 0x01 at
                // index 11 stores false. The loop does not break, so every remaining byte is still
                // visited.
                for ( int i = 4;i<bytes.length;i++){
                    if (bytes[i] != 0x00){
                        is_b8_all_zreo = false;
                    }
                }
                SpUtil.saveBoolean(context,"is_b8_all_zreo",is_b8_all_zreo);
                Logger.t(TAG).i("IS_B8_ALL_ZREO="+is_b8_all_zreo);
            }

        }
    }

    /**
     * Resets to false the support keys that getDevicePersonWatchSetting sets only to true, plus
     * "km_is_new" and "angio_Adjuster" from the first function layout. The five-minute blood
     * pressure open flag is cleared too.
     */
    public static void savePersonWatchSettingFalse(Context context) {
        SpUtil.saveBoolean(context, "fuction_skin", false);
        SpUtil.saveBoolean(context, "fuction_inch", false);
        SpUtil.saveBoolean(context, "fuction_fivemiute_heart", false);
        SpUtil.saveBoolean(context, "fuction_fivemiute_bp", false);
        SpUtil.saveBoolean(context, "km_is_new", false);
        SpUtil.saveBoolean(context, "angio_Adjuster", false);
        SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp", false);

        SpUtil.saveBoolean(context, "fuction_sport_over_remain", false);
        SpUtil.saveBoolean(context, "fuction_voice_bp_heart", false);
        SpUtil.saveBoolean(context, "fuction_find_phone_ui", false);
        SpUtil.saveBoolean(context, "fuction_stop_watch", false);
        SpUtil.saveBoolean(context, "fuction_spoh2_low_remain", false);
    }

    /**
     * Resets keys of the second function layout to false or 0. A later packet then only has to
     * raise the features it reports.
     */
    public static void saveDeviceAll_2(Context mContext) {
        SpUtil.saveBoolean(mContext, "fuction_countdown", false);
        SpUtil.saveInt(mContext, "fuction_data_day", 0);
        SpUtil.saveInt(mContext, "nickname_post_number", 0);
        SpUtil.saveBoolean(mContext,"fuction_hid",false);
        SpUtil.saveBoolean(mContext, "fuction_sport_model", false);
        SpUtil.saveBoolean(mContext, "fuction_screen_style", false);
        SpUtil.saveBoolean(mContext, "fuction_breath", false);
    }

    /**
     * Resets keys of the first function layout. "msgPostNumber" goes back to 4, the value kept
     * when a later packet's byte 9 is zero, and "multi_alarm" goes back to false.
     */
    public static void saveDeviceAll_1(Context mContext) {
        SpUtil.saveBoolean(mContext, "fuction_bp", false);
        SpUtil.saveBoolean(mContext, "fuction_drink", false);
        SpUtil.saveBoolean(mContext, "fuction_longseat", false);
        SpUtil.saveBoolean(mContext, "fuction_heatwaring", false);
        SpUtil.saveBoolean(mContext, "fuction_wechat_sport", false);
        SpUtil.saveBoolean(mContext, "fuction_camera", false);
        SpUtil.saveBoolean(mContext, "fuction_spo2h", false);
        SpUtil.saveBoolean(mContext, "fuction_ftg", false);
        SpUtil.saveInt(mContext, "msgPostNumber", 4);
        SpUtil.saveBoolean(mContext, "heartWaringFuction", false);
        SpUtil.saveBoolean(mContext, "nightTurnsettingFuction", false);
        SpUtil.saveBoolean(mContext, "have_connect_screenlight", false);
        SpUtil.saveBoolean(mContext,"multi_alarm",false);

        Logger.t(TAG).i("连接过有心率的表,true,,"+"心率功能,先置为false");
        // Only the function flag for heart detection is cleared. "is_have_connect_heart_detect"
        // and the women connect key are not written here, so they stay as earlier packets left
        // them.
        SpUtil.saveBoolean(mContext, "is_have_fuction_heart_detect", false);
        /*女性功能*/
        SpUtil.saveBoolean(mContext, "fuction_have_women", false);
    }
}
