/*
 * Opens a device-specific settings screen for app auto-start. toAutoStartUI picks one vendor
 * branch from the ManuFacturerUtil checks. That branch passes a fixed list of package and activity
 * names to settingAutoStart, one pair at a time, until a launch does not throw. Every launch uses
 * the Activity given to the constructor, so that Activity must be able to call startActivity
 * whenever toAutoStartUI runs.
 */
package com.selnomex.jetsportpro1.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class AutoStartSettingUtil {

	/**
	 * Used only to call startActivity. If it is null, each launch throws a NullPointerException,
	 * which the fallback chains catch and print like any other failure.
	 */
	Activity activity;

	public AutoStartSettingUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The checks run in a fixed order and only the first one that returns true is used. When none
	 * match, the method returns without opening anything or reporting it.
	 */
	public void toAutoStartUI() {

		if (ManuFacturerUtil.isHuawei()) {
			settingAutoStartHuawei();
		} else if (ManuFacturerUtil.isXiaomi()) {
			settingAutoStartXiaomi();
		} else if (ManuFacturerUtil.isOppo()) {
			settingAutoStartOppo();
		} else if (ManuFacturerUtil.isSamsung()) {
			settingAutoStartSamsung();
		} else if (ManuFacturerUtil.isLetv()) {
			settingAutoStartLesi();
		} else if (ManuFacturerUtil.isVivo()) {
			settingAutoStartVivo();
		} else if (ManuFacturerUtil.isMeizu()) {
			settingAutoStartMeizu();
		}
	}

	private void settingAutoStartOppo() {

		// Each nested try is the fallback for the launch before it. A launch that throws moves on
		// to the next candidate screen, and the first launch that succeeds ends the chain. When
		// all three fail, a stack trace is printed and nothing opens.
		try {
			settingAutoStart("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
		} catch (Exception e) {
			try {
				settingAutoStart("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
			} catch (Exception e1) {
				try {
					settingAutoStart("com.coloros.safecenter", "com.coloros.safecenter.SecureSafeMainActivity");
				} catch (Exception e2) {
					e.printStackTrace();
				}
			}
		}
	}

	private void settingAutoStartLesi() {
		try {
			settingAutoStart("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
		} catch (Exception e) {

			try {
				settingAutoStart("com.letv.android.letvsafe", "com.letv.android.supermanager.activity.PermissionManagerActivity");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Follows the same fallback pattern with three candidates. The last candidate differs from the
	 * second only in its package name.
	 */
	private void settingAutoStartSamsung() {

		// com.samsung.android.sm_cn/com.samsung.android.sm.ui.appmanagement.AppManagementActivity

		try {
			settingAutoStart("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity");
		} catch (Exception e) {
			try {

				settingAutoStart("com.samsung.android.sm_cn", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");

			} catch (Exception e1) {

				try {

					settingAutoStart("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");

				} catch (Exception e2) {
					e2.printStackTrace();
				}

			}
		}
	}

	/**
	 * Tries three candidates from one package in order, and only the final failure's stack trace
	 * is printed.
	 */
	private void settingAutoStartHuawei() {

		try {

			settingAutoStart("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");

		} catch (Exception e) {

			try {

				settingAutoStart("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");

			} catch (Exception e1) {

				try {
					settingAutoStart("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivit");

				} catch (Exception e2) {
					e2.printStackTrace();
				}

			}

		}

	}

	private void settingAutoStartXiaomi() {

		try {
			settingAutoStart("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
		} catch (Exception e) {

			try {
				settingAutoStart("com.miui.securitycenter", "com.miui.permcenter.MainAcitivty");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	private void settingAutoStartMeizu() {

		try {
			settingAutoStart("com.meizu.safe", "com.meizu.safe.permission.AutoRunActivity");
		} catch (Exception e) {

			try {
				settingAutoStart("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
			} catch (Exception e1) {
				try {
					settingAutoStart("com.meizu.safe", "com.meizu.safe.SecurityCenterActivity");
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * Tries four candidates spread over three packages, in order. The chain stops at the first
	 * screen that opens.
	 */
	private void settingAutoStartVivo() {

		// com.iqoo.secure.ui.phoneoptimize.BgStartUpManager
		try {
			settingAutoStart("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
		} catch (Exception e) {
			try {
				settingAutoStart("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity");
			} catch (Exception e1) {

				try {
					settingAutoStart("com.vivo.abe", "com.vivo.upslide.recent.RecentTaskActivity");
				} catch (Exception e2) {

					try {
						settingAutoStart("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Builds an explicit intent for one component in another app and launches it. Nothing checks
	 * first whether the component exists, so the caller learns of a missing or inaccessible screen
	 * only from the exception startActivity throws, such as ActivityNotFoundException.
	 */
	private void settingAutoStart(String pkg, String cls) throws Exception {

		Intent intent = new Intent();

		// FLAG_ACTIVITY_NEW_TASK asks the system to run the target activity in a task of its own
		// rather than stacking it in the caller's task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The extra carries this app's package name as a fixed literal; whether the receiving
		// screen reads it is up to that screen.
		intent.putExtra("packageName", "com.selnomex.jetsportpro1");

		ComponentName comp = new ComponentName(pkg, cls);

		intent.setComponent(comp);

		activity.startActivity(intent);

	}

}
