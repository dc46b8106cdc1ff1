package com.selnomex.jetsportpro1.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant the permissions the app
 * was refused.
 */
public class SettingUtil {

    Activity activity;

    public SettingUtil(Activity activity) {
        this.activity = activity;
    }

    public void toSettingUI() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
