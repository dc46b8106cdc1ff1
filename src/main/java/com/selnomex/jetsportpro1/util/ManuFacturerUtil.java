/*
 * Reports which device maker the app runs on by comparing Build.MANUFACTURER, read once at class
 * load, against fixed names without regard to case.
 */
package com.selnomex.jetsportpro1.util;

import android.os.Build;

public class ManuFacturerUtil {

    static String manufacturer = Build.MANUFACTURER;

    public static boolean isOppo(){
        return manufacturer.equalsIgnoreCase("oppo");
    }
    public static boolean isXiaomi(){
        return manufacturer.equalsIgnoreCase("xiaomi");
    }
    public static boolean isMeizu(){
        return manufacturer.equalsIgnoreCase("meizu");
    }
    public static boolean isVivo(){
        return manufacturer.equalsIgnoreCase("vivo");
    }
    public static boolean isHuawei(){
        return manufacturer.equalsIgnoreCase("huawei");
    }
    public static boolean isSamsung(){
        return manufacturer.equalsIgnoreCase("samsung");
    }
    public static boolean isLetv(){
        // Either of two maker strings gives true here.
        return manufacturer.equalsIgnoreCase("letv") || manufacturer.equalsIgnoreCase("lemobile");
    }

    public static boolean isHaveCompatible(){
        // True when any of the seven checks above matches; any other maker gives false.
        return isOppo() || isXiaomi() || isMeizu() || isVivo() || isHuawei() || isSamsung() || isLetv();
    }
}
