/*
 * Plain holder of a position, a sleep count, a day index and a content string, with getters,
 * setters and a toString. It does no checks and derives nothing from its values.
 */
package com.selnomex.jetsportpro1.modle;

public class SleepItemBean {
    private int position;
    private int sleepCount;
    private int whichday;
    private String content;

    public SleepItemBean(int position, int sleepCount, int whichday, String content) {
        this.position = position;
        this.sleepCount = sleepCount;
        this.whichday = whichday;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSleepCount() {
        return sleepCount;
    }

    public void setSleepCount(int sleepCount) {
        this.sleepCount = sleepCount;
    }

    public int getWhichday() {
        return whichday;
    }

    public void setWhichday(int whichday) {
        this.whichday = whichday;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Lists all four fields in declaration order, with content in single quotes; null content
     * prints as null.
     */
    @Override
    public String toString() {
        return "SleepItemBean{" +
                "position=" + position +
                ", sleepCount=" + sleepCount +
                ", whichday=" + whichday +
                ", content='" + content + '\'' +
                '}';
    }
}
