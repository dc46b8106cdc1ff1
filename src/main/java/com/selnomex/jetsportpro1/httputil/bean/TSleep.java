/*
 * Holds one sleep record as plain strings: deep and light sleep minutes, sleep and wake times,
 * quality, a per-interval sleep line, a get-up count and a basic heart value. The all-arguments
 * constructor fills every field, getters and setters read and replace single fields, and toString
 * prints all eight for logging. No value is parsed or checked here.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TSleep {
    private String  Deep; // 分钟数
    private String  Light; // 分钟数
    private String  SleepTime; //年月日
    private String  WakeTime;
    private String  Quality;
    /**
     * At 30 minutes per point, 48 points cover 48 × 30 = 1440 minutes, a full 24 hours; this class
     * does not check how many points the string holds.
     */
    private String  Line; // 30分钟一个测试点，共48组
    private String  GetUpNum;
    private String  HeartBasic;

    /**
     * All eight parameters are Strings, so passing them in a different order compiles without
     * error and silently stores values in the wrong fields.
     */
    public TSleep(String deep, String light, String sleepTime, String wakeTime, String quality, String line, String getUpNum, String heartBasic) {
        Deep = deep;
        Light = light;
        SleepTime = sleepTime;
        WakeTime = wakeTime;
        Quality = quality;
        Line = line;
        GetUpNum = getUpNum;
        HeartBasic = heartBasic;
    }

    public String getHeartBasic() {
        return HeartBasic;
    }

    public void setHeartBasic(String heartBasic) {
        HeartBasic = heartBasic;
    }

    public String getDeep() {
        return Deep;
    }

    public void setDeep(String deep) {
        Deep = deep;
    }

    public String getLight() {
        return Light;
    }

    public void setLight(String light) {
        Light = light;
    }

    public String getSleepTime() {
        return SleepTime;
    }

    public void setSleepTime(String sleepTime) {
        SleepTime = sleepTime;
    }

    public String getWakeTime() {
        return WakeTime;
    }

    public void setWakeTime(String wakeTime) {
        WakeTime = wakeTime;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String quality) {
        Quality = quality;
    }

    public String getLine() {
        return Line;
    }

    public void setLine(String line) {
        Line = line;
    }

    public String getGetUpNum() {
        return GetUpNum;
    }

    public void setGetUpNum(String getUpNum) {
        GetUpNum = getUpNum;
    }

    @Override
    public String toString() {
        return "TSleep [Deep=" + Deep + ", Light=" + Light + ", SleepTime="
                + SleepTime + ", WakeTime=" + WakeTime + ", Quality=" + Quality
                + ", Line=" + Line + ", GetUpNum=" + GetUpNum + ", HeartBasic="
                + HeartBasic + "]";
    }
}
