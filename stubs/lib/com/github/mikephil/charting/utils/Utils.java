/*
 * Stand-in for MPAndroidChart (a renderer, not served by any registry): unit conversion and number
 * formatting.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.util.Locale;

public class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** number with digitCount decimals, with thousands separators if separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        String pattern = "%" + (separateThousands ? "," : "") + "." + digitCount + "f";
        return String.format(Locale.US, pattern, number);
    }
}
