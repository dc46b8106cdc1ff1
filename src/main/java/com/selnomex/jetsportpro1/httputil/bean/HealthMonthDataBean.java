/*
 * Pairs a date with the version number of that date's records, both held as strings, and trims the
 * date to ten characters when it is read.
 */
package com.selnomex.jetsportpro1.httputil.bean;

public class HealthMonthDataBean {
    //    Date				日期
//    DataVersion		当前日期数据总记录版本号
    String Date;
    String DataVersion;

    public HealthMonthDataBean(String date, String dataversion) {
        Date = date;
        DataVersion = dataversion;
    }

    /**
     * Date must be non-null. The trim is written back to the field, and toString calls this
     * method, so logging also trims the stored value.
     */
    public String getDate() {
        if (Date.length()>10){
            Date = Date.substring(0,10);
        }
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDataversion() {
        return DataVersion;
    }

    public void setDataversion(String dataversion) {
        DataVersion = dataversion;
    }

    @Override
    public String toString() {
        return "MD{" +
                "formatDate='" + getDate() + '\'' +
                "Dateversion='" + getDataversion() + '\'' +
                '}';
    }
}
