/*
 * Checks whole strings against three patterns: a null gives false, and matches() needs the entire
 * text to fit, not just part of it.
 */
package com.selnomex.jetsportpro1.util;

import java.util.regex.Pattern;

/**
 * The sign-in screens' input checks.
 */
public class RegexUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more, so 13912345678 passes and 12912345678
     * fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPwdVailt(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
