/*
 * Opens the alarm screen through sign-in, connect and the device screen. It checks the frames the
 * app writes, as hex strings from ConvertHelper.byte2HexForShow, together with the screen text.
 * fixedAlarmIsSetOnTheWatch clears functionPage1[17] to get the three fixed alarms; the other
 * tests leave it as the Watch sets it and use the multi-alarm screens. Each test instance has its
 * own Watch, so one test's writes never appear in another.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The watch's alarms from the device screen: the three fixed alarms of a watch without
 * multi-alarms, and the multi-alarm list and editor. The phone shows 12-hour time.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private final Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");

    private AppDriver openAlarms(String user) throws Exception {
        return new AppDriver().signIn(user, "secret1").connect(watch).tap("No").openDevice().tap("Alarms");
    }

    /** The last frame the app wrote to the watch that starts with head. */
    private String lastWrite(int head) {
        // Walks from newest to oldest, so the first match is the latest frame with that head;
        // returns null when none was written.
        List<byte[]> writes = watch.getWrites();
        for (int i = writes.size() - 1; i >= 0; i--) {
            // The mask reads the first byte as 0 to 255, so heads above 0x7F, such as 0xAB and
            // 0xB9, match the int.
            if ((writes.get(i)[0] & 0xFF) == head) {
                return ConvertHelper.byte2HexForShow(writes.get(i));
            }
        }
        return null;
    }

    @Test
    public void fixedAlarmIsSetOnTheWatch() throws Exception {
        // With this flag cleared the watch has no multi-alarms, so the screen shows the three
        // fixed alarms.
        watch.functionPage1[17] = 0;
        AppDriver app = openAlarms("alarm@example.com");
        app.click("alarm_item1").pick("poptime3_pick1", "07").pick("poptime3_pick2", "30").click("pophead3_ok");
        app.click("alarm_item_toggle3").waitFor("Alarm set on the watch");

        // 07:30 appears as 07-1E because 30 is 0x1E.
        assertTrue(lastWrite(0xAB), lastWrite(0xAB).startsWith("AB-07-1E-01-00-00-00-00-00-01-01"));
        // Only alarm 3's toggle was pressed; alarm 2 keeps its default time and stays off.
        assertTrue(app.screen(), app.screen().contains("\"Alarm 1\" \"07:30AM\" \"ON\" \"Alarm 2\" \"12:00AM\" \"OFF\" \"Alarm 3\" \"12:00AM\" \"ON\""));
    }

    @Test
    public void multiAlarmsAreAddedEditedSwitchedAndDeleted() throws Exception {
        AppDriver app = openAlarms("multi@example.com");
        // head_img_right opens a new alarm in the editor, and the second click saves it.
        app.click("head_img_right").pick("multialarm_loopview_hour", "07").pick("multialarm_loopview_minute", "15").pick("multialarm_loopview_timeformat", "AM")
                .click("week_one").click("head_img_right").waitFor("Setting saved");
        // The minute wheel is left untouched, so only the hour 09 is checked in the frame below.
        app.click("head_img_right").pick("multialarm_loopview_hour", "09").pick("multialarm_loopview_timeformat", "AM").click("week_seven")
                .clickItem("multi_scene_gridview", 4).click("head_img_right").idle(300);
        // Alarm id 2, every Sunday (bit 6), scene 4.
        assertTrue(lastWrite(0xB9), lastWrite(0xB9).startsWith("B9-01-02-09-") && lastWrite(0xB9).contains("-01-40-04-00-"));

        // Row 1 is the first alarm: its minute becomes 45, and Tuesday joins Monday.
        app.clickItem("multialarm_list", 1).pick("multialarm_loopview_minute", "45").click("week_two").click("head_img_right");
        // The list joins the days with "\b" (MultiAlarmListActivity.getWeekStr).
        app.click("item_setting_toggle").idle(300);
        assertTrue(app.screen(), app.screen().contains("\"Repeating\" \"07:45 AM\" \"Mon\bTue\b\" \"OFF\" \"09:"));

        // Deleting row 2 sends a B9 frame with 00 after the head and the freed id 02.
        app.clickItem("multialarm_list", 2).click("multi_clearalarm").waitFor("Alarm deleted").idle(300);
        assertTrue(lastWrite(0xB9), lastWrite(0xB9).startsWith("B9-00-02-"));
        assertTrue(app.screen(), app.screen().endsWith("\"Repeating\" \"07:45 AM\" \"Mon\bTue\b\" \"OFF\""));
        // A new alarm takes the id the deleted one freed.
        app.click("head_img_right").click("week_three").click("head_img_right").idle(300);
        assertTrue(lastWrite(0xB9), lastWrite(0xB9).startsWith("B9-01-02-"));
    }

    @Test
    public void oneTimeAlarmOnAPastDayIsRefused() throws Exception {
        AppDriver app = openAlarms("once@example.com").click("head_img_right");
        String today = DateUtil.getToday();
        // Any day in the previous year is past whatever the month and day, so the picker must
        // refuse it and keep today shown.
        String lastYear = String.valueOf(Integer.parseInt(today.substring(0, 4)) - 1);
        app.click("multialarm_unrepeatdate_layout").pick("poptime3_pick1", lastYear).click("pophead3_ok");

        assertEquals("That day has passed", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().contains("\"" + today + "\""));
    }
}
