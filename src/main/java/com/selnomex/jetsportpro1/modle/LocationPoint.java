/*
 * ActiveAndroid model for one row of the LocationPoints table. Each field maps to a column whose
 * name differs from the field name, so queries must use column names such as travelIds or times.
 * Sorting and toString both read the stored time text.
 */
package com.selnomex.jetsportpro1.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One GPS fix of a trip. Sorting puts the newest time first.
 */
@Table(name = "LocationPoints")
public class LocationPoint extends Model implements Comparable<LocationPoint> {

    /**
     * account has no getter or setter in this class. It is filled when a row is loaded and shows
     * up only in toString.
     */
    @Column(name = "Accounts")
    private String account;
    @Column(name = "travelIds")
    private String travelId;
    @Column(name = "latitudes")
    private double latitude;
    @Column(name = "longitutdes")
    private double longitutde;
    @Column(name = "times")
    private String time;
    @Column(name = "distances")
    private double distance;

    /**
     * ActiveAndroid needs the no-argument constructor to build objects when it loads rows.
     */
    public LocationPoint() {
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitutde() {
        return longitutde;
    }

    public void setLongitutde(double longitutde) {
        this.longitutde = longitutde;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Metres from the trip's start. */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(LocationPoint another) {
        // This compares the time texts in reverse. The format is fixed-width and zero-padded, so
        // text order matches time order: "10:00:00" sorts before "09:59:59" on the same day. A
        // null time on either side throws NullPointerException.
        return another.time.compareTo(time);
    }

    @Override
    public String toString() {
        return "LocationPoint{travelId=" + travelId + ", latitude=" + latitude + ", longitutde=" + longitutde
                + ", time=" + time + ", distance=" + distance + ", account=" + account + "}";
    }
}
