/*
 * Signs a user in through AppDriver, waits until the start-up download has filled the
 * ActiveAndroid tables a test needs, then checks either screen text or the stored rows.
 * AppDriver.serverHoldsDays seeds the account's days on the server before sign-in, and a watch
 * connected with AppDriver.connect adds the panels, pages and rows that depend on its functions.
 * Screen checks are substring matches on app.screen(), where each shown text appears in double
 * quotes in sequence. The expected numbers (6543 steps, 3000, 6.25 km, SpO2 97) are the ones the
 * seeded days produce.
 */
package com.selnomex.jetsportpro1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.github.mikephil.charting.charts.LineChart;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.activity.account.LoginActivity;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen of a signed-in user: Home's day panels, the download at start, the Fitness and
 * Settings tabs, and an expired sign-in. Each test has its own account on the shared server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PWD = "secret1";

    /**
     * True once the table has at least one row; tests pass it to waitFor because the download
     * fills the tables while the app runs.
     */
    private static boolean stored(Class<? extends Model> table) {
        return !new Select().from(table).execute().isEmpty();
    }

    @Test
    public void homeShowsTheChosenDay() throws Exception {
        AppDriver.serverHoldsDays("home@example.com");
        AppDriver app = new AppDriver().signIn("home@example.com", PWD).waitFor(() -> stored(SpohOriginalDailyBean.class));
        // A watch with heart, BP and SpO2 functions brings their panels; the user binds it.
        app.connect(new Watch("D0:00:00:00:00:01", "JetSport")).tap("Bind").idle(2000);

        String yesterday = app.tap("Yesterday").screen();
        // Yesterday's panels show the seeded values: 6543 steps and 7.5 on the steps panel, a
        // heart rate of 72 and a blood pressure of 121/79.
        assertTrue(yesterday, yesterday.contains("\" 6543\" \"Steps\" \"7.5 \""));
        assertTrue(yesterday, yesterday.contains("\"Heart rate\" \"72 bpm\"") && yesterday.contains("\"121/79mmhg\""));
        LineChart spo2 = (LineChart) app.view("fragment_home_spo2hview");
        // The first SpO2 chart point of the day holds 97, compared exactly with a delta of 0.
        assertEquals(97f, spo2.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        app.tap("Day before");
        // The day before yesterday has no stored data, so the step count reads 0 and no blood
        // pressure is shown.
        assertEquals("0", ((TextView) app.view("fragment_home_currnetStep")).getText().toString().trim());
        assertFalse(app.screen().contains("121/79"));
    }

    @Test
    public void startDownloadsTheServerDays() throws Exception {
        AppDriver.serverHoldsDays("sync@example.com");
        new AppDriver().signIn("sync@example.com", PWD).waitFor(() -> stored(SpohOriginalDailyBean.class)
                && stored(SportModelHeadBean.class) && stored(Travel.class));

        // Rows are keyed by date text, so the sport and drink rows are looked up and compared
        // against yesterday's date from DateUtil.
        String day = DateUtil.getYesterday();
        SportBean sport = new Select().from(SportBean.class).where("Dates=?", day).executeSingle();
        assertEquals(6543, sport.getStepCount());
        SpohOriginalDailyBean spo2 = new Select().from(SpohOriginalDailyBean.class).executeSingle();
        assertEquals(35, spo2.getHRVariation());
        DrinkBean drink = new Select().from(DrinkBean.class).executeSingle();
        assertEquals(day, drink.getDate());
        assertEquals(3000, new Select().from(SportModelHeadBean.class).<SportModelHeadBean>executeSingle().getStepCount());
        assertEquals(6.25, new Select().from(Travel.class).<Travel>executeSingle().getDistnce(), 0);
    }

    @Test
    public void fitnessListsTripsAndSportModeByMonth() throws Exception {
        AppDriver.serverHoldsDays("fit@example.com");
        AppDriver app = new AppDriver().signIn("fit@example.com", PWD)
                .waitFor(() -> stored(SportModelHeadBean.class) && stored(Travel.class));
        // The sport-mode page is there for a watch with sport mode.
        app.connect(new Watch("D0:00:00:00:00:02", "JetSport")).tap("Bind");

        // Characters 5 and 6 of today's date are the month when the date is written year-month-day
        // with a four-digit year; the Fitness list titles each month with it.
        String month = DateUtil.getToday().substring(5, 7);
        String gps = app.tap("Fitness").screen();
        assertTrue(gps, gps.contains("\"" + month + " month\" \"6.25 km\""));
        String sport = app.tap("Sport mode").screen();
        assertTrue(sport, sport.contains("\"150.0kcal\"") && sport.contains("\"3000\""));
    }

    @Test
    public void settingsShowsTheProfileAndSignsOut() throws Exception {
        AppDriver app = new AppDriver().signIn("set@example.com", PWD);
        String settings = app.tap("Settings").screen();
        assertTrue(settings, settings.contains(
                "\"Runner\" \"My device\" \"Not connected\" \"Goals\" \"Daily steps\" \"8000\" \"Sleep (hours)\" \"8.0\""));
        // A watch with a unit setting adds the units row.
        app.connect(new Watch("D0:00:00:00:00:03", "JetSport")).tap("No").tap("Home").tap("Settings");
        assertTrue(app.screen(), app.screen().contains("\"Units\" \"Metric (km)\""));

        app.tap("Sign out");
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
        // Signing in again opens a new main screen, which stays.
        app.type("login_et_pwd", PWD).click("login_but_login").waitFor("[MainActivity]").idle(2000);
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        app.tap("Settings").tap("Sign out");
        // A fresh launch after signing out must land on sign-in, so signing out has to outlast a
        // restart.
        assertEquals("LoginActivity", app.launch().idle(2500).current().getClass().getSimpleName());
    }

    @Test
    public void expiredSignInReturnsToLogin() throws Exception {
        AppDriver app = new AppDriver().signIn("old@example.com", PWD);
        // Ending the sessions on the server alone changes nothing on screen; the app only learns
        // of it on its next request that carries the token.
        ApiServer.shared().endSessions("old@example.com");
        // New days on the server: the next start asks for them with the expired token.
        AppDriver.serverHoldsDays("old@example.com");
        app.launch().waitFor(() -> app.current().getClass() == LoginActivity.class);
        assertEquals("Your sign-in has expired. Please sign in again.", ShadowToast.getTextOfLatestToast());
    }
}
