/*
 * Opens a device-specific battery or power-management settings screen. toBatteryUI chooses a
 * vendor branch from the ManuFacturerUtil checks, in the same order as the auto-start helper. Each
 * branch tries a fixed list of package and activity names through settingBatter until a launch
 * does not throw. The Activity given to the constructor performs every launch, and hasIntent is a
 * separate static check of whether any activity resolves for an intent.
 */
package com.selnomex.jetsportpro1.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BatterySettingUtil {
    /**
     * Used only to call startActivity. If it is null, each launch throws and the surrounding chain
     * treats that like a missing screen.
     */
    Activity activity;

    public BatterySettingUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first matching check runs; an unrecognised device gets no screen and no error.
     */
    public void toBatteryUI() {
        if (ManuFacturerUtil.isHuawei()) {
            settingBatterHuawei();
        } else if (ManuFacturerUtil.isXiaomi()) {
            settingBatterXiaomi();
        } else if (ManuFacturerUtil.isOppo()) {
            settingBatterOppo();
        } else if (ManuFacturerUtil.isSamsung()) {
            settingBatterSamsung();
        } else if (ManuFacturerUtil.isLetv()) {
            settingBatterLesi();
        } else if (ManuFacturerUtil.isVivo()) {
            settingBatterVivo();
        } else if (ManuFacturerUtil.isMeizu()) {
            settingBatterMeizu();
        }
    }

    private void settingBatterOppo() {

        // Tries three candidates in order, each nested catch being the fallback for the launch
        // that just failed. After each failure a fixed label is printed to standard output before
        // the next attempt.
        try {
            settingBatter("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
        } catch (Exception e) {
            System.out.println("PermissionTopActivity");
            try {
                settingBatter("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting");
            } catch (Exception e1) {
                System.out.println("StartupAppListActivity");
                try {
                    settingBatter("com.coloros.oppoguardelf", "com.coloros.safecenter.SecureSafeMainActivity");

                } catch (Exception e2) {
                    System.out.println("SecureSafeMainActivity");
                    e.printStackTrace();
                }
            }
        }


    }

    private void settingBatterLesi() {
        try {
            // Has only one candidate; if it cannot be opened, the trace is printed and nothing
            // else is tried.
            settingBatter("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.BackgroundAppManageActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void settingBatterSamsung() {

        // When the second candidate fails, the third is tried. The second failure's trace is
        // printed afterwards whether or not the third launch succeeds.
        try {
            settingBatter("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.battery.BatteryActivity");
        } catch (Exception e) {

            try {

                settingBatter("com.samsung.android.sm_cn", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");

            } catch (Exception e1) {

                try {

                    settingBatter("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");

                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                e1.printStackTrace();

            }

        }

    }

    private void settingBatterHuawei() {

        try {
            settingBatter("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        } catch (Exception e) {
            try {
                settingBatter("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    private void settingBatterXiaomi() {
        try {
            // Has a single candidate, and a failure is swallowed without any output, so the call
            // can end with no screen shown and nothing logged.
            settingBatter("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        } catch (Exception e) {
        }
    }

    private void settingBatterMeizu() {
        // com.meizu.safe/com.meizu.safe.powerui.PowerAppPermissionActivity
        try {
            // Tries five candidates in one package in order. Only the last failure's trace is
            // printed.
            settingBatter("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
        } catch (Exception e) {

            try {
                settingBatter("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            } catch (Exception e1) {
                try {
                    settingBatter("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
                } catch (Exception e2) {
                    try {
                        settingBatter("com.meizu.safe", "com.meizu.safe.AppPowerManagerActivity");
                    } catch (Exception e3) {
                        try {
                            settingBatter("com.meizu.safe", "com.meizu.safe.SecurityCenterActivity");
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void settingBatterVivo() {

        try {

            // Tries two candidates; if both fail, the trace printed is that of the first failure.
            settingBatter("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
        } catch (Exception e) {
            try {

                settingBatter("com.vivo.abe", "com.iqoo.secure.MainGuideActivity");
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses the same explicit-intent launch as the auto-start helper: the new-task flag, this app's
     * package name as the packageName extra, and no prior check that the component exists. A
     * missing screen therefore surfaces only as an exception from startActivity.
     */
    private void settingBatter(String pkg, String cls) throws Exception {
        Intent intent = new Intent();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("packageName", "com.selnomex.jetsportpro1");

        ComponentName comp = new ComponentName(pkg, cls);

        intent.setComponent(comp);

        activity.startActivity(intent);

    }

    private static boolean hasIntent(Context context, final Intent intent) {
        // Asks the package manager which activities the intent resolves to under
        // MATCH_DEFAULT_ONLY and reports whether that list is non-empty. It launches nothing.
        List<ResolveInfo> list = context.getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
