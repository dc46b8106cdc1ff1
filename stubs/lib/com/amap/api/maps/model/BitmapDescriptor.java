/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): an icon, kept as the
 * drawable resource id it was made from.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
