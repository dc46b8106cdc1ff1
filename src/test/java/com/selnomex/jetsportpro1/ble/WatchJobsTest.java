/*
 * Runs the watch connection flow through the UI against a test Watch and the shared API server.
 * scanAndTap signs in, opens the device row on Settings, makes the watch advertise and taps it.
 * Each test then goes on from that connection attempt. The tests cover the password dialog,
 * binding followed by a sync that is stored, shown on the home tab and uploaded, and behaviour
 * while connected: step updates, the find-phone vibration and disconnecting. UI texts are looked
 * up through text().
 */
package com.selnomex.jetsportpro1.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.google.gson.JsonObject;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The watch jobs from the start: a signed-in user opens Settings, taps the device row, and the
 * scan lists the watch stand-in; then connect, bind, sync and what the watch does while connected.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {
    private static final String ADDRESS = "D0:00:00:00:00:01";

    private AppDriver app;
    private Watch watch;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        server = ApiServer.shared();
        watch = new Watch(ADDRESS, "JetSport");
    }

    @Test
    public void wrongPasswordAsksForItAndTheRightOneConnects() throws Exception {
        // The watch will refuse the 0000 that the scan screen tries first.
        watch.setPassword("1234");
        scanAndTap("pwd@example.com");

        // The scan screen's "0000" was refused: the 4-digit dialog asks.
        assertTrue(app.screen().contains("dialog: \"" + text(R.string.connect_dialog_title) + "\""));
        app.type("conect_dialog_edit", "1111").click("connect_dialog_yes");
        // A wrong code shows the error toast and keeps the dialog open for another try.
        assertEquals(text(R.string.ble_connect_pwd_error), ShadowToast.getTextOfLatestToast());
        app.type("conect_dialog_edit", "1234").click("connect_dialog_yes").idle(1000);

        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        // The accepted code is stored, along with the device number, the SpO2 function flag and
        // the battery level from the watch's replies.
        assertEquals("1234", SpUtil.getString(context(), "ble_last_connect_pwd", ""));
        assertEquals("7", SpUtil.getString(context(), "info_devicenumber", ""));
        assertTrue(SpUtil.getBoolean(context(), "fuction_spo2h", false));
        assertEquals(4, SpUtil.getInt(context(), "info_battery_level", 0));
    }

    @Test
    public void bindingPostsTheUuidThenTheSyncIsStoredShownAndUploaded() throws Exception {
        Calendar up = Calendar.getInstance();
        Calendar down = Calendar.getInstance();
        down.add(Calendar.DAY_OF_MONTH, -1);
        // Replies for sleep, one step/heart/BP packet and one SpO2 packet are queued before
        // connecting, so the sync after binding finds them.
        watch.queueReply(new byte[]{(byte) 0xE0, 0}, SyncReplyTest.sleepFrames(0, SyncReplyTest.night(down, up, 4)));
        watch.queueReply(new byte[]{(byte) 0xD1, 1, 0, 0},
                Watch.frame(0xD1, 1, 0, 1, 0, 0, 0, 12, 0, 200, 1, 44, 0, 30, 70, 120, 80, 1, 0, 5));
        watch.queueReply(new byte[]{(byte) 0xD2, 1, 0, 0},
                Watch.frame(0xD2, 1, 0, 1, 0, 0, 2, 30, 97, 0, 0, 0, 0, 0, 0, 1, 62, 0, 14, 0));
        scanAndTap("sync@example.com");

        app.tap(text(R.string.fgm_home_binder_dialog_ok));
        String today = DateUtil.getToday();
        // Waits until the server holds today's uploaded health data.
        app.waitFor(() -> server.getDays("health", "sync@example.com").containsKey(today));

        // Binding stores the watch address as the profile's UUID.
        assertEquals(ADDRESS, server.getProfile("sync@example.com").get("UUID"));
        JsonObject uploaded = server.getDays("health", "sync@example.com").get(today);
        assertEquals(70, uploaded.getAsJsonArray("FiveHearts").get(0).getAsJsonObject().get("HeartValue").getAsInt());
        String home = app.tap(text(R.string.main_tab_home)).screen();
        // 8.0 is the queued 480-minute night expressed in hours.
        assertTrue(home, home.contains("\"8.0 \""));
        assertTrue(home, home.contains("\"70 bpm\""));
        assertTrue(home, home.contains("\"120/80mmhg\""));
    }

    @Test
    public void whileConnectedStepsCountAndTheWatchFindsThePhoneUntilItDrops() throws Exception {
        scanAndTap("steps@example.com");
        // Declines binding and goes to the home tab.
        app.tap(text(R.string.fgm_home_binder_dialog_no)).tap(text(R.string.main_tab_home));

        watch.steps = 1234;
        // A step count set on the watch has to reach the home screen while connected.
        app.waitFor(() -> app.screen().contains("\" 1234\""));

        watch.push(Watch.frame(0xB5, 1));
        app.idle(300);
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        // A B5 frame from the watch makes the phone vibrate with this pattern.
        assertArrayEquals(new long[]{100, 10, 100, 1000}, shadowOf(vibrator).getPattern());

        watch.disconnect();
        app.idle(300).tap(text(R.string.main_tab_setting));
        // The default of true means the check fails if the flag was not stored as false.
        assertFalse(SpUtil.getBoolean(context(), "ble_is_connect_device_success", true));
        assertTrue(app.screen().contains("\"" + text(R.string.fgm_setting_unconnect) + "\""));
    }

    /** A user with no watch bound signs in, opens Settings, the device row, taps the watch found. */
    private void scanAndTap(String user) throws Exception {
        app.signIn(user, "secret1").tap(text(R.string.main_tab_setting)).tap(text(R.string.fgm_setting_unconnect));
        watch.advertise(-50);
        // The pauses let the scan list the watch and the connection settle.
        app.idle(300).tap("JetSport").idle(1000);
    }

    private static String text(int id) {
        // Resource lookups tie the checks to the app's own texts.
        return context().getString(id);
    }

    private static Context context() {
        return AppDriver.context();
    }
}
