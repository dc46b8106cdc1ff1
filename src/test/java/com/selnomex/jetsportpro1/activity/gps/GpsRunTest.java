/*
 * Records, saves, uploads, lists and deletes GPS runs through the Fitness tab, using simulated
 * location fixes that each give latitude, longitude and accuracy. A run is checked in three
 * places: the Travel and LocationPoint rows, today's gps day on the shared ApiServer read through
 * gpsDay, and the list, the detail screen and the map polylines. Distances are compared with
 * values from GPSUtil.GetDistance itself, so the tests pin down which points count, not the
 * distance formula. Tests that start from downloaded trips seed the server with serverHoldsDays
 * and wait for a Travel row before using the screens.
 */
package com.selnomex.jetsportpro1.activity.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.gps.util.GPSUtil;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A GPS run from the Fitness tab: recorded from the location fixes, saved, uploaded and listed;
 * a trip deleted; a start with location off. Each test has its own account on the shared server.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsRunTest {
    /**
     * All accounts share this password; only the user address differs, which keeps each test's
     * server data apart.
     */
    private static final String PWD = "secret1";

    /** Today's GPS day the server holds for the user. */
    private static JsonObject gpsDay(String user) {
        try {
            // getDays returns the user's days keyed by date, so this gives null until today's
            // entry has been uploaded.
            return ApiServer.shared().getDays("gps", user).get(DateUtil.getToday());
        } catch (IOException e) {
            // The IOException is wrapped as unchecked, so the helper can be called inside
            // waitFor's lambdas.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void runIsRecordedSavedUploadedAndShown() throws Exception {
        AppDriver app = new AppDriver().signIn("run@example.com", PWD).tap("Fitness");
        app.click("fragment_viewgroup_start_gps").click("rl_start_moving");
        for (int i = 0; i < 4; i++) {
            // Four fixes 0.0002 degrees of latitude apart, all with strong accuracy 5, give three
            // segments.
            app.fix(22.54 + i * 0.0002, 113.94, 5);
        }
        // Three segments of about 22.3 m: 0.067 km, shown as 0.06; 65.4 kcal per km gives 4.36.
        double km = 3 * GPSUtil.GetDistance(22.54, 113.94, 22.5402, 113.94) / 1000;
        app.waitFor("4.36 kcal");
        String run = app.screen();
        // Only the distance is matched exactly. Time, pace and speed depend on the clock, so they
        // are matched by pattern.
        assertTrue(run, run.matches(".*\"GPS strong\" .*\"0.06\" \"km\" \"00:00:\\d\\d\" \"\\d\\d'\\d\\d''\" \"[\\d.]+ km/h\".*"));

        // The done button sits in the pulled-up panel, and OK confirms the save.
        app.pull("tv_pull_up_btn").click("btn_done").tap("OK");
        Travel travel = new Select().from(Travel.class).executeSingle();
        assertEquals(km, travel.getDistnce(), 1e-9);
        List<LocationPoint> points = new Select().from(LocationPoint.class).where("travelIds=?", travel.getTravelId()).execute();
        assertEquals(4, points.size());
        // The upload follows the save, so the test polls the server until today's gps day exists.
        app.waitFor(() -> gpsDay("run@example.com") != null);
        JsonObject trip = gpsDay("run@example.com").getAsJsonArray("dataObject").get(0).getAsJsonObject();
        assertEquals(travel.getStartTime(), trip.get("beginTime").getAsString());
        assertEquals(4, trip.getAsJsonArray("locations").size());

        String list = app.back().screen();
        // The month header uses the two-digit month taken from today's date string.
        String month = DateUtil.getToday().substring(5, 7);
        assertTrue(list, list.contains("\"" + month + " month\"")
                && list.contains("\"0.06\" \"km\" \"" + travel.getPeiSu() + "\" \"" + travel.getUseTime() + "\""));
        String detail = app.clickItem("fgm_history_expandlist_gps", 1).screen();
        assertTrue(detail, detail.startsWith("[GpsHistoryActivity] \"0.06\" \"km\" \"" + travel.getUseTime()
                + "\" \"" + travel.getPeiSu() + "\"") && detail.endsWith("km/h\" \"4.36\""));
        MapView map = (MapView) app.view("map");
        // The detail map draws one polyline that holds all four recorded points.
        assertEquals(4, map.getMap().getPolylines().get(0).getPoints().size());
    }

    @Test
    public void weakSignalAsksBeforeTheStartAndBadFixesStayOffTheTrack() throws Exception {
        AppDriver app = new AppDriver().signIn("weak@example.com", PWD).tap("Fitness");
        // Accuracy 50 is shown as a weak signal, and the start then asks before recording.
        app.click("fragment_viewgroup_start_gps").fix(22.54, 113.94, 50);
        assertTrue(app.screen(), app.screen().contains("\"GPS weak\" \"Weak signal: the track may be inaccurate\""));
        app.click("rl_start_moving");
        assertTrue(app.screen(), app.screen().contains("| dialog: \" \" \"The GPS signal is weak. Start the run anyway?\""));

        // Of the three fixes after OK, the one with accuracy 50 is dropped. Two points are saved,
        // and their distances add up to the direct distance from the first fix to the third.
        app.tap("OK").fix(22.54, 113.94, 5).fix(22.5402, 113.94, 50).fix(22.5401, 113.94, 5);
        List<LocationPoint> points = new Select().from(LocationPoint.class).execute();
        assertEquals(2, points.size());
        assertEquals(GPSUtil.GetDistance(22.54, 113.94, 22.5401, 113.94), points.get(0).getDistance() + points.get(1).getDistance(), 1e-9);

        // A medium signal drops a step of 2 m or less; the next is measured from the last one kept.
        app.fix(22.540113, 113.94, 20).fix(22.540126, 113.94, 20);
        points = new Select().from(LocationPoint.class).execute();
        assertEquals(3, points.size());
        assertEquals(GPSUtil.GetDistance(22.5401, 113.94, 22.540126, 113.94), points.get(2).getDistance(), 1e-9);
    }

    @Test
    public void aNewRunDrawsItsOwnLineAndBackAsksBeforeEndingIt() throws Exception {
        AppDriver app = new AppDriver().signIn("again@example.com", PWD).tap("Fitness");
        // The first run gets two fixes at one place and is then ended with btn_over_sport from the
        // pulled-up panel.
        app.click("fragment_viewgroup_start_gps").click("rl_start_moving").fix(22.54, 113.94, 5).fix(22.54, 113.94, 5);
        app.pull("tv_pull_up_btn").click("btn_over_sport");

        // The next run's line starts at its own first fix.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        app.click("rl_start_moving").fix(22.55, 113.94, 5).fix(22.5502, 113.94, 5);
        List<Polyline> lines = ((MapView) app.view("map")).getMap().getPolylines();
        // The newest polyline holds just the second run's two fixes, none from the first run.
        assertEquals(Arrays.asList(new LatLng(22.55, 113.94), new LatLng(22.5502, 113.94)), lines.get(lines.size() - 1).getPoints());

        String asked = app.back().screen();
        // Back during a run only asks: the screen stays open and is not finishing.
        assertTrue(asked, asked.startsWith("[Main2dActivity]") && asked.contains("\"End this run without saving it?\""));
        assertFalse(app.current().isFinishing());

        // Paused, then left by the title's back: the run's clock stops with the screen.
        app.click("btn_cancle").pull("tv_pull_up_btn").click("title_back");
        // java.util.Timer threads are named Timer-N by default. The wait passes once none that was
        // started after before is alive.
        app.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
    }

    @Test
    public void aDownloadedTripOpensWithItsSummaryAndRoute() throws Exception {
        AppDriver.serverHoldsDays("trip@example.com");
        AppDriver app = new AppDriver().signIn("trip@example.com", PWD)
                .waitFor(() -> !new Select().from(Travel.class).execute().isEmpty());
        String detail = app.tap("Fitness").clickItem("fgm_history_expandlist_gps", 1).screen();

        // The whole screen text is compared, so any added, dropped or reordered field fails this
        // check.
        assertEquals("[GpsHistoryActivity] \"6.25\" \"km\" \"00:40:00\" \"06'24''\" \"9.3km/h\" \"320.0\"", detail);
        assertEquals(2, ((MapView) app.view("map")).getMap().getPolylines().get(0).getPoints().size());
    }

    @Test
    public void inMilesTheMonthTotalIsTheSumOfItsTrips() throws Exception {
        AppDriver.serverHoldsDays("miles@example.com");
        AppDriver app = new AppDriver().signIn("miles@example.com", PWD)
                .waitFor(() -> !new Select().from(Travel.class).execute().isEmpty());
        // The mile setting is saved after the download and before Fitness opens. 6.25 km divided
        // by 1.609344 is 3.8836, shown as 3.88.
        SpUtil.saveBoolean(AppDriver.context(), "is_open_fuction_inch", true);
        String fitness = app.tap("Fitness").screen();
        // The 6.25 km trip is 3.88 miles, in its row and in its month's total.
        assertTrue(fitness, fitness.contains("\"3.88 mile\" \"") && fitness.contains("\"3.88\" \"mile\" \"06'24''\""));
    }

    @Test
    public void deletingATripUpdatesTheServer() throws Exception {
        AppDriver.serverHoldsDays("del@example.com");
        AppDriver app = new AppDriver().signIn("del@example.com", PWD)
                .waitFor(() -> !new Select().from(Travel.class).execute().isEmpty());
        // The context menu is opened on the trip row through its pace text.
        app.tap("Fitness").contextMenu("06'24''", "Delete");

        assertTrue(new Select().from(Travel.class).execute().isEmpty());
        assertFalse(app.screen(), app.screen().contains("06'24''"));
        // The day's version goes up and its trip list is sent empty.
        app.waitFor(() -> gpsDay("del@example.com").get("dataVersion").getAsInt() == 2);
        // Once the version reads 2, the day's trip array must be empty.
        assertEquals(0, gpsDay("del@example.com").getAsJsonArray("dataObject").size());
    }

    @Test
    public void startWithLocationOffIsRefused() throws Exception {
        // With location off, the start button leaves MainActivity in front and shows a dialog that
        // offers Settings.
        AppDriver app = new AppDriver().signIn("off@example.com", PWD).location(false).tap("Fitness");
        app.click("fragment_viewgroup_start_gps");

        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("| dialog: \"Turn on location to record a GPS trip.\" \"Cancel\" \"Settings\""));
    }
}
