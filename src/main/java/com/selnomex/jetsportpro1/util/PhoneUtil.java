/*
 * Static wrappers that read the Android release string, device model name and numeric API level
 * from android.os.Build.
 */
package com.selnomex.jetsportpro1.util;

import android.os.Build;

public class PhoneUtil {

    /**
     * 获取系统版本
     */
    public static String getSysversion() {
        String androidVersion = Build.VERSION.RELEASE;
        return androidVersion;
    }

    /**
     * 获取手机机型
     */
    public static String getBand() {
        String mModel = Build.MODEL;
        return mModel;
    }

    /**
     * 获取系统API版本号
     */
    public static int getAPIVersion(){
        int myVersion = 0;
        try{
            // SDK_INT is already an int, so the boxing returns the same number.
            myVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        }catch (NumberFormatException e){

        }
        return myVersion;
    }
}
