/*
 * Stand-in for AMap maps (a map renderer, not served by any registry): an empty FrameLayout that
 * owns one stand-in AMap. The lifecycle calls are accepted; onDestroy turns the map's location
 * layer off.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    public AMap getMap() {
        return map;
    }
}
