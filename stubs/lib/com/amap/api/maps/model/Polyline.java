/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): a line on the map. It
 * holds its own copy of the points; remove() takes it off the map it was added to.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
