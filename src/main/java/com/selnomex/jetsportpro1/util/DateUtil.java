package com.selnomex.jetsportpro1.util;

import com.selnomex.jetsportpro1.modle.TimeBean;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app stores them: "yyyy-MM-dd".
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        return format;
    }

    public static String getToday() {
        return getoffetday(0);
    }

    public static String getYesterday() {
        return getoffetday(-1);
    }

    public static String getBeforeYesterday() {
        return getoffetday(-2);
    }

    /** Today plus the given number of days. */
    public static String getoffetday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DAY).format(calendar.getTime());
    }

    /** The given day plus the given number of days. */
    public static String getOffsetDate(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(str2Date(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DAY).format(calendar.getTime());
    }

    public static Date str2Date(String date) {
        try {
            return format(DAY).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
    }

    /** Days from the first date to the second. */
    public static int getDiffDaybetweenDate(String from, String to) {
        return (int) Math.round((utcDay(to) - utcDay(from)) / (double) DAY_MS);
    }

    /** Whole weeks from the first date to the second. */
    public static int getDiffWeekbetweenDate(String from, String to) {
        return getDiffDaybetweenDate(from, to) / 7;
    }

    private static long utcDay(String date) {
        SimpleDateFormat format = format(DAY);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
    }

    /** 1 is Sunday, 7 is Saturday. */
    public static int getDayofWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(str2Date(date));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static TimeBean getDateBean(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(str2Date(date));
        return new TimeBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A "yyyy-MM-dd HH:mm" text that names a real date and time. */
    public static boolean isDateVailt(String dateAndClock) {
        return parses("yyyy-MM-dd HH:mm", dateAndClock);
    }

    /** A "yyyy-MM-dd HH:mm:ss" text that names a real date and time. */
    public static boolean isDateVailtSportModel(String dateAndClock) {
        return parses("yyyy-MM-dd HH:mm:ss", dateAndClock);
    }

    private static boolean parses(String pattern, String text) {
        if (text == null) {
            return false;
        }
        ParsePosition position = new ParsePosition(0);
        return format(pattern).parse(text, position) != null && position.getIndex() == text.length();
    }

    /** "yyyyMMddHHmmss" of now. */
    public static String getSystemTimeSimple() {
        return format("yyyyMMddHHmmss").format(new Date());
    }

    /** A minute count (it may pass midnight) as a clock text. */
    public static String getSpo2hTimeString(int minuteOfDay, boolean is24) {
        return TimeBean.getSleepLineString(minuteOfDay, is24);
    }
}
