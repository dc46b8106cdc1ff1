/*
 * Reads and writes typed values in one private preferences file. Every method goes through sp,
 * which replaces the cached application context whenever it is given a non-null Context. Writes
 * use apply, so they return before the file reaches disk.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. The first call with a Context keeps its
 * application context, so later callers that have none (SqlHelperUtil.getUserbean before
 * getInstance) may pass null.
 */
public class SpUtil {

    private static final String NAME = "jetsportpro1_sp";
    /**
     * Only the application context is stored, so this static field does not keep an Activity
     * alive.
     */
    private static Context sAppContext;

    private static SharedPreferences sp(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext();
        }
        // A non-null Context must have been passed at least once before, or sAppContext is still
        // null and this call throws.
        return sAppContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply writes in the background, but a read made right after still sees the new value
        // through the in-memory preferences.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }
}
