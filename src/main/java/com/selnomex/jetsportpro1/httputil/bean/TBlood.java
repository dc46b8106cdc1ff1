/*
 * Holds one blood-pressure reading with every value kept as a string, in the forms shown in the
 * field notes, such as a Time like 2016-05-23T15:10:00.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class TBlood {
    //    时间
//    Time	2016-05-23T15:10:00
//    舒张压
//    Diastolic	70
//    收缩压
//    Systolic	70
//
//    vein
//    Vein	10
//    是否手动测量所得
//    IsManual	0
    public String Time;
    /**
     * The fields are public and also have accessors, so code can change them without going through
     * the setters.
     */
    public String Diastolic;
    public String Systolic;
    public String Vein;
    public String IsManual;

    /**
     * Arguments run time, diastolic, systolic, vein, manual flag. All are Strings, so swapping the
     * two pressures compiles without complaint and stores the wrong values.
     */
    public TBlood(String time, String diastolic, String systolic, String vein, String manual) {
        Time = time;
        Diastolic = diastolic;
        Systolic = systolic;
        Vein = vein;
        IsManual = manual;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDiastolic() {
        return Diastolic;
    }

    public void setDiastolic(String diastolic) {
        Diastolic = diastolic;
    }

    public String getSystolic() {
        return Systolic;
    }

    public void setSystolic(String systolic) {
        Systolic = systolic;
    }

    public String getVein() {
        return Vein;
    }

    public void setVein(String vein) {
        Vein = vein;
    }

    public String getIsManual() {
        return IsManual;
    }

    public void setIsManual(String manual) {
        IsManual = manual;
    }

    @Override
    public String toString() {
        return "TBlood [Time=" + Time + ", Diastolic=" + Diastolic + ", Systolic=" + Systolic + ", Vein=" + Vein
                + ", IsManual=" + IsManual + "]";
    }


}
