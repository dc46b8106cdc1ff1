/*
 * Holds one alarm as a minute count (hour times 60 plus minute) with an on/off flag.
 */
package com.selnomex.jetsportpro1.modle;

public class Alarm {
    private int alarmTime;
    private boolean isOpen;

    public Alarm(int alarmHour, int alarmMinute, boolean isOpen) {
        // For example, 7 and 30 give 450. The two-argument constructor expects a count already in
        // this form.
        this.alarmTime = alarmHour * 60 + alarmMinute;
        this.isOpen = isOpen;
    }

    public Alarm(int alarmTime, boolean isOpen) {
        this.alarmTime = alarmTime;
        this.isOpen = isOpen;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
