/*
 * Stand-in for AMap location (a device location service, not served by any registry): the
 * client's settings. Fixes come only from AMapLocationClient.deliver, so the mode is accepted and
 * not kept.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
