/*
 * Describes one recorded sport session: device identity (mac, deviceNumber, testVersion), start,
 * end and total time, totals for steps, calories and distance, average pace and heart rate, pause
 * figures, a CRC value and a list of per-minute samples held as TSportModelOrigin objects. Every
 * value is kept as a String and is only stored and returned, so parsing, units and any check of
 * crcValue against the data happen outside this class. TSportModelData holds a list of these
 * heads, so the nesting runs from data version to session head to minute samples.
 */
package com.selnomex.jetsportpro1.httputil.bean;

import java.util.List;

public class TSportModelHead {

    /**
     * isHide has a getter and setter but is left out of toString, so log output never shows it.
     */
    private String isHide;
    private String mac;
    private String testVersion;

    /**
     * 设备名称
     */
    private String deviceNumber;


    /**
     * 合计时间
     */
    private String totalTime;

    /**
     * 开始时间
     */
    private String beginTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 平均配速
     */
    private String averPace;

    /**
     * 有氧时间
     */
    private String aerobTime;

    /**
     * 合计运动次数
     */
    private String totalSport;

    /**
     * 合计步数
     */
    private String totalStep;

    /**
     * 合计卡路里消耗
     */
    private String totalCal;

    /**
     * 合计距离
     */
    private String totalDis;
    /**
     * 平均心率
     */
    private String averHeart;

    /**
     * 暂停总时间
     */
    private String pauseTime;

    /**
     * 暂定总次数
     */
    private String pauseCount;

    /**
     * crc校验值
     */
    private String crcValue;

    /**
     * 一分钟数据
     */
    private List<TSportModelOrigin> oneMinuteData;


    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    public String getTestVersion() {
        return testVersion;
    }

    public void setTestVersion(String testVersion) {
        this.testVersion = testVersion;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAverPace() {
        return averPace;
    }

    public void setAverPace(String averPace) {
        this.averPace = averPace;
    }

    public String getAerobTime() {
        return aerobTime;
    }

    public void setAerobTime(String aerobTime) {
        this.aerobTime = aerobTime;
    }

    public String getTotalSport() {
        return totalSport;
    }

    public void setTotalSport(String totalSport) {
        this.totalSport = totalSport;
    }

    /**
     * Totals are kept independently of oneMinuteData; no method here sums the minute samples to
     * fill or check them.
     */
    public String getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    public String getTotalCal() {
        return totalCal;
    }

    public void setTotalCal(String totalCal) {
        this.totalCal = totalCal;
    }

    public String getTotalDis() {
        return totalDis;
    }

    public void setTotalDis(String totalDis) {
        this.totalDis = totalDis;
    }

    public String getAverHeart() {
        return averHeart;
    }

    public void setAverHeart(String averHeart) {
        this.averHeart = averHeart;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(String pauseTime) {
        this.pauseTime = pauseTime;
    }

    /**
     * pauseCount and pauseTime are separate strings; nothing here ties the count to the isPause
     * flags in the minute samples.
     */
    public String getPauseCount() {
        return pauseCount;
    }

    public void setPauseCount(String pauseCount) {
        this.pauseCount = pauseCount;
    }

    /**
     * Returns the CRC text as stored; this class never computes or compares it.
     */
    public String getCrcValue() {
        return crcValue;
    }

    public void setCrcValue(String crcValue) {
        this.crcValue = crcValue;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * head; the field starts as null until it is set.
     */
    public List<TSportModelOrigin> getOneMinuteData() {
        return oneMinuteData;
    }

    /**
     * Stores the caller's list reference without copying, so later edits the caller makes to that
     * list also change this head's samples.
     */
    public void setOneMinuteData(List<TSportModelOrigin> oneMinuteData) {
        this.oneMinuteData = oneMinuteData;
    }

    /**
     * Declared after the accessors but part of the same head; toString prints it between averHeart
     * and pauseTime.
     */
    private String recordCount;

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Builds a debug string of every field except isHide; the text after the opening brace begins
     * with a comma, and oneMinuteData is printed through each TSportModelOrigin.toString, so long
     * sessions give long lines.
     */
    @Override
    public String toString() {
        return "TSportModelHead{" +
                ", mac='" + mac + '\'' +
                ", testVersion='" + testVersion + '\'' +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", averPace='" + averPace + '\'' +
                ", aerobTime='" + aerobTime + '\'' +
                ", totalSport='" + totalSport + '\'' +
                ", totalStep='" + totalStep + '\'' +
                ", totalCal='" + totalCal + '\'' +
                ", totalDis='" + totalDis + '\'' +
                ", averHeart='" + averHeart + '\'' +
                ", recordCount='" + recordCount + '\'' +
                ", pauseTime='" + pauseTime + '\'' +
                ", pauseCount='" + pauseCount + '\'' +
                ", crcValue='" + crcValue + '\'' +
                ", oneMinuteData=" + oneMinuteData +
                '}';
    }
}
