package com.selnomex.jetsportpro1.activity.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.gps.util.GPSUtil;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

/**
 * A GPS run from the Fitness tab: recorded from the location fixes, saved, uploaded and listed;
 * a trip deleted; a start with location off. Each test has its own account on the shared server.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsRunTest {
    private static final String PWD = "secret1";

    /** Today's GPS day the server holds for the user. */
    private static JsonObject gpsDay(String user) {
        try {
            return ApiServer.shared().getDays("gps", user).get(DateUtil.getToday());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void runIsRecordedSavedUploadedAndShown() throws Exception {
        AppDriver app = new AppDriver().signIn("run@example.com", PWD).tap("Fitness");
        app.click("fragment_viewgroup_start_gps").click("rl_start_moving");
        for (int i = 0; i < 4; i++) {
            app.fix(22.54 + i * 0.0002, 113.94, 5);
        }
        // Three segments of about 22.2 m: 0.07 km, and 65.4 kcal per km.
        double km = 3 * GPSUtil.GetDistance(22.54, 113.94, 22.5402, 113.94) / 1000;
        app.waitFor("4.36 kcal");
        String run = app.screen();
        assertTrue(run, run.matches(".*\"GPS strong\" .*\"0.06\" \"km\" \"00:00:0\\d\" \"\\d\\d'\\d\\d''\" \"[\\d.]+ km/h\".*"));

        app.pull("tv_pull_up_btn").click("btn_done").tap("OK");
        Travel travel = new Select().from(Travel.class).executeSingle();
        assertEquals(km, travel.getDistnce(), 1e-9);
        List<LocationPoint> points = new Select().from(LocationPoint.class).where("travelIds=?", travel.getTravelId()).execute();
        assertEquals(4, points.size());
        app.waitFor(() -> gpsDay("run@example.com") != null);
        JsonObject trip = gpsDay("run@example.com").getAsJsonArray("dataObject").get(0).getAsJsonObject();
        assertEquals(travel.getStartTime(), trip.get("beginTime").getAsString());
        assertEquals(4, trip.getAsJsonArray("locations").size());

        String list = app.back().screen();
        String month = DateUtil.getToday().substring(5, 7);
        assertTrue(list, list.contains("\"" + month + " month\"")
                && list.contains("\"0.06\" \"km\" \"" + travel.getPeiSu() + "\" \"" + travel.getUseTime() + "\""));
        String detail = app.clickItem("fgm_history_expandlist_gps", 1).screen();
        assertTrue(detail, detail.startsWith("[GpsHistoryActivity] \"0.06\" \"km\" \"" + travel.getUseTime()
                + "\" \"" + travel.getPeiSu() + "\"") && detail.endsWith("km/h\" \"4.36\""));
        MapView map = (MapView) app.view("map");
        assertEquals(4, map.getMap().getPolylines().get(0).getPoints().size());
    }

    @Test
    public void deletingATripUpdatesTheServer() throws Exception {
        AppDriver.serverHoldsDays("del@example.com");
        AppDriver app = new AppDriver().signIn("del@example.com", PWD)
                .waitFor(() -> !new Select().from(Travel.class).execute().isEmpty());
        app.tap("Fitness").contextMenu("06'24''", "Delete");

        assertTrue(new Select().from(Travel.class).execute().isEmpty());
        assertTrue(app.screen(), !app.screen().contains("06'24''"));
        // The day's version goes up and its trip list is sent empty.
        app.waitFor(() -> gpsDay("del@example.com").get("dataVersion").getAsInt() == 2);
        assertEquals(0, gpsDay("del@example.com").getAsJsonArray("dataObject").size());
    }

    @Test
    public void startWithLocationOffIsRefused() throws Exception {
        AppDriver app = new AppDriver().signIn("off@example.com", PWD).location(false).tap("Fitness");
        app.click("fragment_viewgroup_start_gps");

        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("| dialog: \"Turn on location to record a GPS trip.\" \"Cancel\" \"Settings\""));
    }
}
