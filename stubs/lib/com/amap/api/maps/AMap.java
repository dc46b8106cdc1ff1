/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): draws nothing, but keeps
 * what it is given (markers, polylines, camera target and zoom, own position) so it can be read
 * back. Turning the location layer on with a location source set activates that source; the fixes
 * it reports become the own position.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget;
    private float cameraZoom;
    private LocationSource locationSource;
    private boolean sourceActive;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
        }
    };

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        setMyLocationLayer(false);
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        setMyLocationLayer(enabled);
    }

    /** Called by MapView.onDestroy: the location source is deactivated with the map. */
    void destroy() {
        setMyLocationLayer(false);
    }

    private void setMyLocationLayer(boolean on) {
        if (on && !sourceActive && locationSource != null) {
            sourceActive = true;
            locationSource.activate(myLocationListener);
        } else if (!on && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public Location getMyLocation() {
        return myLocation;
    }
}
