/*
 * Checks the watch's setting screens end to end. Each test opens the device screen through
 * DeviceScreenTest.device and edits values with picks, clicks and toggles. It then asserts the
 * exact frame the watch received with assertSent, the screen text with assertShows, and the latest
 * toast. Some tests also check values kept in SpUtil or on the Watch object. setUp builds a new
 * Watch before every test, so flags set in one test, such as functionPage or messageSupport
 * entries, never reach another. Tests that change watch flags or the device number do so before
 * calling device.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import static com.selnomex.jetsportpro1.activity.connected.DeviceScreenTest.assertSent;
import static com.selnomex.jetsportpro1.activity.connected.DeviceScreenTest.assertShows;
import static com.selnomex.jetsportpro1.activity.connected.DeviceScreenTest.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch's setting screens opened from the device screen, each sending its frame to the watch
 * stand-in and showing the watch's answer, and the values the screens refuse themselves. Each
 * test has its own account; the phone shows 12-hour times.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {
    /**
     * Every test's watch uses this address, even though the Watch object is rebuilt each time.
     */
    private static final String ADDRESS = "D0:00:00:00:00:0A";
    private Watch watch;

    @Before
    public void setUp() {
        // A new watch each time resets its password to 0000 and clears its settings arrays and
        // recorded writes.
        watch = new Watch(ADDRESS, "JetSport");
    }

    /**
     * Only the latest toast is read, so each check must come right after the action that raised
     * the toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bpPrivateModeIsCalibrated() throws Exception {
        // This flag is set before device, so it is already 1 when the app connects and opens the
        // BP private mode row.
        watch.functionPage1[16] = 1;
        AppDriver app = device("bp@example.com", watch).tap("BP private mode");
        app.pick("bpsetting_pick_high", "130").pick("bpsetting_pick_low", "85")
                .click("bpsetting_model").pick("poptime1_pickview", "Private").click("pophead1_ok");

        app.click("bpsetting_but_save");
        // The picked 130 and 85 go into the frame in high, low order.
        assertSent(watch, 0x91, 1, 130, 85, 1);
        assertShows(app, "dialog: \"Calibration finished\" \"OK\"");
        app.tap("OK");
        assertShows(app, "\"BP private mode\" \"ON\"");
        // The high value is also stored on the phone as the string "130" under this key.
        assertEquals("130", SpUtil.getString(AppDriver.context(), "bp_setting_hight", ""));
    }

    @Test
    public void countdownSetsTheWatchDefaultAndStartsOne() throws Exception {
        AppDriver app = device("count@example.com", watch).scrollTo("Countdown").tap("Countdown");
        assertShows(app, "\"Show on the watch\" \"ON\" \"Watch default\" \"00:01:00\"");

        // Two minutes is sent as 120, that is 2 × 60 seconds. A 30-second start is sent as 30.
        app.click("countdown_setting_default").pick("poptime3_pick2", "02").click("pophead3_ok");
        assertSent(watch, 0xB2, 1, 0, 120, 0, 0, 1);
        assertEquals("Setting saved", toast());
        app.click("countdown_setting_start").pick("poptime3_pick3", "30").click("pophead3_ok");
        // The frame's last value tells the two actions apart: 1 after setting the default, 2 after
        // starting a countdown.
        assertSent(watch, 0xB2, 1, 0, 30, 0, 0, 2);
        // Starting a 30-second countdown does not change the shown default, which stays 00:02:00.
        assertShows(app, "\"Watch default\" \"00:02:00\"");
    }

    @Test
    public void heartAlarmLimitsAreSent() throws Exception {
        AppDriver app = device("heart@example.com", watch).tap("Heart rate alarm");
        app.click("heartwarning_item1").pick("poptime1_pickview", "150").click("pophead1_ok")
                .click("heartwarning_item2").pick("poptime1_pickview", "80").click("pophead1_ok")
                .click("heartwarning_but");

        // The limits go out high first, then low, then a trailing 1. The screen then lists the
        // alarm as ON.
        assertSent(watch, 0xAC, 150, 80, 1);
        assertShows(app, "\"Heart rate alarm\" \"ON\"");
        assertShows(app.tap("Heart rate alarm"), "\"High limit\" \"150 bpm\" \"Low limit\" \"80 bpm\"");
    }

    @Test
    public void longSitWindowAndIntervalAreSent() throws Exception {
        AppDriver app = device("seat@example.com", watch).tap("Sedentary reminder");
        app.click("longseat_item1").pick("poptime3_pick1", "09").click("pophead3_ok")
                .click("longseat_item3").pick("poptime1_pickview", "45").click("pophead1_ok")
                .click("longseat_but");

        // The start time 09:00 and the untouched end 18:00 are sent in 24-hour form, then the
        // 45-minute interval. The screen shows the end as 06:00PM because the phone uses 12-hour
        // times.
        assertSent(watch, 0xE1, 9, 0, 18, 0, 45, 1);
        assertEquals("Saved on the watch", toast());
        assertShows(app.tap("Sedentary reminder"), "\"Start time\" \"09:00AM\" \"End time\" \"06:00PM\" \"Interval (min)\" \"45min\"");
    }

    @Test
    public void watchPasswordChangesOnlyWithTheCurrentOne() throws Exception {
        AppDriver app = device("pwd@example.com", watch).scrollTo("Watch password").tap("Watch password");
        app.type("modify_pwdwatch_origin", "1111").type("modify_pwdwatch_new", "1234")
                .type("modify_pwdwatch_again", "1234").click("modify_watchpwd_but");
        // A wrong current password sends nothing, and the watch keeps its 0000.
        assertEquals("The current password is wrong", toast());
        assertEquals("0000", watch.getPassword());

        // Only the current-password field is retyped; the new and repeat fields still hold 1234.
        app.type("modify_pwdwatch_origin", "0000").click("modify_watchpwd_but");
        assertEquals("Password changed", toast());
        assertEquals("1234", watch.getPassword());
        // After a successful change, the app returns to the BleConnectSuccess screen.
        assertEquals("BleConnectSuccess", app.current().getClass().getSimpleName());
    }

    @Test
    public void nightTurnWindowIsSent() throws Exception {
        AppDriver app = device("night@example.com", watch).tap("Raise to wake at night");
        // 10 PM is sent as 22 and 7 AM as 7. For the end time, AM is picked before the hour.
        app.click("nightturn_item1").pick("poptime3_pick1", "10").pick("poptime3_pick3", "PM").click("pophead3_ok")
                .click("nightturn_item2").pick("poptime3_pick3", "AM").pick("poptime3_pick1", "07").click("pophead3_ok")
                .click("nightturn_but");

        assertSent(watch, 0xAA, 1, 22, 0, 7, 0);
        assertShows(app, "\"Raise to wake at night\" \"ON\"");
        assertShows(app.tap("Raise to wake at night"), "\"Start time\" \"10:00PM\" \"End time\" \"07:00AM\"");
    }

    @Test
    public void watchSwitchesAreSent() throws Exception {
        AppDriver app = device("pws@example.com", watch).tap("Watch settings");

        app.toggle("Heart rate every 5 minutes");
        // This switch is checked through the watch's personSetting entry; the SpO2 switch below is
        // checked by its frame.
        assertEquals(1, watch.personSetting[4]);
        assertEquals("Setting saved", toast());
        assertShows(app, "\"Heart rate every 5 minutes\" \"ON\"");
        app.toggle("SpO2 at night");
        assertSent(watch, 0xB3, 0, 0, 22, 0, 8, 0, 1);
        assertShows(app, "\"SpO2 at night\" \"ON\"");
    }

    @Test
    public void screenLightGoesManual() throws Exception {
        AppDriver app = device("light@example.com", watch).tap("Screen brightness");

        // A single click turns automatic brightness off and sends the whole brightness frame, not
        // just the switch.
        app.click("screenlight_toggle");
        assertSent(watch, 0xB1, 1, 0, 0, 23, 59, 4, 4, 2);
        assertEquals("Saved on the watch", toast());
        assertShows(app, "\"Automatic\" \"OFF\" \"Brightness\"");
    }

    @Test
    public void screenStyleFromTheList() throws Exception {
        // The list form of this screen is tested with this flag at 4; the paged form below uses 8
        // and device number 350.
        watch.functionPage2[6] = 4;
        AppDriver app = device("style@example.com", watch).scrollTo("Screen style").tap("Screen style");

        // Choosing row 2 sends 2 and moves the selection mark to that row, so row 0 loses its
        // mark.
        app.clickItem("screen_style_list", 2);
        assertSent(watch, 0xC7, 1, 2);
        ListView list = (ListView) app.view("screen_style_list");
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.screen_style_seletimg).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.screen_style_seletimg).getVisibility());
    }

    @Test
    public void screenStyleFromThePages() throws Exception {
        watch.deviceNumber = 350;
        watch.functionPage2[6] = 8;
        AppDriver app = device("stylejm@example.com", watch).scrollTo("Screen style").tap("Screen style");

        // The Sport page is sent as 4, and the pager later reopens on item 1.
        app.tap("Sport").click("screenstyle_jm_but");
        assertSent(watch, 0xC7, 1, 4);
        // Opened again, the pages follow the style the watch reports.
        app.back().tap("Screen style");
        assertEquals(1, ((ViewPager) app.view("screenstyle_jm_pager")).getCurrentItem());
    }

    @Test
    public void messageSwitchIsSavedAndSent() throws Exception {
        watch.messageSupport[5] = 0;
        AppDriver app = device("msg@example.com", watch).tap("Message notifications");
        // An app the watch cannot show cannot be switched on.
        assertFalse(app.view("msg_setting_qqtoggle").isEnabled());

        // Switching WeChat off sends the frame, writes 2 into messageSupport[4] and stores false
        // on the phone.
        app.toggle("WeChat");
        assertSent(watch, 0xAD, 1, 1, 1, 2, 0, 1);
        assertEquals(2, watch.messageSupport[4]);
        // The default true makes this check fail if no value was ever saved under the key.
        assertFalse(SpUtil.getBoolean(AppDriver.context(), "msg_is_open_wechat", true));
        assertShows(app, "\"WeChat\" \"OFF\"");
    }

    @Test
    public void screensRefuseInvalidValues() throws Exception {
        AppDriver app = device("refuse@example.com", watch).tap("BP private mode");
        // A high of 104 is refused on the phone, so no frame starting 0x91 reaches the watch and
        // lastWrite gives null.
        app.pick("bpsetting_pick_high", "104").click("bpsetting_but_save");
        assertEquals("High must be more than 24 above low", toast());
        assertNull(watch.lastWrite(0x91));

        // A start of 11 with an AM end puts the end before the start, so the screen refuses it and
        // no 0xE1 frame is written.
        app.back().tap("Sedentary reminder").click("longseat_item1").pick("poptime3_pick1", "11").click("pophead3_ok")
                .click("longseat_item2").pick("poptime3_pick3", "AM").click("pophead3_ok")
                .click("longseat_but");
        assertEquals("The end time must not be before the start time", toast());
        assertNull(watch.lastWrite(0xE1));
    }
}
