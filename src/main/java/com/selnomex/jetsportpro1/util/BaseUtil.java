/*
 * Collects stateless static helpers: network and Wi-Fi status checks, lenient string-to-number
 * parsing that falls back to 0, version, age and time-of-day arithmetic, hex adjustment of the
 * last byte of an address string, and a blood-pressure classifier. The time helpers share one
 * layout: getCurrtime produces 14-digit yyyyMMddHHmmss strings, and getDiffereTime reads the date
 * and hour-minute fields back out of strings in that layout by position. Several helpers build on
 * getInterValue, so its truncating, zero-on-failure parsing carries into getIntByFormatString,
 * getAge and VerisonStrTranInt.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 工具类
 */
public class BaseUtil {

    /**
     * 网络连接
     */
    public static boolean isNetworkConnected(Context context) {

        // Returns true only when a default network exists, reports isConnected, and its state is
        // CONNECTED. A missing ConnectivityManager or no active network gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {

                if (info.getState() == NetworkInfo.State.CONNECTED) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * 判断手机是否是oppo或vivo
     */
    public static boolean isOppoOrVivo() {
        // The first name is compared case-sensitively and the second ignoring case, so only the
        // second also matches a differently capitalised manufacturer string.
        String band = Build.MANUFACTURER;
        if (band.equals("vivo") || band.equalsIgnoreCase("oppo")) {
            return true;
        } else {
            return false;
        }
    }

    public static void replaceXX(TextView textView) {
        // Both the upper- and lower-case placeholders are replaced with the same fixed list of app
        // names. A mixed-case placeholder such as "Xx" is left as is.
        String strX = textView.getText().toString().replace("XX", "FaceBook、QQ、Wechat").replace("xx", "FaceBook、QQ、Wechat");
        textView.setText(strX);
    }

    /**
     * 更新TextView
     *
     * @param textView
     * @param stuff
     */
    public static void refreshTextView(TextView textView, String stuff) {
        // Prepends rather than appends: text "abc" with stuff "1" becomes "1abc".
        String text = textView.getText().toString();
        StringBuffer sb = new StringBuffer();
        sb.append(stuff);
        sb.append(text);
        textView.setText(sb.toString());
    }

    //wifi连接
    public static boolean isWifiConnected(Context contexts) {
        // Walks every network the manager reports and returns true at the first one whose type
        // name is exactly "WIFI" and is connected, whichever network is the default.
        ConnectivityManager connectivity = (ConnectivityManager) contexts.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //随机数生成（0-9）
    public static String getRandomCode(int length) {
        // Each position is an independent digit from 0 to 9, so leading zeros are kept; for
        // example, length 4 can give "0371". Length 0 gives an empty string, and a negative length
        // throws NegativeArraySizeException.
        int code[] = new int[length];
        for (int j = 0; j < length; j++) {//验证码长度
            code[j] = new Random().nextInt(10);
        }
        StringBuffer pSB = new StringBuffer();
        for (int i = 0; i < length; i++) {
            pSB.append(code[i]);
        }
        return pSB.toString();
    }

    //获取手机语言
    public static String getLanguage(Context context) {
        // Returns only the language code of the current configuration's locale, such as "en", with
        // no region.
        String mLocaleLanguage = context.getResources().getConfiguration().locale.getLanguage();
        return mLocaleLanguage;
    }

    /**
     * 获取当前时间
     */
    public static String getCurrtime() {
        // The 14-digit layout is 4 year, 2 month, 2 day, 2 hour on a 24-hour clock, 2 minute and 2
        // second digits, in the default time zone. getDiffereTime and getMinuteByCurrentTime slice
        // strings in exactly this layout.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        return df.format(new Date());
    }

    /**
     * 获取时间差值分钟
     *
     * @param time
     * @return
     */
    public static int getDiffereTime(String time, String timeSp) {

        // Both strings must be at least 8 characters long or substring throws. The first 8
        // characters are the calendar day.
        String date = time.substring(0, 8);

        String dateSp = timeSp.substring(0, 8);

        if (!date.equals(dateSp)) {
            // A same-day difference never exceeds 1439 in size, so returning Integer.MAX_VALUE
            // makes a pair from different days compare larger than any same-day result.
            return Integer.MAX_VALUE;
        } else {
            int totlaMiutes = getMinuteByCurrentTime(time);
            int totlaMiuteSp = getMinuteByCurrentTime(timeSp);

            // The result is signed and in minutes, with seconds ignored. Hour-minute 09:30 gives
            // 570 and 08:15 gives 495, so time against timeSp returns 75; swapping the arguments
            // returns -75.
            return totlaMiutes - totlaMiuteSp;
        }


    }

    private static int getMinuteByCurrentTime(String time) {
        int minute = 0;
        // Reads only characters 8 to 11 (hours and minutes). Any string shorter than 13 characters
        // counts as minute 0, and non-digits in that range throw NumberFormatException.
        if (time.length() >= 13) {
            String hours = time.substring(8, 10);
            String minutes = time.substring(10, 12);
            int hoursValues = Integer.valueOf(hours);
            int minutesValues = Integer.valueOf(minutes);
            minute = (hoursValues * 60) + minutesValues;
        }
        return minute;
    }


    /**
     * Compares dot-separated version strings by their numeric parts.
     */
    public static int compareVersion(String a, String b) {
        // Missing trailing parts count as 0, so "1.2" equals "1.2.0". Parts compare as numbers, so
        // "1.10" against "1.9" compares 10 with 9 and returns 1.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                int na = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
                int nb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
                if (na != nb) {
                    // The numeric path only ever returns -1, 0 or 1.
                    return na < nb ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            // If any part is not a number, the whole strings are compared lexicographically, and
            // that result can be any negative or positive int, not just -1 or 1.
            return a.compareTo(b);
        }
    }

    public static int getInterValue(String str) {
        int value = 0;

        if (!TextUtils.isEmpty(str)) {
            try {
                // The value is parsed as a double and then truncated, so "12.9" gives 12. Empty or
                // unparsable input gives 0.
                double v = Double.valueOf(str);
                // The cast truncates toward zero and saturates, so "-12.9" gives -12, "1e20" gives
                // Integer.MAX_VALUE and "NaN" gives 0.
                value = (int) v;
            } catch (Exception e) {
            }
        }
        return value;
    }

    public static float getFloatValue(String str) {
        float value = 0;

        if (!TextUtils.isEmpty(str)) {
            try {
                // A null or empty string short-circuits to 0 through TextUtils.isEmpty, and any
                // parse failure also leaves 0. A returned 0 therefore cannot be told apart from a
                // genuine "0".
                value = Float.valueOf(str);
            } catch (Exception e) {
            }
        }
        return value;
    }

    public static double getDoubleValue(String str) {
        double value = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                // Same zero-on-failure rule as getFloatValue, at double precision.
                value = Double.valueOf(str);
            } catch (Exception e) {

            }
        }
        return value;
    }

    public static int getIntByFormatString(String str) {

        StringBuffer sb = new StringBuffer();
        // Commas are dropped before parsing, so "1,234" becomes "1234" and then 1234, while
        // "1,234.5" truncates to 1234. str must not be null.
        String[] strlist = str.split(",");
        for (int i = 0; i < strlist.length; i++) {
            sb.append(strlist[i]);
        }
        return getInterValue(sb.toString());
    }


    public static int getAge(String brithday) {
        int age = 0;

        if (TextUtils.isEmpty(brithday)) {
            return age;
        } else {
            // Only the first four characters are read, as the year, so the result is the
            // difference in calendar years, ignoring month and day. A non-empty string shorter
            // than four characters throws. A non-numeric prefix parses as 0, giving the current
            // year as the age, and a future year yields 0.
            int bornYear = getInterValue(brithday.substring(0, 4));

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            if (currentYear >= bornYear) {

                age = currentYear - bornYear;

            }

        }

        return age;
    }

    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager manager = context.getPackageManager();
            // Looks up this app's own package. On failure the trace is printed and the empty
            // string is returned.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int VerisonStrTranInt(String str) {
        // Joins the dot-separated parts and parses the result, so "1.2.3" becomes "123" and then
        // 123. Unlike compareVersion, the part boundaries are not kept.
        String[] splitStrs = str.split("\\.");
        String s = "";
        for (int j = 0; j < splitStrs.length; j++) {
            s = s + splitStrs[j];

        }
        return BaseUtil.getInterValue(s);
    }

    public static String TranslateBlueAddressAdd(String addressOld) {
        String addressNew;
        // Null or empty input gives "", and a one-character string is returned unchanged.
        // Otherwise the last two characters are read as a hex byte and incremented, and the whole
        // result is upper-cased, so a string ending in "0F" ends in "10" afterwards.
        if (addressOld != null && !addressOld.isEmpty()) {
            addressNew = addressOld;
            int length = addressOld.length();
            if (length >= 2) {
                String unlastTwoChar = addressOld.substring(0, length - 2);
                String lastTwoChar = addressOld.substring(length - 2, length);
                addressNew = (unlastTwoChar + TranslateBlueStr(lastTwoChar)).toUpperCase();
                System.out.println(addressOld + "-->" + addressNew);
            }
        } else {
            addressNew = "";
        }
        return addressNew;
    }

    public static String TranslateBlueStr(String strOld) {
        String strNew = strOld;
        int StrNewInt;
        try {
            // The increment wraps within one byte: "FF" is 255, plus 1 is 256, whose hex is "100",
            // and taking characters 1 to 2 leaves "00". Non-hex input makes valueOf throw, and the
            // input comes back unchanged.
            StrNewInt = Integer.valueOf(strOld, 16) + 1;//把十六进制的转换成int类型的
            strNew = Integer.toHexString(StrNewInt);//在转换成十六进制的
            if (StrNewInt <= 15) {
                // Results below 16 are padded to two digits: "09" becomes 10, whose hex is "a",
                // padded to "0a". The lower case is raised later by the caller's toUpperCase.
                strNew = "0" + strNew;
            }
            if (strNew.length() > 2)
                strNew = strNew.substring(1, 3); //这样我这十六进制的就计算完了，转成String类型了

        } catch (Exception e) {

        }
        return strNew;
    }

    public static String TranslateBlueAddressDelete(String addressOld) {
        String addressNew;
        // Mirror of TranslateBlueAddressAdd that decrements the last byte instead, with the same
        // empty, one-character and upper-casing rules.
        if (addressOld != null && !addressOld.isEmpty()) {
            addressNew = addressOld;
            int length = addressOld.length();
            if (length >= 2) {
                String unlastTwoChar = addressOld.substring(0, length - 2);
                String lastTwoChar = addressOld.substring(length - 2, length);
                addressNew = (unlastTwoChar + TranslateBlueStrDelete(lastTwoChar)).toUpperCase();
                System.out.println(addressOld + "-->" + addressNew);
            }
        } else {
            addressNew = "";
        }
        return addressNew;
    }

    public static String TranslateBlueStrDelete(String strOld) {
        String strNew = strOld;
        int StrNewInt;
        try {
            // The decrement wraps the same way: "00" gives -1, whose hex is "ffffffff". Since -1
            // is at most 15 it is padded to "0ffffffff", and characters 1 to 2 give "ff".
            StrNewInt = Integer.valueOf(strOld, 16) - 1;//把十六进制的转换成int类型的
            strNew = Integer.toHexString(StrNewInt);//在转换成十六进制的
            if (StrNewInt <= 15) {
                strNew = "0" + strNew;
            }
            if (strNew.length() > 2)
                strNew = strNew.substring(1, 3); //这样我这十六进制的就计算完了，转成String类型了

        } catch (Exception e) {
        }
        return strNew;
    }

    public static int getBloodLevel(int high, int low) {

        // Each reading is scored on its own as low -1, normal 0, high 2, or outside the accepted
        // range 0xff (255). The two scores are then summed and the sum is mapped to the result.
        int result_low = -1;
        int result_normal = 0;
        int result_high = 1;
        int result_err = 0xff;

        int systolic = 0;
        int dailolic = 0;

        int invalid = 0xff;

        int isLow = -1;
        int isNormal = 0;
        int isHigh = 2;

        // 90 - 140 normal

        if (high >= 60 && high <= 300) {

            // Systolic bands are 60 to 90 inclusive low, 91 to 139 normal and 140 to 300 high;
            // anything outside 60 to 300 is invalid.
            if (high >= 60 && high <= 90) {

                // low

                systolic = isLow;

            } else if (high > 90 && high < 140) {
                // normal
                systolic = isNormal;

            } else if (high >= 140 && high <= 300) {
                // high

                systolic = isHigh;
            }

        } else {

            // err

            systolic = invalid;

        }

        // Diastolic bands are 20 to 60 inclusive low, 61 to 89 normal and 90 to 200 high; anything
        // outside 20 to 200 is invalid.
        if (low >= 20 && low <= 200) {

            // 60 - 90 normal

            if (low >= 20 && low <= 60) {

                // low

                dailolic = isLow;

            } else if (low > 60 && low < 90) {
                // normal
                dailolic = isNormal;

            } else if (low >= 90 && low <= 200) {
                // high
                dailolic = isHigh;
            }

        } else {

            // err

            dailolic = invalid;

        }

        // High is scored 2 rather than 1 so that one low and one high reading sum to 1 and count
        // as high. For example, 85/95 gives -1 + 2 = 1, 120/80 gives 0, and 150/70 gives 2.
        int state = systolic + dailolic;

        // A sum of 0 stays 0 (normal), and a negative sum (-1 or -2) becomes -1. A sum from 1 to 4
        // becomes 1. Any sum containing an invalid score is at least 254 and becomes 0xff; for
        // example, 310/80 sums to 255.
        if (state != 0) {

            if (state < 0) {
                state = result_low;
            } else if (state > 0) {

                if (state <= 4) {
                    state = result_high;
                } else {
                    state = result_err;
                }
            }

        }

        return state;

    }


    public static void reverseInt(int[] ivalue) {
        // Swaps in place from both ends toward the middle. An odd length leaves the middle element
        // where it is, and an empty array is untouched.
        for (int i = 0; i < ivalue.length / 2; i++) {
            int temp = ivalue[i];
            ivalue[i] = ivalue[ivalue.length - 1 - i];
            ivalue[ivalue.length - 1 - i] = temp;
        }
    }

    public static void reverseStr(String[] svalue) {
        for (int i = 0; i < svalue.length / 2; i++) {
            String temp = svalue[i];
            svalue[i] = svalue[svalue.length - 1 - i];
            svalue[svalue.length - 1 - i] = temp;
        }
    }


    public static int getDatePoor(Date endDate, Date nowDate) {

        // The day, hour and minute split recombines to the millisecond difference divided by
        // 60000, truncated toward zero, so 90 minutes 59 seconds gives 90. The result is negative
        // when endDate is before nowDate.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        // 获得两个时间的毫秒时间差异
        long diff = endDate.getTime() - nowDate.getTime();
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;

        return (int) ((day * 24 * 60) + (hour * 60) + min);

    }

    public static int getTimeFormatHour(int value) {

        // value is minutes since midnight. Hour 0 shows as 12 and hours above 12 are reduced
        // modulo 12, so 780 (13:00) gives 1, 720 (12:00) stays 12 and 1380 (23:00) gives 11.
        int hour = value / 60;

        if (hour == 0) {
            hour = 12;
        }

        if (hour > 12) {

            hour = hour % 12;

        }

        return hour;

    }

    public static boolean isAm(int value) {

        boolean isAm;

        // True for minute values below 720, that is before noon; 720 and later count as afternoon.
        if (value / 60 < 12) {
            isAm = true;
        } else {
            isAm = false;
        }

        return isAm;
    }

    public static double getPositionDouble(double value, int position) {

        // Truncates toward zero to the given number of decimal places rather than rounding.
        // 3.14159 with 2 gives 314 / 100 = 3.14, and -2.567 with 1 gives -2.5. Because of the int
        // cast, value times 10^position must fit in an int.
        double result = 1 * ((int) (value * Math.pow(10, position))) / Math.pow(10, position);

        return result;

    }

}
