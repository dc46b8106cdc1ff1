package com.selnomex.jetsportpro1.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the manufacturer's permission screen for this app, in the same way as the auto-start
 * helper: each vendor's candidate screens are tried in order until one launches. When none
 * launches, or on any other manufacturer, the app's page in the system settings opens instead.
 */
public class PermissionSettingUtil {

    Activity activity;

    public PermissionSettingUtil(Activity activity) {
        this.activity = activity;
    }

    public void toPerssionUI() {
        try {
            if (ManuFacturerUtil.isHuawei()) {
                settingPermissionHuawei();
            } else if (ManuFacturerUtil.isXiaomi()) {
                settingPermissionXiaomi();
            } else if (ManuFacturerUtil.isOppo()) {
                settingPermission("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");
            } else if (ManuFacturerUtil.isLetv()) {
                settingPermission("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
            } else if (ManuFacturerUtil.isVivo()) {
                settingPermission("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            } else if (ManuFacturerUtil.isMeizu()) {
                settingPermissionMeizu();
            } else {
                new SettingUtil(activity).toSettingUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new SettingUtil(activity).toSettingUI();
        }
    }

    private void settingPermissionHuawei() throws Exception {
        try {
            settingPermission("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        } catch (Exception e) {
            settingPermission("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
        }
    }

    private void settingPermissionXiaomi() throws Exception {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            start(intent);
        } catch (Exception e) {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            start(intent);
        }
    }

    private void settingPermissionMeizu() throws Exception {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.meizu.safe");
        start(intent);
    }

    /**
     * Throws whatever startActivity throws, e.g. ActivityNotFoundException when the component is
     * not installed, so the caller can move on to the next candidate.
     */
    private void settingPermission(String pkg, String cls) throws Exception {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        start(intent);
    }

    private void start(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", activity.getPackageName());
        intent.putExtra("packagename", activity.getPackageName());
        activity.startActivity(intent);
    }
}
