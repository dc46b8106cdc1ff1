/*
 * Describes one exercise-mode session (start and stop time, steps, distance, calories, pauses) as
 * a row of the ActiveAndroid SportModelHead table, shown as a list item. The timing constructor
 * stores the raw values, then derives sportTime from the two times and peisu (seconds per
 * kilometre) from sportTime and distance, in that order. The account constructor adds the SMHFlag
 * key, the start day, the account, the device and the bind state. The key replaces on conflict, so
 * saving a session with the same start again overwrites it. compareTo orders sessions by start
 * time, newest first.
 */
package com.selnomex.jetsportpro1.modle;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.LButil;

/**
 * ++ 运动模式数据 ++
 * 模式运动单次头部数据  (带有相同开始时间和停表时间的数据为组)
 * 实际显示为list Item内容 使用startTime倒序排列
 */

@Table(name = "SportModelHead")
public class SportModelHeadBean extends Model implements Comparable {
    @Column(name = "startTimes")
    private TimeBean startTime;
    @Column(name = "stopTimes")
    private TimeBean stopTime;
    /**
     * Derived by setSportTime from the start and stop times, not passed in.
     */
    @Column(name = "sportTimes")
    private int sportTime;    // 单位为秒
    @Column(name = "stepCounts")
    private int stepCount;
    /**
     * Treated as metres by the display methods, which divide by 1000 before appending km or
     * converting to miles.
     */
    @Column(name = "distances")
    private int distance;  //距离
    /**
     * Stored scaled by 1000: getKCal and getKcalStr divide by 1000, while getCal returns the raw
     * value.
     */
    @Column(name = "kcals")
    private int kcal; //卡路里
    @Column(name = "sportCounts")
    private int sportCount;
    @Column(name = "recordCounts")
    private int recordCount;
    @Column(name = "pauseCounts")
    private int pauseCount;
    @Column(name = "pauseTimes")
    private int pauseTime;
    @Column(name = "crcs")
    private int crc;
    @Column(name = "isHides")
    private int isHide;           //是否隐藏

    /**
     * Built only by the account constructor. The start time includes seconds, so two sessions on
     * one device get different keys unless they start in the same second. Per-minute
     * SportModelOriginBean keys begin with this same string, followed by "-" and the minute.
     */
    @Column(name = "SMHFlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    String SMHFlag;              //配对判断字段 uid-mac地址-isbind-这一次的开始时间(使用全字段补齐)
    @Column(name = "Dates")
    String Date;

    @Column(name = "Accounts")
    public String Account;         //uid

    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;   //匹配字段 对应数据来自哪一个设备

    @Column(name = "peisus")
    private int peisu;
    @Column(name = "oxsporttimes")
    private int oxsporttimes;
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "averrates")
    private int averrate;

    public SportModelHeadBean() {
    }

    /**
     * Runs the timing constructor first, so sportTime and peisu are already computed before the
     * key fields are filled. startTime must not be null.
     */
    public SportModelHeadBean(String account,String bluetoothAddress, boolean isBind, TimeBean startTime, TimeBean stopTime
            , int stepCount, int distance, int kcal
            , int sportCount, int recordCount
            , int pauseCount, int pauseTime
            , int crc, int isHide) {
        this(startTime, stopTime
                , stepCount, distance, kcal
                , sportCount, recordCount
                , pauseCount, pauseTime
                , crc, isHide);
        this.SMHFlag = account + "-" + bluetoothAddress + "-" + isBind + "-" + startTime.getDateAndClockAndSecondForDb();
        this.Date = startTime.getDateForDb();
        this.Account = account;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
    }


    /**
     * Leaves SMHFlag, Date, Account and BluetoothAddress null and isBind false. setSportTime must
     * run before setPeisu, because the pace divides the computed seconds by the distance.
     */
    public SportModelHeadBean(TimeBean startTime, TimeBean stopTime
            , int stepCount, int distance, int kcal
            , int sportCount, int recordCount
            , int pauseCount, int pauseTime
            , int crc, int isHide) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.stepCount = stepCount;
        this.distance = distance;
        this.kcal = kcal;
        this.sportCount = sportCount;
        this.recordCount = recordCount;
        this.pauseCount = pauseCount;
        this.pauseTime = pauseTime;
        this.crc = crc;
        this.isHide = isHide;
        setSportTime();
        setPeisu();
    }

    public TimeBean getStartTime() {
        return startTime;
    }

    /**
     * Changing either time later does not recompute sportTime or peisu; call setSportTime and then
     * setPeisu afterwards.
     */
    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
    }

    public TimeBean getStopTime() {
        return stopTime;
    }

    public void setStopTime(TimeBean stopTime) {
        this.stopTime = stopTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceKmStr() {
        // Example: a distance of 5230 gives 5.23, which is passed with 2 to
        // BaseUtil.getPositionDouble before km is appended.
        return BaseUtil.getPositionDouble(distance / (double) 1000, 2) + "km";
    }

    public String getDistanecMileString() {
        double km = BaseUtil.getPositionDouble(distance / (double) 1000, 2);
        return  LButil.kmToLBKM1(km) + "mile";

    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getKcalStr() {
        return "" + BaseUtil.getPositionDouble(kcal / (double) 1000, 1);

    }

    public double getKCal() {
        return kcal / (double) 1000;
    }
    public int getCal() {
        return kcal;
    }


    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public String getPauseTimeStr() {
        return TimeBean.getSportModelTime(pauseTime);
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public String getSMHFlag() {
        return SMHFlag;
    }

    public void setSMHFlag(String SMHFlag) {
        this.SMHFlag = SMHFlag;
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

    public int getSportTime() {
        return sportTime;
    }

    public String getSportTimeStr() {
        return TimeBean.getSportModelTime(sportTime);
    }

    /**
     * Each field difference is weighted separately and the results are summed, so negative parts
     * borrow from larger ones. Example: 10:58:30 to 11:02:10 on one day gives 3600 - 56*60 - 20 =
     * 220 seconds. A month counts as 30 days and a year as 12 such months.
     */
    public void setSportTime() {
        //将每次的单组开始时间和结束时间,换算成相差的秒数
        int diffYear = this.stopTime.getYear() - this.startTime.getYear();
        int diffMonth = this.stopTime.getMonth() - this.startTime.getMonth();
        int diffDay = this.stopTime.getDay() - this.startTime.getDay();
        int diffHour = this.stopTime.getHour() - this.startTime.getHour();
        int diffMinute = this.stopTime.getMinute() - this.startTime.getMinute();
        int diffSecond = this.stopTime.getSecond() - this.startTime.getSecond();
        this.sportTime = diffMinute * 60 + diffSecond + diffHour * 60 * 60 + diffDay * 60 * 60 * 24 + diffMonth * 60 * 60 * 24 * 30 + diffYear * 60 * 60 * 24 * 30 * 12;
    }

    public int getPeisuInt() {
        return peisu;
    }

    public String getPeisuStr() {
        return TimeBean.getTwoStr(peisu / 60) + "'" + TimeBean.getTwoStr(peisu % 60) + "''";
    }

    /**
     * Pace in seconds per kilometre: sportTime 1800 over distance 5000 gives 1800 / 5.0 = 360,
     * which getPeisuStr shows as minutes 6 and seconds 0. A zero distance stores 0; dividing a
     * positive time by 0.0 would give infinity, and the int cast would turn that into
     * Integer.MAX_VALUE.
     */
    public void setPeisu() {
        if (distance != 0) {
            this.peisu = (int) (sportTime / (distance / (double) 1000));
        } else {
            this.peisu = 0;
        }
    }

    public String getOxsporttimestr() {
        return TimeBean.getSportModelTime(oxsporttimes);
    }

    public int getOxsporttimes() {
        return oxsporttimes;
    }

    /**
     * Capped at sportTime, so call this after sportTime is set. Example: with sportTime 220, a
     * value of 300 is stored as 220.
     */
    public void setOxsporttimes(int oxsporttimes) {
        if (oxsporttimes > sportTime) {
            this.oxsporttimes = sportTime;
        } else {
            this.oxsporttimes = oxsporttimes;
        }
    }

    public int getAverrate() {
        return averrate;
    }

    public void setAverrate(int averrate) {
        this.averrate = averrate;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    @Override
    public String toString() {
        return "SportModelHeadBean{" +
                "SMHFlag='" + SMHFlag + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", sportTime=" + sportTime +
                ", stepCount=" + stepCount +
                ", distance=" + distance +
                ", kcal=" + kcal +
                ", sportCount=" + sportCount +
                ", recordCount=" + recordCount +
                ", pauseCount=" + pauseCount +
                ", pauseTime=" + pauseTime +
                ", crc=" + crc +
                ", peisu=" + peisu +
                ", oxsporttimes=" + oxsporttimes +
                ", averrate=" + averrate +
                '}';
    }

    /**
     * Flips the sign of the comparison of the getDateAndClockForSleepSecond strings, which gives
     * descending order. Passing any other type throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        SportModelHeadBean singleBean = (SportModelHeadBean) another;
        int state = this.startTime.getDateAndClockForSleepSecond().compareTo(singleBean.getStartTime().getDateAndClockForSleepSecond());
        return -state;
    }
}
