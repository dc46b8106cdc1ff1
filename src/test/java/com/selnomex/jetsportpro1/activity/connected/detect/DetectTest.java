/*
 * Runs each measurement from the signed-in app against a simulated watch: a test queues the frames
 * the watch sends back for one request, clicks the screen's start button, and reads the rendered
 * screen text. Every test calls connect first, because measure and start use the driver it stores
 * in app. Tests that change a watch flag such as functionPage2 do so before connect. Saved results
 * are read back from the ActiveAndroid tables with Select, and shown dialogs are counted through
 * ShadowDialog.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.FtgBean;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Measurements on the watch from Home's function grid (heart, BP, SpO2, fatigue, breath): the
 * watch answers the start command with the values each test gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own watch with its own
     * queued replies and function flags.
     */
    private final Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
    private AppDriver app;

    /**
     * Signs in, connects the watch and answers the first prompt with No. The driver that results
     * is kept in app for measure and start.
     */
    private void connect(String user) throws Exception {
        app = new AppDriver().signIn(user, "secret1").connect(watch).tap("No");
    }

    /** Opens cell n of Home's function grid and starts; the watch answers request with frames. */
    private String measure(int n, String start, byte[] request, byte[]... frames) {
        // The tests use grid positions 0 for heart, 1 for BP, 2 for SpO2, 3 for fatigue and 4 for
        // breath.
        app.clickItem("fgm_homefunction_gridview", n);
        return start(start, request, frames);
    }

    private String start(String start, byte[] request, byte[]... frames) {
        // The reply is queued before the click, so the watch can answer as soon as the start
        // request is written. idle(300) then lets the answer reach the screen before it is read.
        watch.queueReply(request, frames);
        return app.click(start).idle(300).screen();
    }

    /**
     * Narrows each int to a byte, so values above 127 such as 0xD0 can be written without casts;
     * 0xD0 (208) becomes -48.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void heartRateShowsTheWatchValue() throws Exception {
        connect("heart@example.com");
        // The frame carries 72, which the screen shows next to its band.
        String screen = measure(0, "detect_start", bytes(0xD0, 0x01), Watch.frame(0xD0, 72));
        assertTrue(screen, screen.contains("\"72\" \"Normal\""));

        // A second click on start, with no reply queued, ends the measurement and leaves the last
        // value shown.
        assertTrue(app.click("detect_start").screen().contains("\"72\" \"Measurement finished\""));
    }

    @Test
    public void bloodPressureIsSavedAndShownOnHome() throws Exception {
        connect("bp@example.com");
        // The values 122 and 82 in the answer are shown as 122/82 and offered in a save dialog.
        String screen = measure(1, "detect_start", bytes(0x90, 0x01, 0x00), Watch.frame(0x90, 122, 82, 100, 0));
        assertTrue(screen, screen.contains("\"122/82\"") && screen.contains("dialog: \"Save the result\" \"Save this result: 122/82?\""));

        app.tap("Save").back();
        // executeSingle reads the one saved row. Its date must be today, so the record is filed
        // under today's entry.
        BPBean bp = new Select().from(BPBean.class).executeSingle();
        assertEquals(DateUtil.getToday() + " 122/82", bp.getDate() + " " + bp.getHighValue() + "/" + bp.getLowValue());
        assertTrue(app.screen(), app.screen().contains("\"Blood pressure\" \"122/82mmhg\""));
    }

    @Test
    public void bloodPressureInPrivateModeAsksForTheUsersValuesFirst() throws Exception {
        connect("private@example.com");
        // Private mode is picked in the setting screen reached from the BP screen's prompt, and
        // saved before the measurement starts.
        app.clickItem("fgm_homefunction_gridview", 1).click("bpdetect_model_private").tap("Set it");
        app.click("bpsetting_model").pick("poptime1_pickview", "Private").click("pophead1_ok").click("bpsetting_but_save");
        // Only the private start (90 01 01) is answered.
        String screen = start("detect_start", bytes(0x90, 0x01, 0x01), Watch.frame(0x90, 130, 86, 100, 0));
        assertTrue(screen, screen.contains("[BPDetectActivity]") && screen.contains("\"Save this result: 130/86?\""));

        app.tap("Save");
        assertEquals(130, new Select().from(BPBean.class).<BPBean>executeSingle().getHighValue());
    }

    @Test
    public void spo2ShowsThePercentAndBand() throws Exception {
        connect("sp@example.com");
        String screen = measure(2, "sp_detect_but", bytes(0x80, 0x01), Watch.frame(0x80, 1, 0, 93));
        assertTrue(screen, screen.contains("\"93%\" \"Slightly low\""));

        // Leaving the screen shows no reminder on it as it closes.
        int dialogs = ShadowDialog.getShownDialogs().size();
        app.back();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void fatigueIsSavedAndListedByDay() throws Exception {
        connect("ftg@example.com");
        // Two frames answer the one request; the Tired result and the save offer appear after
        // both.
        String screen = measure(3, "ftg_detect_but", bytes(0x81, 0x01),
                Watch.frame(0x81, 1, 0, 50, 3), Watch.frame(0x81, 1, 0, 100, 3));
        assertTrue(screen, screen.contains("\"Tired\" \"Rest for a while and drink some water.\" | dialog: \"Save the result\""));

        // The result is offered once: not again when the screen closes, nor when the watch goes.
        app.tap("Save");
        int dialogs = ShadowDialog.getShownDialogs().size();
        app.back();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Reopening the fatigue cell lists today's saved record, ending with its level text.
        app.clickItem("fgm_homefunction_gridview", 3);
        assertEquals(3, new Select().from(FtgBean.class).<FtgBean>executeSingle().getLevel());
        assertTrue(app.screen(), app.screen().contains("\"" + DateUtil.getToday() + "\" \""));
        assertTrue(app.screen(), app.screen().endsWith("\"Tired\""));
        // A long press deletes the record.
        app.longClick("Tired");
        // The long press removes the row from the table as well as from the list.
        assertTrue(new Select().from(FtgBean.class).execute().isEmpty());

        // This new measurement's save offer is declined with No; the later disconnect must not
        // raise another dialog.
        start("ftg_detect_but", bytes(0x81, 0x01), Watch.frame(0x81, 1, 0, 100, 3));
        app.tap("No");
        watch.disconnect();
        assertFalse(app.idle(300).screen(), app.screen().contains("dialog"));
    }

    @Test
    public void breathRateShowsBreathsPerMinute() throws Exception {
        // Both tests that open the breath cell set this flag before connect.
        watch.functionPage2[7] = 1;
        connect("breath@example.com");
        String screen = measure(4, "breath_detect_but", bytes(0x82, 0x01), Watch.frame(0x82, 1, 0, 100, 18));
        assertTrue(screen, screen.contains("\"18 breaths/min\""));
    }

    @Test
    public void outOfRangeAnswersShowTheInvalidText() throws Exception {
        watch.functionPage2[7] = 1;
        connect("range@example.com");
        String invalid = "\"Invalid measurement, please measure again\"";
        // Out-of-range values show 0 with the invalid text and no save dialog: 250/210 here, then
        // 120 for SpO2 and 60 breaths.
        String bp = measure(1, "detect_start", bytes(0x90, 0x01), Watch.frame(0x90, 250, 210, 100, 0));
        assertTrue(bp, bp.contains("\"0\" " + invalid) && !bp.contains("dialog"));
        app.back();
        String sp = measure(2, "sp_detect_but", bytes(0x80, 0x01), Watch.frame(0x80, 1, 0, 120));
        assertTrue(sp, sp.contains("\"0%\" " + invalid));
        app.back();
        String breath = measure(4, "breath_detect_but", bytes(0x82, 0x01), Watch.frame(0x82, 1, 0, 100, 60));
        assertTrue(breath, breath.contains("\"0\" " + invalid));
    }
}
