/*
 * Carries the reply to a countdown exchange: whether the operation succeeded, its stage, the
 * countdown id, a default and an app-side second count, and two origin flags. The full constructor
 * sets everything except the stage, which only setStatus assigns. A nested enum lists the stages
 * the status can take. The class attaches no behaviour to them.
 */
package com.selnomex.jetsportpro1.modle;

public class CountDownBackBean {
    private boolean isOprateSuccess;//操作成功还是失败

    /**
     * Neither constructor sets this, so it stays null until setStatus is called, and toString then
     * prints null.
     */
    private CountDownStatus status;
    private int countDownID;//测试ID
    private int countDownSecondDefault;//app端读取的ID情况下，手表默认的时候值
    /**
     * Stored as given. No relation to countDownSecondDefault is checked, and either value may be
     * 0.
     */
    private int countDownSecondApp;
    private boolean isOpenWatchUI;//是否是打开手表UI
    private boolean isCountDownByWatch;//是手表发起的倒计时，还是手机发起的倒计时

    /**
     * Leaves both booleans false, the id and second counts at 0, and the status null, for callers
     * that fill fields through setters.
     */
    public CountDownBackBean() {
    }

    public CountDownBackBean(boolean isOprateSuccess, int countDownID, int countDownSecondDefault
            , int countDownSecondApp, boolean isOpenWatchUI, boolean isCountDownByWatch) {
        this.isOprateSuccess = isOprateSuccess;
        this.countDownID = countDownID;
        this.countDownSecondDefault = countDownSecondDefault;
        this.countDownSecondApp = countDownSecondApp;
        this.isOpenWatchUI = isOpenWatchUI;
        this.isCountDownByWatch = isCountDownByWatch;
    }

    public boolean isOprateSuccess() {
        return isOprateSuccess;
    }

    public void setOprateSuccess(boolean oprateSuccess) {
        isOprateSuccess = oprateSuccess;
    }

    public CountDownStatus getStatus() {
        return status;
    }

    public void setStatus(CountDownStatus status) {
        this.status = status;
    }

    public int getCountDownID() {
        return countDownID;
    }

    public void setCountDownID(int countDownID) {
        this.countDownID = countDownID;
    }

    public int getCountDownSecondDefault() {
        return countDownSecondDefault;
    }

    public void setCountDownSecondDefault(int countDownSecondDefault) {
        this.countDownSecondDefault = countDownSecondDefault;
    }

    public int getCountDownSecondApp() {
        return countDownSecondApp;
    }

    public void setCountDownSecondApp(int countDownSecondApp) {
        this.countDownSecondApp = countDownSecondApp;
    }

    public boolean isOpenWatchUI() {
        return isOpenWatchUI;
    }

    public void setOpenWatchUI(boolean openWatchUI) {
        isOpenWatchUI = openWatchUI;
    }

    public boolean isCountDownByWatch() {
        return isCountDownByWatch;
    }

    public void setCountDownByWatch(boolean countDownByWatch) {
        isCountDownByWatch = countDownByWatch;
    }

    @Override
    public String toString() {
        // The status is printed last, after the constructor-set fields, although it is declared
        // second.
        return "CountDownBackBean{" +
                "isOprateSuccess=" + isOprateSuccess +
                ", countDownID=" + countDownID +
                ", countDownSecondDefault=" + countDownSecondDefault +
                ", countDownSecondApp=" + countDownSecondApp +
                ", isOpenWatchUI=" + isOpenWatchUI +
                ", isCountDownByWatch=" + isCountDownByWatch +
                ", status=" + status +
                '}';
    }

    /**
     * The stage is only held for callers to read. No method here moves between stages or checks
     * the order of a transition.
     */
    public static enum CountDownStatus {
        COUNT_READ,//用来读取手表当前的倒计时设置
        COUNT_SETTING,//设置倒计时，或者从手表主动读取他自己设置的倒计时
        COUNT_ING,
        COUNT_END//倒计时结束，会返回结果
    }
}
