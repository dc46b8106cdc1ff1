/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): how the own-position dot
 * is drawn. Nothing is drawn here, so the settings are accepted and not kept.
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
