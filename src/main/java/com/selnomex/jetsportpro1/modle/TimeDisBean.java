/*
 * Holds a time span that the caller has already split into parts. total and the day, hour, minute
 * and second parts are stored exactly as given, with no check that they add up.
 */
package com.selnomex.jetsportpro1.modle;

/**
 * A time span split into days, hours, minutes and seconds.
 */
public class TimeDisBean {

    /**
     * total and day have no getters; they appear only in toString.
     */
    private final long total;
    private final long day;
    private final long hour;
    private final long min;
    private final long s;

    public TimeDisBean(long total, long day, long hour, long min, long s) {
        this.total = total;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.s = s;
    }

    public long getHour() {
        return hour;
    }

    public long getMin() {
        return min;
    }

    public long getS() {
        return s;
    }

    @Override
    public String toString() {
        return "TimeDisBean{total=" + total + ", day=" + day + ", hour=" + hour + ", min=" + min + ", s=" + s + "}";
    }
}
