/*
 * Describes a countdown request: its id, its length in seconds, whether to open the watch screen,
 * and whether the watch runs it. The single constructor sets all four, and the setters can change
 * each one later.
 */
package com.selnomex.jetsportpro1.modle;

public class CountDownBean {
    private int countDownID;
    /**
     * No unit conversion or range check is done, so 0 or a negative count is stored as given.
     */
    private int countDownSecond;
    private boolean isOpenWatchUI;//是否是打开UI
    private boolean isTestByWatch;//是否在手表上测试该功能

    public CountDownBean(int countDownID, int countDownSecond, boolean isOpenWatchUI, boolean isTestByWatch) {
        this.countDownID = countDownID;
        this.countDownSecond = countDownSecond;
        this.isOpenWatchUI = isOpenWatchUI;
        this.isTestByWatch = isTestByWatch;
    }

    public int getCountDownID() {
        return countDownID;
    }

    public void setCountDownID(int countDownID) {
        this.countDownID = countDownID;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }

    public void setCountDownSecond(int countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public boolean isOpenWatchUI() {
        return isOpenWatchUI;
    }

    public void setOpenWatchUI(boolean openWatchUI) {
        isOpenWatchUI = openWatchUI;
    }

    public boolean isTestByWatch() {
        return isTestByWatch;
    }

    public void setTestByWatch(boolean testByWatch) {
        isTestByWatch = testByWatch;
    }

    @Override
    public String toString() {
        // The isTestByWatch value is printed under the label isCountDownByWatch, the same label
        // CountDownBackBean uses for its origin flag.
        return "CountDownBean{" +
                "countDownID=" + countDownID +
                ", countDownSecond=" + countDownSecond +
                ", isOpenWatchUI=" + isOpenWatchUI +
                ", isCountDownByWatch=" + isTestByWatch +
                '}';
    }
}
