/*
 * Holds one GPS trip: totals, start and end times, and the list of recorded points. Every scalar
 * is a String, even where the header note gives long or double, so callers must parse the values
 * themselves.
 */
package com.selnomex.jetsportpro1.httputil.bean;

import java.util.List;

public class TGpsTravel {

    /**
     * totalTime : 秒
     * beginTime : long
     * endTime : long
     * totalCal : double
     * totalDis : double
     * locations : [{"point":{"latitude":22.22,"longitude":22.22},"time":111,"stepCount":100}]
     */

    private String totalTime;
    private String beginTime;
    private String endTime;
    private String totalCal;
    private String totalDis;
    /**
     * Each element follows the location shape in the header sample: a point with latitude and
     * longitude, plus a time and a stepCount. The list is null until set.
     */
    private List<TGpsPoint> locations;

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

    public List<TGpsPoint> getLocations() {
        return locations;
    }

    public void setLocations(List<TGpsPoint> locations) {
        this.locations = locations;
    }

    /**
     * Prints locations through the list's own toString, so element output depends on TGpsPoint.
     */
    @Override
    public String toString() {
        return "TGpsTravel{" +
                "totalTime='" + totalTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", totalCal='" + totalCal + '\'' +
                ", totalDis='" + totalDis + '\'' +
                ", locations=" + locations +
                '}';
    }
}
