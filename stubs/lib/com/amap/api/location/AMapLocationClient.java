/*
 * Stand-in for AMap location (a device location service, not served by any registry): there is
 * no device positioning here. A started client passes on the fixes handed to deliver() by a test
 * or runner; it makes up none of its own.
 */
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> STARTED = new ArrayList<>();

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
    }

    public void stopLocation() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Hands one fix, on the calling thread, to the listener of every started client. */
    public static void deliver(AMapLocation fix) {
        List<AMapLocationClient> clients;
        synchronized (STARTED) {
            clients = new ArrayList<>(STARTED);
        }
        for (AMapLocationClient client : clients) {
            if (client.listener != null) {
                client.listener.onLocationChanged(fix);
            }
        }
    }
}
