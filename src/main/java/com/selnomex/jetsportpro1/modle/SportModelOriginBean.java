/*
 * Holds one minute of an exercise-mode session (heart rate, steps, movement, distance, calories,
 * pause state, check code) as a row of the ActiveAndroid SportModelOrigin table. The account
 * constructor first fills the readings through the plain constructor. It then builds SMOBFlag from
 * the account, device, bind state, session start time with seconds and the minute number, and sets
 * the start day. That key is the matching SportModelHeadBean key with "-" and the minute appended,
 * which links a session's minutes to its head row. The key replaces on conflict, so receiving the
 * same minute again overwrites the earlier row.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 模式运动每分钟的原始数据
 */
@Table(name = "SportModelOrigin")
public class SportModelOriginBean extends Model {
    //手机端生成

    @Column(name = "SMOBFlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    String SMOBFlag;  //用户名-mac-绑定状态-本次的startTime-分钟序号

    /**
     * The day the session started, not the day of this minute, so minutes after midnight still
     * share the start day.
     */
    @Column(name = "Dates")
    String Date;         //本次运动开始日期

    @Column(name = "Accounts")
    public String Account;         //uid

    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;       //匹配字段 对应数据来自哪一个设备
    /**
     * Also part of SMOBFlag, written as true or false, so bound and unbound data for the same
     * start time and minute are kept apart.
     */
    @Column(name = "isBinds")
    boolean isBind;

    @Column(name = "startTimes")
    private TimeBean startTime;//本次运动的开始时间
    @Column(name = "minutes")
    private int minute;       //本分钟序号
    @Column(name = "allMinutes")
    private int allMinute;       //到当前总的分钟数
    @Column(name = "stepCounts")
    private int stepCount;     //步数
    @Column(name = "sportCounts")
    private int sportCount;     //体动
    @Column(name = "distances")
    private int distance;      //里程
    @Column(name = "rates")
    private int rate;           //心率
    @Column(name = "kcals")
    private int kcal;           //卡路里
    @Column(name = "beathPauses")
    private int beathPause;          //暂停 0为正常 1为暂停
    @Column(name = "crcs")
    private int crc;            //校验码

    public SportModelOriginBean() {
    }

    /**
     * The parameter list puts rate before stepCount, unlike the field order, and callers must
     * follow the parameter list. startTime must not be null, because both the key and Date read
     * it.
     */
    public SportModelOriginBean(String account,
                                String bluetoothAddress, boolean isBind,
                                TimeBean startTime, int minute, int allMinute,
                                int rate, int stepCount, int sportCount, int distance,
                                int kcal, int beathPause, int crc) {
        this(startTime, minute, allMinute,
                rate, stepCount,
                sportCount, distance,
                kcal, beathPause, crc);
        // Example: minutes 1 and 11 of one session end in -1 and -11, so each minute gets a
        // distinct key while sharing the head's prefix.
        this.SMOBFlag = account + "-" + bluetoothAddress + "-" + isBind + "-" + startTime.getDateAndClockAndSecondForDb() + "-" + minute;
        this.Date = startTime.getDateForDb();
        this.Account = account;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
    }


    /**
     * Sets only the readings. SMOBFlag, Date, Account and BluetoothAddress stay null and isBind
     * stays false, so a bean built this way has no key unless setSMOBFlag is called.
     */
    public SportModelOriginBean(TimeBean startTime, int minute, int allMinute,
                                int rate, int stepCount, int sportCount, int distance,

                                int kcal,
                                int beathPause, int crc) {
        this.startTime = startTime;
        this.minute = minute;
        this.allMinute = allMinute;
        this.rate = rate;
        this.stepCount = stepCount;
        this.sportCount = sportCount;
        this.distance = distance;
        this.kcal = kcal;
        this.beathPause = beathPause;
        this.crc = crc;
    }

    public int getBeathPause() {
        return beathPause;
    }

    public void setBeathPause(int beathPause) {
        this.beathPause = beathPause;
    }

    public String getSMOBFlag() {
        return SMOBFlag;
    }

    /**
     * Setting the key directly skips the format built by the account constructor. setAccount,
     * setStartTime, setMinute and the other setters do not rebuild it.
     */
    public void setSMOBFlag(String SMOBFlag) {
        this.SMOBFlag = SMOBFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getAllMinute() {
        return allMinute;
    }

    public void setAllMinute(int allMinute) {
        this.allMinute = allMinute;
    }


    public TimeBean getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    /**
     * Prints every stored field except beathPause.
     */
    @Override
    public String toString() {
        return "SportModelOriginBean{" +
                "SMOBFlag='" + SMOBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", startTime=" + startTime +
                ", minute=" + minute +
                ", allMinute=" + allMinute +
                ", rate=" + rate +
                ", stepCount=" + stepCount +
                ", sportCount=" + sportCount +
                ", distance=" + distance +
                ", kcal=" + kcal +
                ", crc=" + crc +
                '}';
    }
}
