/*
 * Persists one row per bind state, watch address, account and date that tracks how far reading
 * that day's data from the watch has got. It holds the positions reached in the raw step and
 * blood-oxygen streams, completion flags for the sleep, raw step and blood-oxygen reads, and the
 * data version noted before reading began. The two keyed constructors build the unique DVRFlag
 * from those four values. Saving a second object for the same combination therefore replaces the
 * stored row under ActiveAndroid's REPLACE conflict rule instead of adding one. Progress fields
 * start at zero or false and are changed through the setters before each save.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 记录某个设备下，某一天的读取历史（只保存一条记录，发现该bean存在就更新，不存在就新建）
 */
@Table(name = "DateVersionReadAgains")
public class DateVersionReadAgain extends Model {
    /**
     * Unique key. With REPLACE, a save whose flag matches an existing row deletes that row and
     * inserts this one, so every column comes from the saved object and nothing is merged.
     */
    @Column(name = "DVRFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE) // 建立主键 当账号、时间、手表地址和是否绑定情况确定后，确定唯一数据
    private String DVRFlag;
    @Column(name = "Accounts")
    private String account;// 账号
    @Column(name = "BluetoothAddresss")
    private String bluetoothAddress;// 手表MAC地址
    @Column(name = "isBinds")
    private boolean isBind;// 手表是否绑定当前手机
    @Column(name = "Dates")
    private String date;// 时间
    @Column(name = "originalPositions")
    private int originalPosition;// 原始数据读取到的位置
    @Column(name = "isFinishSleeps")
    private boolean isFinishSleep;// 睡眠数据是否读取完成
    @Column(name = "isFinishOriginals")
    private boolean isFinishOriginal;// 原始计步数据是否读取完成
    @Column(name = "isFinishspo2hOriginals")
    private int isFinishspo2hOriginal;// 原始血氧数据的读取状态，非0表示读取完成
    @Column(name = "spo2hOriginalPositions")
    private int spo2hOriginalPosition;// 血氧数据读取到的位置
    @Column(name = "dateversions")
    public int dateVersion;// 记录某天开始读数据之前的数据版本号

    /**
     * ActiveAndroid uses this no-argument constructor when it creates instances from stored rows;
     * DVRFlag stays null here.
     */
    public DateVersionReadAgain() {
    }

    public DateVersionReadAgain(String account, String bluetoothAddress, boolean isBind, String date) {
        // Key order is bind, address, account, date; for example true, "mac", "acct", "day" gives
        // "true-mac-acct-day", and a null part becomes the text "null" in the key.
        this.DVRFlag = isBind + "-" + bluetoothAddress + "-" + account + "-" + date;
        this.account = account;
        this.bluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.date = date;
    }

    /**
     * Works like the four-argument constructor but also fixes the version captured before reading
     * starts; the progress fields still start at zero and false.
     */
    public DateVersionReadAgain(String account, String bluetoothAddress, boolean isBind, String date, int dateVersion1) {
        this.DVRFlag = isBind + "-" + bluetoothAddress + "-" + account + "-" + date;
        this.account = account;
        this.bluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.date = date;
        this.dateVersion = dateVersion1;
    }

    public int getSpo2hOriginalPosition() {
        return spo2hOriginalPosition;
    }

    public void setSpo2hOriginalPosition(int spo2hOriginalPosition) {
        this.spo2hOriginalPosition = spo2hOriginalPosition;
    }

    /**
     * Returns the raw int status; compare it with 0 to get the finished state.
     */
    public int isFinishspo2hOriginal() {
        return isFinishspo2hOriginal;
    }

    public void setFinishspo2hOriginal(int finishspo2hOriginal) {
        isFinishspo2hOriginal = finishspo2hOriginal;
    }

    public int getDateVersion() {
        return dateVersion;
    }

    public void setDateVersion(int dateVersion) {
        this.dateVersion = dateVersion;
    }

    public String getDVRFlag() {
        return DVRFlag;
    }

    /**
     * Sets the key on its own; the account, address, bind and date setters never rebuild it.
     */
    public void setDVRFlag(String DVRFlag) {
        this.DVRFlag = DVRFlag;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public boolean isFinishSleep() {
        return isFinishSleep;
    }

    public void setFinishSleep(boolean finishSleep) {
        isFinishSleep = finishSleep;
    }

    public boolean isFinishOriginal() {
        return isFinishOriginal;
    }

    public void setFinishOriginal(boolean finishOriginal) {
        isFinishOriginal = finishOriginal;
    }

    /**
     * Compact log form that leaves out account, address, bind and date, since DVRFlag already
     * contains them.
     */
    public String toLogString() {
        return "DateVersionRead{" +
                "DVRFlag='" + DVRFlag + '\'' +
                ", spo2hOriginalPosition=" + spo2hOriginalPosition +
                ", originalPosition=" + originalPosition +
                ", isFinishSleep=" + isFinishSleep +
                ", isFinishOriginal=" + isFinishOriginal +
                ", isFinishspo2hOriginal=" + (isFinishspo2hOriginal != 0) +
                ", dateVersion=" + dateVersion +
                '}';
    }

    @Override
    public String toString() {
        // Full dump, which unlike toLogString leaves out the blood-oxygen position and status.
        return "DateVersionRead{" +
                "DVRFlag='" + DVRFlag + '\'' +
                ", account='" + account + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", date='" + date + '\'' +
                ", originalPosition=" + originalPosition +
                ", isFinishSleep=" + isFinishSleep +
                ", isFinishOriginal=" + isFinishOriginal +
                ", dateVersion=" + dateVersion +
                '}';
    }
}
