/*
 * Drives the app's start from its launcher activity under Robolectric through an AppDriver and
 * checks where the splash leads. Each test launches, then advances the app with idle(2500) so that
 * the hand-off from LaunchActivity has time to run. The crash-log and app-version tests first seed
 * external storage or the shared ApiServer. The version test resets the server's version in
 * finally, so later tests on the same shared server are not offered the update.
 */
package com.selnomex.jetsportpro1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;

import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/** The start job: splash, crash-log upload, app-version check, then the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void newUserLandsOnLogin() {
        AppDriver app = new AppDriver().launch();
        assertEquals("LaunchActivity", app.current().getClass().getSimpleName());
        // LaunchActivity is still current right after launch, so the switch to sign-in only
        // happens once this idle lets the delay pass.
        app.idle(2500);
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
        assertTrue(app.screen().contains("\"Sign in\""));
    }

    @Test
    public void leavingTheSplashOpensNothingLater() {
        // Pressing back while the splash still shows must drop the pending switch: after the same
        // 2500 ms the log holds no LoginActivity entry.
        AppDriver app = new AppDriver().launch().back();
        app.idle(2500);
        assertFalse(app.log(), app.log().contains("[LoginActivity]"));
    }

    @Test
    public void crashLogIsUploadedThenRemoved() throws Exception {
        AppDriver app = new AppDriver();
        File log = new File(Environment.getExternalStorageDirectory(), "hband/crash.log");
        log.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(log)) {
            out.write("java.lang.IllegalStateException: boom");
        }
        app.launch().idle(2500);
        // The upload is checked through the request body the server replacement recorded for that
        // path; "boom" is the text written to the file above.
        assertTrue(ApiServer.shared().getReceived("Send/SendDataErrorToServerForSport").toString().contains("boom"));
        assertFalse(log.exists());
    }

    @Test
    public void newerAppVersionAsksFirstAndLaterGoesOn() throws Exception {
        AppDriver app = new AppDriver();
        ApiServer.shared().setAppVersion("9.0.0", "faster sync", new byte[]{1, 2, 3});
        SpUtil.saveString(AppDriver.context(), "info_devicenumber_form_connect", "7");
        try {
            app.launch().idle(2500);
            assertTrue(app.screen().contains("A new version of the app is available"));
            assertEquals("LaunchActivity", app.current().getClass().getSimpleName());
            // Declining the update dialog with its negative button lets the start go on to
            // sign-in.
            app.dialogButton(AlertDialog.BUTTON_NEGATIVE).idle(2500);
            assertEquals("LoginActivity", app.current().getClass().getSimpleName());
        } finally {
            ApiServer.shared().setAppVersion("0", "", new byte[0]);
        }
    }
}
