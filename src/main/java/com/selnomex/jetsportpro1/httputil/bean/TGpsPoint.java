package com.selnomex.jetsportpro1.httputil.bean;

/**
 * One point of a GPS trip. Field names match the JSON keys exactly.
 */
public class TGpsPoint {

    private String latitude;
    private String longitude;
    private String pointTime;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPointTime() {
        return pointTime;
    }

    @Override
    public String toString() {
        return "TGpsPoint{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", pointTime='" + pointTime + '\'' +
                '}';
    }
}
