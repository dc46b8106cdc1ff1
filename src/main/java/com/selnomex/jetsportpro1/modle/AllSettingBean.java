/*
 * Holds one function entry for the general setting command: which function it is, its time window,
 * its operation and its on/off state. All values are set once in the constructor and read only
 * through getters; none is checked or limited here.
 */
package com.selnomex.jetsportpro1.modle;

import com.selnomex.jetsportpro1.ble.readmanager.AllSettingHanlder;

/**
 * One switchable watch function for the general setting command: its type, the operation, a time
 * window from start to end and the on/off state (1 on, 0 off).
 */
public class AllSettingBean {

    private AllSettingHanlder.ALLSETTINGTYPE type;
    /**
     * Start and end hour and minute form the window; nothing here keeps hours in 0-23 or minutes
     * in 0-59, or requires the start to come before the end.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int oprate;
    private int openState;

    /**
     * Arguments go type, start hour, start minute, end hour, end minute, operation, state; all but
     * the type are ints, so swapping two of them still compiles but builds a different entry.
     */
    public AllSettingBean(AllSettingHanlder.ALLSETTINGTYPE type, int startHour, int startMinute, int endHour,
                          int endMinute, int oprate, int openState) {
        this.type = type;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.oprate = oprate;
        this.openState = openState;
    }

    public AllSettingHanlder.ALLSETTINGTYPE getType() {
        return type;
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

    public int getOprate() {
        return oprate;
    }

    public int getOpenState() {
        return openState;
    }

    @Override
    public String toString() {
        // Lists every field, for logging.
        return "AllSettingBean{" +
                "type=" + type +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprate=" + oprate +
                ", openState=" + openState +
                '}';
    }
}
