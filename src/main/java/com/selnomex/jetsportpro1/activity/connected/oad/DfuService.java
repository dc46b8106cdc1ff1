/*
 * Configures the Nordic DFU library's firmware-update service so tapping its notification opens
 * NotificationActivity.
 */
package com.selnomex.jetsportpro1.activity.connected.oad;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
	@Override
    protected Class<? extends Activity> getNotificationTarget() {
		return NotificationActivity.class;
	}
}
