/*
 * Holds a heart-rate warning state from HeartWarningHandler together with an on/off flag and high
 * and low thresholds; unlike the other model classes it does not extend Model, so it is not stored
 * in the database.
 */
package com.selnomex.jetsportpro1.modle;

import com.selnomex.jetsportpro1.ble.readmanager.HeartWarningHandler;

public class HeartWaringData {
    HeartWarningHandler.HWStatus status;
    boolean isOpen;
    /**
     * Upper and lower thresholds; nothing here keeps heartLow below heartHigh.
     */
    int heartHigh;
    int heartLow;

    public HeartWarningHandler.HWStatus getStatus() {
        return status;
    }

    public void setStatus(HeartWarningHandler.HWStatus status) {
        this.status = status;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getHeartHigh() {
        return heartHigh;
    }

    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public int getHeartLow() {
        return heartLow;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    @Override
    public String toString() {
        return "HeartWaringData{" +
                "status=" + status +
                ", isOpen=" + isOpen +
                ", heartHigh=" + heartHigh +
                ", heartLow=" + heartLow +
                '}';
    }
}
