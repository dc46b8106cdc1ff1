/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): the app's supplier of own
 * positions. The map activates it once the location layer is on and gives it a listener for fixes.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
