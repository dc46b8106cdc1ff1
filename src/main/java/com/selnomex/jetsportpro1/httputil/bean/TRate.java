/*
 * Holds one timed rate sample with the heart and sport values from the notes, plus stepValue,
 * calValue, disValue and protocolType, all kept as strings.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TRate {

    //    心率  步数 计算卡路里、
//    Time	2016-05-23T15:10:00
//    HeartValue	60
//    SportValue	10
    public String Time;
    public String HeartValue;
    public String SportValue;

    /**
     * These names start lowercase, unlike the capitalised fields above, so any mapping by field
     * name must use each name's case exactly as written.
     */
    public String stepValue;
    public String calValue;
    public String disValue;

    public String protocolType;

    public String getStepValue() {
        return stepValue;
    }

    public void setStepValue(String stepValue) {
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getHeartValue() {
        return HeartValue;
    }

    public void setHeartValue(String heartValue) {
        HeartValue = heartValue;
    }

    public String getSportValue() {
        return SportValue;
    }

    public void setSportValue(String sportValue) {
        SportValue = sportValue;
    }

    public String getCalValue() {
        return calValue;
    }

    public void setCalValue(String calValue) {
        this.calValue = calValue;
    }

    public String getDisValue() {
        return disValue;
    }

    public void setDisValue(String disValue) {
        this.disValue = disValue;
    }


    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Prints Time, HeartValue, SportValue and stepValue only, so the other fields never appear in
     * log output.
     */
    @Override
    public String toString() {
        return "TRate{" +
                "Time='" + Time + '\'' +
                ", HeartValue='" + HeartValue + '\'' +
                ", SportValue='" + SportValue + '\'' +
                ", StepValue='" + stepValue + '\'' +
                '}';
    }
}
