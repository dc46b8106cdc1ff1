/*
 * Exercises the device screen with a connected Watch through AppDriver. After each action it
 * checks the frame last written for a head byte, the toast and the switch text on screen. Each
 * test builds a fresh Watch in setUp and reaches the screen through device(), which signs in,
 * connects, declines the bind prompt with "No" and opens the device screen. device, assertShows
 * and assertSent are public and static, callable without an instance of this class.
 */
package com.selnomex.jetsportpro1.activity.connected;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The device screen (BleConnectSuccess) with the watch stand-in connected: its switches, binding
 * the watch to the account, clearing the watch and disconnecting. Each test has its own account.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreenTest {
    private static final String ADDRESS = "D0:00:00:00:00:09";
    private Watch watch;

    @Before
    public void setUp() {
        // A new Watch per test keeps writes and password changes from one test out of the next.
        watch = new Watch(ADDRESS, "JetSport");
    }

    /** Signed in, the watch connected (not bound at the prompt), on the device screen. */
    public static AppDriver device(String user, Watch watch) throws Exception {
        return new AppDriver().signIn(user, "secret1").connect(watch).tap("No").openDevice();
    }

    public static void assertShows(AppDriver app, String text) {
        // The whole screen text doubles as the failure message, so a failed check shows what was
        // on screen.
        assertTrue(app.screen(), app.screen().contains(text));
    }

    /** The last frame the app wrote to the watch with the head bytes[0] starts with bytes. */
    public static void assertSent(Watch watch, int... bytes) {
        // lastWrite is keyed by the first byte, so bytes[0] must be the frame head; at least one
        // byte must be passed.
        byte[] sent = watch.lastWrite(bytes[0]);
        // The expected bytes go through Watch.frame and both sides are cut to bytes.length, so
        // anything after them in the frame is not compared.
        assertArrayEquals(Arrays.copyOf(Watch.frame(bytes), bytes.length), Arrays.copyOf(sent, bytes.length));
    }

    @Test
    public void switchesSetTheWatch() throws Exception {
        AppDriver app = device("switches@example.com", watch);

        app.toggle("BP private mode");
        // Private mode writes an 0x91 frame that starts 1, 120, 80.
        assertSent(watch, 0x91, 1, 120, 80);
        assertEquals("Private mode set", ShadowToast.getTextOfLatestToast());
        assertShows(app, "\"BP private mode\" \"ON\"");

        // With nothing set yet, a switch opens its screen; saving there turns it on.
        app.toggle("Sedentary reminder").click("longseat_but");
        assertSent(watch, 0xE1, 8, 0, 18, 0, 60, 1);
        assertShows(app, "\"Sedentary reminder\" \"ON\"");
        // Switching an already set reminder off resends the 0xE1 frame with its last checked byte
        // 0 instead of 1.
        app.toggle("Sedentary reminder");
        assertSent(watch, 0xE1, 8, 0, 18, 0, 60, 0);
        assertShows(app, "\"Sedentary reminder\" \"OFF\"");

        // The heart-rate alarm is saved and then switched off at once; its 0xAC frame must start
        // 200, 30, 0.
        app.toggle("Heart rate alarm").click("heartwarning_but").toggle("Heart rate alarm");
        assertSent(watch, 0xAC, 200, 30, 0);
        assertShows(app, "\"Heart rate alarm\" \"OFF\"");

        app.toggle("Raise to wake at night").click("nightturn_but");
        assertShows(app, "\"Raise to wake at night\" \"ON\"");
        // Switching on is only checked on screen; switching off is checked by its 0xAA frame and
        // its toast.
        app.toggle("Raise to wake at night");
        assertSent(watch, 0xAA, 0, 8, 0, 18, 0);
        assertEquals("Raise to wake turned off", ShadowToast.getTextOfLatestToast());
        assertShows(app, "\"Raise to wake at night\" \"OFF\"");
    }

    @Test
    public void bindsAndUnbindsTheAccount() throws Exception {
        AppDriver app = device("bind@example.com", watch);

        app.toggle("Bind to my account").waitFor("Watch bound to your account");
        // Binding stores the watch address as the UUID of the server profile; unbinding leaves an
        // empty string.
        assertEquals(ADDRESS, ApiServer.shared().getProfile("bind@example.com").get("UUID"));
        assertShows(app, "\"Bind to my account\" \"ON\"");
        app.toggle("Bind to my account").waitFor("Watch unbound from your account");
        assertEquals("", ApiServer.shared().getProfile("bind@example.com").get("UUID"));
    }

    @Test
    public void clearsTheWatchThenDisconnects() throws Exception {
        // A password other than 0000 set before connecting shows that clearing resets it.
        watch.setPassword("1234");
        AppDriver app = device("clear@example.com", watch);

        app.scrollTo("Clear watch data").tap("Clear watch data").tap("OK");
        assertSent(watch, 0xF1, 0x80);
        assertEquals("0000", watch.getPassword());
        // Clearing leaves the device screen for MainActivity, so openDevice is needed again before
        // disconnecting.
        assertEquals("MainActivity", app.current().getClass().getSimpleName());

        app.openDevice().scrollTo("Disconnect").tap("Disconnect").idle(1000);
        assertFalse(watch.isConnected());
        assertShows(app, "\"My device\" \"Not connected\"");
    }
}
