/*
 * Holds the watch's brightness schedule as an unchanging value, built with all seven settings at
 * once and read through getters. The constructor stores the values as given, so range checks on
 * hours, minutes, levels and oprate are the caller's job.
 */
package com.selnomex.jetsportpro1.modle;

/**
 * Screen-brightness setting of the watch: a night window from start to end, the brightness level
 * inside it and the level outside it (otherLeverl), and the operation code (1 automatic, 2 not).
 */
public class ScreenData {

    /**
     * The start and end times are kept as separate hour and minute fields rather than minutes of
     * the day, in the same order as the constructor parameters.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int level;
    private int otherLeverl;
    private int oprate;

    /**
     * All seven parameters are ints matched by position. Swapping two of them, such as level and
     * otherLeverl, still compiles but gives the watch a wrong setting.
     */
    public ScreenData(int startHour, int startMinute, int endHour, int endMinute, int level, int otherLeverl, int oprate) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.level = level;
        this.otherLeverl = otherLeverl;
        this.oprate = oprate;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getLevel() {
        return level;
    }

    public int getOtherLeverl() {
        return otherLeverl;
    }

    public int getOprate() {
        return oprate;
    }

    @Override
    public String toString() {
        // Lists every field by name so a whole setting can be logged in one line.
        return "ScreenData{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", level=" + level +
                ", otherLeverl=" + otherLeverl +
                ", oprate=" + oprate +
                '}';
    }
}
