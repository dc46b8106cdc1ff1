/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): the map's on-screen
 * controls. Nothing is drawn here, so the setting is accepted and not kept.
 */
package com.amap.api.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
