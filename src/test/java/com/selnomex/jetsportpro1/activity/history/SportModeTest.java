/*
 * Drives sport mode end to end through the app UI against a test Watch. The test starts and stops
 * a session, then builds the watch's stored record with session() and queues it for the D4
 * request. It then reconnects so the app syncs the record. session() packs the start and end times
 * and the totals into a 42-byte header spread over three packets, followed by one packet per
 * minute. The checks read the month list, the record screen and its two line charts, all derived
 * from the same three minutes of rates and steps.
 */
package com.selnomex.jetsportpro1.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.host.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Sport mode from the Fitness tab: started and stopped on the watch, its record synced when the
 * watch connects again, listed by month and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SportModeTest {

    /**
     * A session as the watch keeps it for today (D4 packets): three header packets, then one a
     * minute with heart rate, activity and steps.
     */
    private static byte[][] session(Calendar start, int[] rates, int[] steps) {
        // There is one minute per rate entry, so steps must have at least as many entries or the
        // minute loop runs past its end.
        int minutes = rates.length;
        byte[] head = new byte[42];
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, minutes);
        Calendar[] times = {start, end};
        for (int t = 0; t < 2; t++) {
            int year = times[t].get(Calendar.YEAR);
            // The year goes low byte then high byte, and Calendar.MONTH is 0-based, hence the +1.
            // Seconds are always 0.
            int[] fields = {year, year >> 8, times[t].get(Calendar.MONTH) + 1, times[t].get(Calendar.DAY_OF_MONTH),
                    times[t].get(Calendar.HOUR_OF_DAY), times[t].get(Calendar.MINUTE), 0};
            for (int i = 0; i < fields.length; i++) {
                // The start time fills header bytes 1 to 7 and the end time bytes 8 to 14; byte 0
                // stays 0.
                head[1 + t * 7 + i] = (byte) fields[i];
            }
        }
        int stepSum = 0;
        for (int step : steps) {
            stepSum += step;
        }
        // Steps, distance (m), calories (cal), record count, crc.
        int[][] totals = {{15, stepSum}, {19, 450}, {23, 30000}, {31, minutes}, {36, 0x1234}};
        // Each total is written little-endian in two bytes, so anything above 65535 loses its high
        // bits. The test's 480 steps become 0xE0, 0x01.
        for (int[] total : totals) {
            head[total[0]] = (byte) total[1];
            head[total[0] + 1] = (byte) (total[1] >> 8);
        }
        // Three header packets plus one per minute, which makes 6 frames for the test's three
        // minutes.
        byte[][] frames = new byte[3 + minutes][];
        for (int p = 0; p < frames.length; p++) {
            // Each frame gets its 1-based position and the total frame count.
            frames[p] = Watch.frame(0xD4, p + 1, 0, frames.length, 0);
            if (p < 3) {
                // Header packet p copies the 14 header bytes starting at p * 14 into frame offset
                // 6, so three packets carry all 42.
                System.arraycopy(head, p * 14, frames[p], 6, 14);
            } else {
                int m = p - 3;
                // The rate is cast to a byte, so 140 travels as -116 and has to be masked when
                // read. Steps go little-endian, so 170 is sent as 0xAA, 0x00.
                byte[] minute = {(byte) rates[m], 20, 0, (byte) steps[m], (byte) (steps[m] >> 8)};
                System.arraycopy(minute, 0, frames[p], 6, minute.length);
            }
        }
        return frames;
    }

    @Test
    public void startStopSyncListAndOpen() throws Exception {
        Watch watch = new Watch("D0:00:00:00:00:05", "JetSport");
        AppDriver app = new AppDriver().signIn("mode@example.com", "secret1").connect(watch).tap("Bind")
                .waitFor("Watch bound to your account").waitFor(() -> !MainActivity.isReadData);
        app.tap("Fitness").tap("Sport mode").click("fragment_viewgroup_start_sport").tap("OK").waitFor("Sport mode started");
        app.click("fragment_viewgroup_start_sport").tap("OK").waitFor("Sport mode stopped");

        // Starting ten minutes back puts the whole three-minute session in the past.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -10);
        watch.queueReply(new byte[]{(byte) 0xD4, 0}, session(start, new int[]{100, 120, 140}, new int[]{150, 160, 170}));
        watch.disconnect();
        // The next connection syncs it; the month list shows its steps.
        app.idle(1000).connect(watch).waitFor("\"480\"");

        String record = app.clickItem("fgm_history_expandlist_sport", 1).screen();
        // Steps are 150 + 160 + 170 = 480, and the average rate is (100 + 120 + 140) / 3 = 120.
        assertTrue(record, record.startsWith("[SportModelHistoryActivity]") && record.contains("\"480\nSteps\"")
                && record.contains("\"120\nAvg. heart rate\"") && record.contains("\"00:02:00\nAerobic time\""));
        ILineDataSet rates = ((LineChart) app.view("sport_model_history_rate")).getData().getDataSetByIndex(0);
        // The chart has one entry per minute. Index 2 is the third minute's rate, 140, and index 1
        // of the step chart is 160.
        assertEquals(3, rates.getEntryCount());
        assertEquals(140f, rates.getEntryForIndex(2).getY(), 0f);
        ILineDataSet steps = ((LineChart) app.view("sport_model_history_step")).getData().getDataSetByIndex(0);
        assertEquals(160f, steps.getEntryForIndex(1).getY(), 0f);
    }
}
