/*
 * Mutable holder for a heart alarm setting: a high and a low heart value plus an on/off flag, all
 * set together by the constructor and changeable one by one through setters.
 */
package com.selnomex.jetsportpro1.modle;

public class HeartWaringSetting {
    
    /**
     * Nothing here checks that heartHigh is above heartLow; whatever pair the caller passes is
     * stored as given.
     */
    int heartHigh;
    int heartLow;
    boolean isOpen;
    
    public HeartWaringSetting(int heartHigh, int heartLow,boolean isOpen) {
        this.heartHigh = heartHigh;
        this.heartLow = heartLow;
        this.isOpen=isOpen;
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
        return "HeartWaringSetting{" +
                "isOpen=" + isOpen +
                ", heartHigh=" + heartHigh +
                ", heartLow=" + heartLow +
                '}';
    }
}
