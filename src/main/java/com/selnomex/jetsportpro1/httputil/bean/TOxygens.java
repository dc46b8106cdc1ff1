/*
 * Holds one timed reading of oxygen, breathing, heart and activity values, all kept as strings,
 * matching the sample block where every value appears as a quoted string.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TOxygens {


    /*
    "Time": "2016-10-10T00:00:00",
    "OxygenValue": "0",
    "ApneaResult": "0",
    "IsHypoxia": "0",
    "HypoxiaTime": "0",
    "Hypopnea": "0",
    "CardiacLoad": "0",
    "HRV": "0",
    "SportValue": "0",
    "HeartValue": "0",
    "StepValue": "0",
    "RespirationRate": "0",
    "Temp1": "0"
    */


    public String Time;//"2016-10-10T00:00:00",
    /**
     * The numeric readings are strings, so callers must parse them and handle null or non-numeric
     * text themselves. The sample shows "0" for each one.
     */
    public String OxygenValue;//"0",
    public String ApneaResult;//"0",
    public String IsHypoxia;//"0",
    public String HypoxiaTime;//"0",
    public String Hypopnea;//"0",
    public String CardiacLoad;//"0",
    public String HRV;//"0",
    public String SportValue;//"0",
    public String HeartValue;//"0",
    public String StepValue;//"0",
    public String RespirationRate;//"0",
    public String Temp1;//"0"

    /**
     * The public fields and these accessors reach the same data, so a value may be written either
     * way. The capitalised field names match the sample keys exactly, which a mapper using field
     * names as keys depends on.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getOxygenValue() {
        return OxygenValue;
    }

    public void setOxygenValue(String oxygenValue) {
        OxygenValue = oxygenValue;
    }

    public String getApneaResult() {
        return ApneaResult;
    }

    public void setApneaResult(String apneaResult) {
        ApneaResult = apneaResult;
    }

    public String getIsHypoxia() {
        return IsHypoxia;
    }

    public void setIsHypoxia(String isHypoxia) {
        IsHypoxia = isHypoxia;
    }

    public String getHypoxiaTime() {
        return HypoxiaTime;
    }

    public void setHypoxiaTime(String hypoxiaTime) {
        HypoxiaTime = hypoxiaTime;
    }

    public String getHypopnea() {
        return Hypopnea;
    }

    public void setHypopnea(String hypopnea) {
        Hypopnea = hypopnea;
    }

    public String getCardiacLoad() {
        return CardiacLoad;
    }

    public void setCardiacLoad(String cardiacLoad) {
        CardiacLoad = cardiacLoad;
    }

    public String getHRV() {
        return HRV;
    }

    public void setHRV(String HRV) {
        this.HRV = HRV;
    }

    public String getSportValue() {
        return SportValue;
    }

    public void setSportValue(String sportValue) {
        SportValue = sportValue;
    }

    public String getHeartValue() {
        return HeartValue;
    }

    public void setHeartValue(String heartValue) {
        HeartValue = heartValue;
    }

    public String getStepValue() {
        return StepValue;
    }

    public void setStepValue(String stepValue) {
        StepValue = stepValue;
    }

    public String getRespirationRate() {
        return RespirationRate;
    }

    public void setRespirationRate(String respirationRate) {
        RespirationRate = respirationRate;
    }

    public String getTemp1() {
        return Temp1;
    }

    public void setTemp1(String temp1) {
        Temp1 = temp1;
    }
}
