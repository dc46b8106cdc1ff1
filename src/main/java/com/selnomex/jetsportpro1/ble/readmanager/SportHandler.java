/*
 * Asks for today's step count by broadcasting a command inside the app, and decodes counters from
 * device packets. getSportByValue reads bytes 1–4 most significant first. The sport-mode parsers
 * read four-byte groups least significant first: steps from bytes 2–5, distance from 6–9, calories
 * from 10–13. All parsers return 0 for packets of 4 bytes or fewer and for an all-FF value.
 */
package com.selnomex.jetsportpro1.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.util.ConvertHelper;

public class SportHandler {


    private Context mContext;

    public SportHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Sent through LocalBroadcastManager with action "bbc_batter_server", so it reaches only
     * receivers in this app's process; "ble_optinon" carries a text label for the request.
     */
    public void readCurrentSport() {
        final Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.RATE_CURRENT_SPORT);
        intent.putExtra("ble_optinon", "读当天的步数");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void readSportmodelCurrentSport() {
        final Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.RATE_CURRENT_SPORT_MODEL);
        intent.putExtra("ble_optinon", "读当天的步数-彩屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Returns 0 unless the packet is longer than 6 bytes and byte 5 is zero.
     */
    public int getReturnStep(byte[] value) {

        String[] str = ConvertHelper.byte2HexToStrArr(value);
        int step = 0;
        if (str.length > 6 && str[5].equals("00")) {// 这里是为了和运动模式区分
            step = getSportByValue(value);
        }

        return step;
    }

    /**
     * 获取当天步数
     */
    public static int getSportByValue(byte[] value) {

        if (value.length <= 4) {
            return 0;
        } else {
            String str[] = ConvertHelper.byte2HexToStrArr(value);
            String hex = str[1] + str[2] + str[3] + str[4];

            if (hex.equals("FFFFFFFF")) {
                hex = "0";
            }
            int sport = Integer.valueOf(hex, 16);
            return sport;
        }
    }

    /**
     * Bytes are joined in reverse: bytes 2–5 = E8 03 00 00 give "000003E8" = 1000.
     */
    public static int getSportModeStepByValue(byte[] value) {

        if (value.length <= 4) {
            return 0;
        } else {
            String str[] = ConvertHelper.byte2HexToStrArr(value);
            String hex = str[5] + str[4] + str[3] + str[2];

            if (hex.equals("FFFFFFFF")) {
                hex = "0";
            }
            int sport = Integer.valueOf(hex, 16);
            return sport;
        }
    }

    /**
     * Same reversed decoding as the step count, from bytes 6–9.
     */
    public static int getSportModeDisByValue(byte[] value) {

        if (value.length <= 4) {
            return 0;
        } else {
            String str[] = ConvertHelper.byte2HexToStrArr(value);
            String hex = str[9] + str[8] + str[7] + str[6];

            if (hex.equals("FFFFFFFF")) {
                hex = "0";
            }
            int sport = Integer.valueOf(hex, 16);
            return sport;
        }
    }

    /**
     * Same reversed decoding, from bytes 10–13.
     */
    public static int getSportModeCalByValue(byte[] value) {

        if (value.length <= 4) {
            return 0;
        } else {
            String str[] = ConvertHelper.byte2HexToStrArr(value);
            String hex = str[13] + str[12] + str[11] + str[10];

            if (hex.equals("FFFFFFFF")) {
                hex = "0";
            }
            int sport = Integer.valueOf(hex, 16);
            return sport;
        }
    }
}
