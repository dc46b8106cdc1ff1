/*
 * Checks the history and report screens opened from Home against the health day that
 * signedInWithDays seeds on the server. The tests read screen text, TextViews and chart data, and
 * read the bar views' private mArray field through reflection. Each test waits until the SpO2
 * table has a row before tapping the day labels or panels. The day tests go back to Home after
 * each panel, so every panel is opened from Home.
 */
package com.selnomex.jetsportpro1.activity.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.activeandroid.query.Select;
import com.github.mikephil.charting.charts.LineChart;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.view.HistoryBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The histories Home's panels and header open: the day histories, the week/month/year history
 * and the SpO2 night report with its lists, glossary and low-SpO2 reminder. Each test has its own
 * account; the server holds yesterday's health day (AppDriver.serverHoldsDays).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {

    private static AppDriver signedInWithDays(String user) throws Exception {
        // The seeding must happen before sign-in, so the days are downloaded while the user signs
        // in.
        AppDriver.serverHoldsDays(user);
        return new AppDriver().signIn(user, "secret1")
                .waitFor(() -> !new Select().from(SpohOriginalDailyBean.class).execute().isEmpty());
    }

    @Test
    public void dayHistoriesShowTheDayAndStepForward() throws Exception {
        AppDriver app = signedInWithDays("days@example.com").tap("Yesterday");
        // Each row holds the panel to open, its date view, text shown for yesterday, and the date
        // expected after one step forward. Sleep steps to yesterday rather than today.
        String[][] screens = {
                {"fragment_home_lay_sport", "history_sport_date", "\"1457 steps to your goal\" \"6543\"", DateUtil.getToday()},
                {"fragment_home_lay_sleep", "history_sleep_date", "\"Sleep quality: good\" \"11:00 PM-06:30 AM\"", DateUtil.getYesterday()},
                {"fragment_home_lay_heart", "history_heart_date", "\"08:30 AM\" \"72\"", DateUtil.getToday()},
                {"fragment_home_lay_bp", "history_bp_date", "\"Highest\" \"121/79\" \"09:00 AM\"", DateUtil.getToday()}};
        for (String[] s : screens) {
            assertTrue(app.click(s[0]).screen(), app.screen().contains(s[2]));
            // The next day is the last one reachable: its data replaces the shown day's.
            app.click("sleep_top_right");
            assertEquals(s[3], ((TextView) app.view(s[1])).getText().toString());
            // After the step, the old text is gone and the forward button is disabled.
            assertFalse(app.screen(), app.screen().contains(s[2]) || app.view("sleep_top_right").isEnabled());
            app.back();
        }
    }

    @Test
    public void historyChartsComeFromTheServer() throws Exception {
        AppDriver app = signedInWithDays("weeks@example.com").click("head_img_right");
        // Charts are read only once the progress view is GONE, when the server's answer has been
        // drawn.
        app.waitFor(() -> app.view("history_progress").getVisibility() == View.GONE);
        // The week has seven bars and only the sixth holds the seeded 6543 steps; heart has a
        // single value.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 6543, 0}, bars(app, "history_sportview"), 0f);
        assertArrayEquals(new float[]{72}, bars(app, "history_heartview"), 0f);

        // The wait is on the bar count, because the month view reloads after the switch and then
        // has 30 bars.
        app.click("history_type_month").waitFor(() -> bars(app, "history_sportview").length == 30);
        // The seeded night from 11:00 PM to 06:30 AM is 7.5 hours, found at index 28.
        assertEquals(7.5f, bars(app, "history_sleepview")[28], 0f);
    }

    private static float[] bars(AppDriver app, String id) {
        try {
            // Reads the bar values from the view's private mArray field. If the field is renamed,
            // the failure is rethrown as IllegalStateException.
            Field data = HistoryBarView.class.getDeclaredField("mArray");
            data.setAccessible(true);
            return (float[]) data.get(app.view(id));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void spo2NightShowsReportListAndGlossary() throws Exception {
        AppDriver app = signedInWithDays("night@example.com").tap("Yesterday").click("fragment_home_lay_spo2h");
        // Waiting on the 97↓ text makes sure the report has loaded before the whole screen is
        // read.
        String report = app.waitFor("\"97↓\"").screen();
        assertTrue(report, report.contains("\"OSAHS\" \"normal\"") && report.contains("\"Blood oxygen\" \"97\" \"97↓\"")
                && report.contains("\"Heart rate variability\" \"35\" \"35↓\" \"Respiration rate\" \"14\" \"14↓\""));
        LineChart spo2 = (LineChart) app.view("analysis_chartview_spo2h");
        // The first entry of the first dataset is the seeded 97.
        assertEquals(97f, spo2.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // The charts, the SpO2 list in ten-minute rows, and a row's minutes in a dialog.
        app.click("head_img_right").click("histroy_list_spo2h").waitFor("\"Average(%)\" \"02:00 AM\" \"--\" \"97\"");
        app.clickItem("spo2h_list", 0);
        // Row 0 opens a dialog with the max, min and average of its minutes, here 97 each.
        assertTrue(app.screen(), app.screen().endsWith("dialog: \"Max=97,Min=97,Average=97\" \"02:00 AM\" \"--\" \"97\""));
        app.clickItem("history_spo2h_dialog_list", 0).back();

        // The glossary is reached through the report's detail link.
        app.click("head_img_right").click("analysis_layout_repo_detail_more").click("glossary_breathbreak");
        assertTrue(app.screen(), app.screen().startsWith(
                "[AnalysisGlossaryActivity] \"Breathing pauses\" \"What it is\" \"A pause in breathing"));
    }

    @Test
    public void lowSpo2ReminderIsSentToTheWatch() throws Exception {
        Watch watch = new Watch("D0:00:00:00:00:21", "JetSport");
        AppDriver app = new AppDriver().signIn("remind@example.com", "secret1");
        // The watch is connected and bound before the SpO2 panel is opened, so the toggle's frame
        // reaches the watch.
        app.connect(watch).tap("Bind").click("fragment_home_lay_spo2h");

        app.click("low_remain_toggle").waitFor("Setting saved");
        // The reminder is checked on the watch's personSetting[10] and on the toggle's checked
        // state.
        assertEquals(1, watch.personSetting[10]);
        assertTrue(((ToggleButton) app.view("low_remain_toggle")).isChecked());
    }

    @Test
    public void aDayWithoutDataShowsNoData() throws Exception {
        // The day before has no seeded data, so each panel shows its empty form: 0 steps toward
        // 8000, the heart view hidden, 00/00 BP, the rating bar hidden, and no SpO2 chart data.
        AppDriver app = signedInWithDays("empty@example.com").tap("Day before");
        assertTrue(app.click("fragment_home_lay_sport").screen(), app.screen().contains("\"8000 steps to your goal\" \"0\""));
        assertEquals(View.GONE, app.back().click("fragment_home_lay_heart").view("history_heart_blockView").getVisibility());
        assertTrue(app.back().click("fragment_home_lay_bp").screen(), app.screen().contains("\"Highest\" \"00/00\" \"--:--\""));
        assertEquals(View.INVISIBLE, app.back().click("fragment_home_lay_sleep").view("history_sleep_ratingbar").getVisibility());
        app.back().click("fragment_home_lay_spo2h").waitFor("\"Blood oxygen\" \"--\" \"--\"");
        assertNull(((LineChart) app.view("analysis_chartview_spo2h")).getData());
    }

    /** Nothing starts the standalone report; opened as the night report is, it takes the SpO2 low from SpO2. */
    @Test
    public void standaloneReportShowsTheLowestSpo2() throws Exception {
        AppDriver app = signedInWithDays("repo@example.com");
        // The report is opened directly, with yesterday, the seeded day, passed as the day extra.
        app.open(new Intent(AppDriver.context(), AnalysisRepoActivity.class).putExtra("day", DateUtil.getYesterday()));
        String report = app.waitFor("\"14↓\"").screen();
        // The SpO2 row shows 97 both as the value and as the low.
        assertTrue(report, report.contains("\"Blood oxygen\" \"97\" \"97↓\""));
    }
}
