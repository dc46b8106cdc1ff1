package com.selnomex.jetsportpro1.util;

import java.util.Calendar;

/**
 * Month facts for the calendar grid. Months are 1 to 12.
 */
public class SpecialCalendar {

    /**
     * Number of days in the month, e.g. 29 for February 2016 and 28 for February 2017.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the 1st of the month, Sunday = 0 to Saturday = 6: the number of cells before the
     * 1st in a grid whose weeks start on Sunday.
     */
    public static int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
