/*
 * Reads feature flags and values stored through SpUtil and turns them into answers about the
 * connected watch: which device number applies, whether heart-rate detection or the newer function
 * view should show, whether a custom server host is set, and a 20-byte settings command. Each
 * method reads its keys fresh at call time, so results follow whatever was last stored, and the
 * class keeps no state beyond its log tag. The command builder encodes each feature as one byte,
 * with 0 when the device lacks the feature and two non-zero values for on and off whose meaning
 * differs by slot.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.orhanobut.logger.Logger;

public class BleInfoUtil {

    private static final String TAG = BleInfoUtil.class.getSimpleName();

    /**
     * Chooses between two stored numbers: the one under the connect key, which defaults to "0", is
     * used unless it equals "20" or "101", and then the other stored number, which defaults to
     * empty, is returned instead. For example, a connect value of "20" with the other value "35"
     * gives "35", while a connect value of "7" gives "7".
     */
    public static String getDeviceNumber(Context mContext) {
        String deviceNumberFormA1 = SpUtil.getString(mContext, "info_devicenumber_form_connect", "0");
        String deviceNumberFormA4 = SpUtil.getString(mContext, "info_devicenumber", "");
        String deviceNumber = null;
        if (TextUtils.equals(deviceNumberFormA1, "20") || TextUtils.equals(deviceNumberFormA1, "101")) {
            deviceNumber = deviceNumberFormA4;
            Logger.t(TAG).i("the device number is 20 or 101");
        } else {
            deviceNumber = deviceNumberFormA1;
            Logger.t(TAG).i("the device number not 20 and 101 ");
        }

        return deviceNumber;
    }


    /**
     * Returns true when either flag is set: a past connection to a heart-rate watch, or the
     * heart-rate function flag. Both default to false when unset, and the nested branch only
     * changes which line is logged.
     */
    public static boolean isShowHeartDetect(Context context) {
        boolean isCanShow = false;
        boolean isConnectHeartDetect = SpUtil.getBoolean(context, "is_have_connect_heart_detect", false); //是否连接过有心率功能的表
        boolean isHaveFuctionHeartDetect = SpUtil.getBoolean(context, "is_have_fuction_heart_detect", false);//心率功能
        Logger.t(TAG).i("show StartBut,是否连接过有心率功能的表," + isConnectHeartDetect + ",心率功能," + isHaveFuctionHeartDetect);

        if (isConnectHeartDetect) {
            isCanShow = true;
            Logger.t(TAG).i("heart:连接有心率的表");
        } else {
            if (isHaveFuctionHeartDetect) {
                Logger.t(TAG).i("heart:心率检测功能");
                isCanShow = true;
            } else {
                Logger.t(TAG).i("heart:无心率检测功能");
            }
        }

        return isCanShow;
    }


    /**
     * Counts the four function flags (bp, spo2h, ftg, women), each defaulting to false, and
     * returns true when at least one is set. The count is only compared with zero, so two flags
     * give the same result as one.
     */
    public static boolean isShowNewView(Context context) {
        boolean isShowNewView = false;
        boolean isHaveFuctionBp = SpUtil.getBoolean(context, "fuction_bp", false); //bp
        boolean isHaveFuctionSp = SpUtil.getBoolean(context, "fuction_spo2h", false);//spo2h
        boolean isHaveFuctionFtg = SpUtil.getBoolean(context, "fuction_ftg", false);//ftg
        boolean isHaveFuctionWomen = SpUtil.getBoolean(context, "fuction_have_women", false);//women
        int functionCount = 0;
        if (isHaveFuctionBp) {
            functionCount++;
        }
        if (isHaveFuctionSp) {
            functionCount++;
        }
        if (isHaveFuctionFtg) {
            functionCount++;
        }
        if (isHaveFuctionWomen) {
            functionCount++;
        }
        if (!(functionCount == 0)) {
            isShowNewView = true;
        }
        return isShowNewView;
    }


    /**
     * Needs both the custom-service switch and a non-empty stored host; a switch left on with an
     * empty host still returns false.
     */
    public static boolean isCustomHost(Context context) {
        Boolean isServiceHost = SpUtil.getBoolean(context, "is_custom_service", false);
        String hostUrl = SpUtil.getString(context, "custom_service_host", "");
        if (isServiceHost && !TextUtils.isEmpty(hostUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fixed 20-byte command that starts with 0xb8 0x01. Bytes 2 to 11 each encode one
     * feature, and bytes 12 to 19 stay 0 from array initialisation. Each slot is fixed by its
     * index, so moving a block changes which feature the receiver reads at that position.
     */
    public static byte[] getB8Cmd(Context mContext) {
        byte[] pwdSettingCmd = new byte[20];
        pwdSettingCmd[0] = (byte) (0xb8);
        pwdSettingCmd[1] = (byte) (0x01);
        boolean isHaveMilekm = SpUtil.getBoolean(mContext, "fuction_inch", false);//km 圈数
        boolean isOpenMilekm = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);//km 圈数
        // Byte 2 uses 2 for on and 1 for off, the reverse of the on and off values in bytes 4 to
        // 11; 0 means the feature flag is not set.
        if (isHaveMilekm) {
            if (isOpenMilekm) {
                pwdSettingCmd[2] = (byte) (0x02);
            } else {
                pwdSettingCmd[2] = (byte) (0x01);
            }
        } else {
            pwdSettingCmd[2] = (byte) (0x00);
        }

        //根据系统时间设置 12 24 时制
        boolean isHaveHour24 = SpUtil.getBoolean(mContext, "fuction_hour_format", false);
        // Uses the phone's system 12/24-hour setting rather than a stored choice: 24-hour gives 1,
        // 12-hour gives 2, and 0 is written when the device has no hour-format flag.
        boolean mModelIs24 = DateFormat.is24HourFormat(mContext);
        if (isHaveHour24) {
            if (mModelIs24) {
                pwdSettingCmd[3] = (byte) (0x01);//24小时制
            } else {
                pwdSettingCmd[3] = (byte) (0x02);//12小时制
            }
        } else {
            pwdSettingCmd[3] = (byte) (0x00);
        }

        boolean isHaveFiveHeart = SpUtil.getBoolean(mContext, "fuction_fivemiute_heart", false);
        boolean isOpenFiveHeart = SpUtil.getBoolean(mContext, "is_open_fuction_fiveminute_heart", false);
        // From here to byte 11 every slot follows one pattern: feature absent gives 0, present and
        // on gives 1, present and off gives 2. For example, five-minute heart present but switched
        // off gives byte 4 = 0x02.
        if (isHaveFiveHeart) {
            if (isOpenFiveHeart) {
                pwdSettingCmd[4] = (byte) (0x01);
            } else {
                pwdSettingCmd[4] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[4] = (byte) (0x00);
        }

        boolean isHaveFiveBP = SpUtil.getBoolean(mContext, "fuction_fivemiute_bp", false);
        boolean isOpenFiveBP = SpUtil.getBoolean(mContext, "is_open_fuction_fiveminute_bp", false);
        if (isHaveFiveBP) {
            if (isOpenFiveBP) {
                pwdSettingCmd[5] = (byte) (0x01);
            } else {
                pwdSettingCmd[5] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[5] = (byte) (0x00);
        }

        boolean isHaveSportOverRemain = SpUtil.getBoolean(mContext, "fuction_sport_over_remain", false);
        boolean isOpenSportOverRemain = SpUtil.getBoolean(mContext, "is_open_sport_over_remain", false);//运动完成提醒
        if (isHaveSportOverRemain) {
            if (isOpenSportOverRemain) {
                pwdSettingCmd[6] = (byte) (0x01);
            } else {
                pwdSettingCmd[6] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[6] = (byte) (0x00);
        }

        boolean isHaveVoice = SpUtil.getBoolean(mContext, "fuction_voice_bp_heart", false);
        boolean isOpenVoice = SpUtil.getBoolean(mContext, "is_open_voice_bp_heart", false);//语音播报
        if (isHaveVoice) {
            if (isOpenVoice) {
                pwdSettingCmd[7] = (byte) (0x01);
            } else {
                pwdSettingCmd[7] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[7] = (byte) (0x00);
        }

        boolean isHaveFindPhoneUi = SpUtil.getBoolean(mContext, "fuction_find_phone_ui", false);
        boolean isOpenFindPhoneUi = SpUtil.getBoolean(mContext, "is_open_find_phone_ui", false);//查找手机界面
        if (isHaveFindPhoneUi) {
            if (isOpenFindPhoneUi) {
                pwdSettingCmd[8] = (byte) (0x01);
            } else {
                pwdSettingCmd[8] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[8] = (byte) (0x00);
        }

        boolean isHaveStopWatch = SpUtil.getBoolean(mContext, "fuction_stop_watch", false);
        boolean isOpenStopWatch = SpUtil.getBoolean(mContext, "is_open_stop_watch", false);//秒表
        if (isHaveStopWatch) {
            if (isOpenStopWatch) {
                pwdSettingCmd[9] = (byte) (0x01);
            } else {
                pwdSettingCmd[9] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[9] = (byte) (0x00);
        }


        boolean isHaveSPOH2LowRemain = SpUtil.getBoolean(mContext, "fuction_spoh2_low_remain", false);
        boolean isOpenFuctionSpoh2Remian = SpUtil.getBoolean(mContext, "is_open_spoh2_low_remain", false);//spoh2低于上线提醒
        if (isHaveSPOH2LowRemain) {
            if (isOpenFuctionSpoh2Remian) {
                pwdSettingCmd[10] = (byte) (0x01);
            } else {
                pwdSettingCmd[10] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[10] = (byte) (0x00);
        }


        boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", false);
        boolean isOpenWearDetectSkin = SpUtil.getBoolean(mContext, "is_open_wear_detect_skin", false);//佩戴检测加皮肤
        if (isHaveSkin) {
            if (isOpenWearDetectSkin) {
                pwdSettingCmd[11] = (byte) (0x01);
            } else {
                pwdSettingCmd[11] = (byte) (0x02);
            }
        } else {
            pwdSettingCmd[11] = (byte) (0x00);
        }


        // A new array is built on each call, so a caller may change the returned bytes without
        // affecting later calls.
        return pwdSettingCmd;
    }


}
