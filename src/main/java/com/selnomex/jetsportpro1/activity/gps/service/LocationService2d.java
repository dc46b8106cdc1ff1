package com.selnomex.jetsportpro1.activity.gps.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Runs the location client while the GPS screens are in use and sends each good fix as a
 * broadcast (Constants.INTENT_ACTION_UPDATE_DATA) with its latitude, longitude and accuracy.
 * Main2dActivity receives it with registerReceiver, so it is a global broadcast.
 */
public class LocationService2d extends Service implements AMapLocationListener {
    AMapLocationClient mlocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started once per run screen; the client is created only on the first start.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(option);
            mlocationClient.startLocation();
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A failed fix (error code other than 0) has no position to send.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            return;
        }
        Intent intent = new Intent(Constants.INTENT_ACTION_UPDATE_DATA);
        intent.setPackage(getPackageName());
        intent.putExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, amapLocation.getLatitude());
        intent.putExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, amapLocation.getLongitude());
        intent.putExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_ACCURACY, amapLocation.getAccuracy());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }
}
