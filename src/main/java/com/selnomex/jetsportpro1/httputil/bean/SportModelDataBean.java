/*
 * Holds the same date and version pair as HealthMonthDataBean, with an extra accessor that
 * converts the version through BaseUtil for numeric use.
 */
package com.selnomex.jetsportpro1.httputil.bean;

import com.selnomex.jetsportpro1.util.BaseUtil;

public class SportModelDataBean {
    //    Date				日期
//    DataVersion		当前日期数据总记录版本号
    String Date;
    String DataVersion;

    public SportModelDataBean(String date, String dataversion) {
        Date = date;
        DataVersion = dataversion;
    }

    /**
     * As in HealthMonthDataBean, Date must be non-null, and the trimmed value persists in the
     * field.
     */
    public String getDate() {
        if (Date.length() > 10) {
            Date = Date.substring(0, 10);
        }
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDataversion() {
        return DataVersion;
    }

    /**
     * Converts the stored string through BaseUtil.getInterValue. The string form returned by
     * getDataversion is left unchanged.
     */
    public int getDataVersionInt() {
        return BaseUtil.getInterValue(DataVersion);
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
