/*
 * ActiveAndroid model that holds a date and time as six public int columns. Static helpers read
 * the current clock and pad numbers. Instance methods build the zero-padded date, clock and month
 * texts used as database keys and on screen. The convenience constructors all pass through to the
 * six-argument one, filling the missing parts with zero or the current year. month is 1-based,
 * unlike Calendar's, which is why getSysMonth adds one.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date and clock time, stored as its own row; the beans that hold one save it first.
 * The *ForDb strings are keys and are compared as text, so every field is zero-padded.
 */
@Table(name = "TimeBeans")
public class TimeBean extends Model {

    @Column(name = "Years")
    public int year;
    @Column(name = "Months")
    public int month;
    @Column(name = "Days")
    public int day;
    @Column(name = "Hours")
    public int hour;
    @Column(name = "Minutes")
    public int minute;
    @Column(name = "Seconds")
    public int second;

    /**
     * ActiveAndroid needs the no-argument constructor to build objects when it loads rows.
     */
    public TimeBean() {
    }

    public TimeBean(int year, int month, int day) {
        this(year, month, day, 0, 0, 0);
    }

    /**
     * A sleep packet's time: month, day, hour and minute in the current year.
     */
    public TimeBean(int month, int day, int hour, int minute) {
        // The year comes from the device clock at the moment of construction, not from the packet.
        // A packet from late December that is decoded after New Year therefore gets the new year.
        this(getSysYear(), month, day, hour, minute, 0);
    }

    public TimeBean(int year, int month, int day, int hour, int minute) {
        this(year, month, day, hour, minute, 0);
    }

    public TimeBean(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getSysMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getSysDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getSysHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getSysMiute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSysSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    public static String getTwoStr(int value) {
        // Pads only 0 to 9: 7 gives "07" and 12 gives "12". A negative value such as -3 is left as
        // "-3".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** A duration in seconds as "HH:mm:ss". */
    public static String getSportModelTime(int seconds) {
        // Hours do not wrap at 24: 90061 seconds is 25 hours, 1 minute and 1 second, so the text
        // is "25:01:01".
        return getTwoStr(seconds / 3600) + ":" + getTwoStr(seconds % 3600 / 60) + ":" + getTwoStr(seconds % 60);
    }

    /** A minute count (it may pass midnight) as a clock text, "HH:mm" or "hh:mm AM/PM". */
    public static String getSleepLineString(int minuteOfDay, boolean is24) {
        // Wrapping by 1440 turns 1500 minutes into 60, which gives "01:00", or "01:00 AM" in
        // 12-hour form.
        int m = minuteOfDay % 1440;
        return clock(m / 60, m % 60, is24);
    }

    private static String clock(int hour, int minute, boolean is24) {
        if (is24) {
            return getTwoStr(hour) + ":" + getTwoStr(minute);
        }
        // Hours 0 and 12 both show as 12; hour 0 gets AM and hour 12 gets PM. For example, 13:05
        // becomes "01:05 PM".
        int h12 = hour % 12 == 0 ? 12 : hour % 12;
        return getTwoStr(h12) + ":" + getTwoStr(minute) + (hour < 12 ? " AM" : " PM");
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** Minutes since midnight. */
    public int getHMValue() {
        // For 07:30 this gives 7 * 60 + 30 = 450.
        return hour * 60 + minute;
    }

    /** "yyyy-MM-dd" */
    public String getDateForDb() {
        // Locale.US keeps the digits ASCII whatever the device language, so the key sorts
        // correctly as text. Month 3 and day 9 become "03" and "09".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public String getDate() {
        return getDateForDb();
    }

    /** "yyyy-MM-dd HH:mm" */
    public String getDateAndClockForDb() {
        // Uses the 24-hour getColck, so the key never depends on the user's 12-hour setting.
        return getDateForDb() + " " + getColck();
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getDateAndClockAndSecondForDb() {
        return getDateForDb() + " " + getColckAndSecond();
    }

    /** "yyyy-MM-dd HH:mm" */
    public String getDateAndClockForSleep() {
        // Returns exactly the getDateAndClockForDb key, so sleep rows and other rows share one key
        // format.
        return getDateAndClockForDb();
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getDateAndClockForSleepSecond() {
        // Returns exactly the getDateAndClockAndSecondForDb key.
        return getDateAndClockAndSecondForDb();
    }

    /** "HH:mm" */
    public String getColck() {
        return clock(hour, minute, true);
    }

    public String getColck12() {
        return clock(hour, minute, false);
    }

    /** "HH:mm:ss" */
    public String getColckAndSecond() {
        // Seconds get the same two-digit padding as the hour and minute.
        return getColck() + ":" + getTwoStr(second);
    }

    /** "MM-dd HH:mm" */
    public String getDateForSleepshow() {
        return getTwoStr(month) + "-" + getTwoStr(day) + " " + getColck();
    }

    public String getDateForSleepshow12() {
        return getTwoStr(month) + "-" + getTwoStr(day) + " " + getColck12();
    }

    /** "yyyy-MM" */
    public String getMonthForSport() {
        return String.format(Locale.US, "%04d-%02d", year, month);
    }

    @Override
    public String toString() {
        // Logs the full key with seconds, so two beans that print the same have the same stored
        // time.
        return "TimeBean{" + getDateAndClockAndSecondForDb() + "}";
    }
}
