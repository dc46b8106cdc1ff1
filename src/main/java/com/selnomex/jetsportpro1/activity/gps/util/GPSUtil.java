package com.selnomex.jetsportpro1.activity.gps.util;

import android.content.Context;
import android.location.LocationManager;

import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.TimeDisBean;

/**
 * Distance, pace and location-switch helpers for the GPS run screens.
 */
public class GPSUtil {
    private static final double EARTH_RADIUS = 6378137d;

    /**
     * Great-circle distance in metres between (lat1, lng1) and (lat2, lng2), in degrees
     * (haversine formula).
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double h = Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1d, Math.sqrt(h)));
    }

    /**
     * Pace over the hours, minutes and seconds of the time span, as in getPeiSu(double, int).
     */
    public static String getPeiSu(double km, TimeDisBean timeDis) {
        long seconds = timeDis.getS() + timeDis.getMin() * 60L + timeDis.getHour() * 3600L;
        return getPeiSu(km, (int) seconds);
    }

    /**
     * Pace as minutes and seconds per km, e.g. 1800 s over 5 km gives "06'00''". No distance
     * gives "00'00''".
     */
    public static String getPeiSu(double km, int seconds) {
        int peisu = 0;
        if (km > 0) {
            peisu = (int) (seconds / km);
        }
        return TimeBean.getTwoStr(peisu / 60) + "'" + TimeBean.getTwoStr(peisu % 60) + "''";
    }

    /**
     * True when location is switched on, through GPS or the network provider.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
