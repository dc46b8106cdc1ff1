/*
 * Walks the profile chain after sign-in through its screens, then checks the result in three
 * places: the local tables through SqlHelperUtil, the profile on ApiServer, and the frames written
 * to the Watch. Each test reaches the chain in one of two ways: signIn, which creates a server
 * account and waits for the skin screen, or guestWomanReachesStages, which connects the watch and
 * takes the guest path. The driver is built with hold(MainActivity.class), and the tests detect
 * the end of the chain through started(MainActivity.class). Dates are always set through pickDate,
 * so they share the yyyy-MM-dd form of DateUtil.
 */
package com.selnomex.jetsportpro1.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;

import android.widget.GridView;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.account.RegisterPerSkinColorActivity;
import com.selnomex.jetsportpro1.activity.account.WomenDetailActivity;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.CalendarDataBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The profile set-up chain after sign-in (skin, sex and birthday, women's stage, body data,
 * goals), the cycle calendar and the women's settings, driven through their screens. The chain
 * ends where the main screen is started.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileChainTest {

    /**
     * Its writes are read back after the chain to check what the app sent, such as the 0x85
     * frames.
     */
    private final Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh driver and
     * watch.
     */
    private final AppDriver app = new AppDriver().hold(MainActivity.class);

    @Test
    public void newAccountCompletesTheChain() throws Exception {
        // signIn returns only once the skin screen is current, so the clicks below start at the
        // chain's first step.
        signIn("chain@mail.com");
        app.click("register_skin_color_4").click("registerskin_img_next");
        app.click("registerinfo_img_male").pick("register_born_year", "1985").pick("register_born_month", "02")
                .pick("register_born_day", "28").click("registerinfo_img_next");
        app.pick("register_weight", "72.5").pick("register_height", "180").click("registerdata_img_next");
        // One click on registergoal_img_add before done; the assertions below expect a sleep
        // target of 8.5 afterwards.
        app.pick("registergoal_step", "12000").click("registergoal_img_add").click("registergoal_img_done");
        // The test polls until MainActivity has been started rather than assuming the last click
        // started it at once.
        app.waitFor(() -> app.started(MainActivity.class) != null);

        assertNotNull(app.started(MainActivity.class));
        UserBean user = SqlHelperUtil.getUserbean();
        // Joining the fields into one string shows every mismatch in a single failure. The same
        // string is expected from the server profile, so local and remote data must agree.
        assertEquals("4 M 1985-02-28 72.5 180 12000 8.5", user.getSkinColor() + " " + user.getSex() + " "
                + user.getBirthDate() + " " + user.getWeight() + " " + user.getStature() + " "
                + user.getTargetStep() + " " + user.getTargetSleepTime());
        Map<String, String> profile = ApiServer.shared().getProfile("chain@mail.com");
        assertEquals("4 M 1985-02-28 72.5 180 12000 8.5", profile.get("SkinColor") + " " + profile.get("Sex") + " "
                + profile.get("BirthDate") + " " + profile.get("Weight") + " " + profile.get("Stature") + " "
                + profile.get("TargetStep") + " " + profile.get("TargetSleepTime"));
    }

    @Test
    public void womanChoosesHerStageAndDates() {
        // Three days back in yyyy-MM-dd form, used both to pick the date and as the expected
        // stored value.
        String lastPeriod = DateUtil.getoffetday(-3);
        guestWomanReachesStages().click("registerinfo_women_menses").click("registerinfo_women_skipimg");
        // Length 6 and interval 30 appear as the second and third fields of the expected string
        // below.
        app.click("menses_length").pick("poptime1_pickview", "6").click("pophead1_ok");
        app.click("menses_interval").pick("poptime1_pickview", "30").click("pophead1_ok");
        pickDate("menses_laster", lastPeriod);
        app.click("registerinfo_skip_women_menses").click("registerdata_img_next").click("registergoal_img_done");

        assertNotNull(app.started(MainActivity.class));
        WomenBean women = SqlHelperUtil.getInstance(AppDriver.context()).getWomen();
        assertEquals("2 6 30 " + lastPeriod, women.getWomenstatus() + " " + women.getMenseLength() + " "
                + women.getMenesInterval() + " " + women.getMeneslasterday());
    }

    @Test
    public void calendarShowsThePeriodAndMarksANewStart() {
        guestWomanReachesStages().click("registerinfo_women_menses").click("registerinfo_women_skipimg");
        // Twenty days back keeps the first start apart from today, so the two assertPeriodDays
        // calls expect different days.
        pickDate("menses_laster", DateUtil.getoffetday(-20));
        app.click("registerinfo_skip_women_menses").click("registerdata_img_next").click("registergoal_img_done");
        app.open(WomenDetailActivity.class);
        assertPeriodDays(DateUtil.getoffetday(-20));

        // Marking a start must move the last-period date to today, repaint the calendar from
        // today, and write an 0x85 frame whose second byte is 1.
        app.click("womendetail_toggle_start");

        assertEquals(DateUtil.getToday(), SqlHelperUtil.getInstance(AppDriver.context()).getWomen().getMeneslasterday());
        assertPeriodDays(DateUtil.getToday());
        assertEquals(1, watch.lastWrite(0x85)[1]);
    }

    @Test
    public void settingsChangeTheStageEverywhere() throws Exception {
        signIn("stage@mail.com");
        // The watch is connected before the chain, so frames written later by the settings change
        // reach it.
        app.connect(watch).click("register_skin_color_2").click("registerskin_img_next").click("registerinfo_img_female")
                .click("registerinfo_img_next").click("registerinfo_women_menses").click("registerinfo_women_skipimg")
                .click("registerinfo_skip_women_menses").click("registerdata_img_next")
                .click("registergoal_img_done").waitFor(() -> app.started(MainActivity.class) != null);
        app.open(WomenDetailActivity.class).click("womendetail_toggle_notify").click("women_deatil_head_img_edit");
        // Item 3 of the stage list is chosen and confirmed with the dialog's button1.
        app.clickItem("settinginfo_women", 3).click("button1");
        String lastPeriod = DateUtil.getoffetday(-70);
        pickDate("preing_prediction", lastPeriod);
        app.click("preing_button_save");

        // The due date is 280 days after the last period; picking 70 days back puts it 210 days
        // after today.
        String due = DateUtil.getOffsetDate(lastPeriod, 280);
        Map<String, String> profile = ApiServer.shared().getProfile("stage@mail.com");
        // Polls until the server profile carries the due date before local and remote values are
        // compared.
        app.waitFor(() -> due.equals(profile.get("ExpectedDateOfChild")));
        WomenBean women = SqlHelperUtil.getInstance(AppDriver.context()).getWomen();
        // Locally the stage is stored as 4, while the server profile is expected to carry 3 for
        // the same choice; both carry the same due date.
        assertEquals("4 " + due, women.getWomenstatus() + " " + women.getExpecteday());
        assertEquals("3 " + due, profile.get("StageOfLife") + " " + profile.get("ExpectedDateOfChild"));
        assertEquals(3, watch.lastWrite(0x85)[1]);
    }

    @Test
    public void babyBornTomorrowIsRefused() {
        String today = DateUtil.getToday();
        String tomorrow = DateUtil.getoffetday(1);
        // The test only runs when tomorrow falls in the same year as today, so it is skipped on
        // the last day of a year.
        assumeTrue(tomorrow.startsWith(today.substring(0, 4)));
        guestWomanReachesStages().click("registerinfo_women_mamami").click("registerinfo_women_skipimg");
        pickDate("mamami_bady_birthday", tomorrow);
        app.click("registerinfo_skip_women_mamami");

        // A future birthday is refused with the womendetail_furture toast; the screen stays and
        // nothing is stored until today's date is accepted.
        assertEquals(AppDriver.context().getString(R.string.womendetail_furture), ShadowToast.getTextOfLatestToast());
        assertEquals("RegisterPerMaMaMiActivity", app.current().getClass().getSimpleName());
        assertNull(SqlHelperUtil.getInstance(AppDriver.context()).getWomen().getBabybirthday());
        pickDate("mamami_bady_birthday", today);
        app.click("registerinfo_skip_women_mamami");
        assertEquals(today, SqlHelperUtil.getInstance(AppDriver.context()).getWomen().getBabybirthday());
    }

    /** A new account on the server signs in and lands on the first screen of the chain. */
    private void signIn(String user) throws Exception {
        // Every account created here shares the password abc12345 and is added to the shared
        // server just before launch.
        ApiServer.shared().addUser(user, "abc12345");
        app.launch().idle(2500).type("login_et_username", user).type("login_et_pwd", "abc12345")
                .click("login_but_login").waitFor(() -> app.current() instanceof RegisterPerSkinColorActivity);
    }

    /**
     * A guest whose phone is connected to a women's watch goes through skin and sex to the
     * women's stage screen.
     */
    private AppDriver guestWomanReachesStages() {
        // Connecting before the guest link means the watch is attached for the whole chain; skin
        // colour 1 and female are then chosen.
        app.launch().idle(2500).connect(watch).click("login_tv_signup_otherway");
        return app.click("register_skin_color_1").click("registerskin_img_next").click("registerinfo_img_female")
                .click("registerinfo_img_next");
    }

    /** Opens the date picker of a row and turns its wheels to a yyyy-MM-dd day. */
    private void pickDate(String row, String day) {
        // For yyyy-MM-dd, substring(0, 4) is the year, (5, 7) the two-digit month and from 8 the
        // two-digit day, each picked on its own wheel.
        app.click(row).pick("poptime3_pick1", day.substring(0, 4)).pick("poptime3_pick2", day.substring(5, 7))
                .pick("poptime3_pick3", day.substring(8)).click("pophead3_ok");
    }

    /** Every day the calendar shows is a period day exactly when it is one of the 5 from start. */
    private void assertPeriodDays(String start) {
        // Builds expected and shown as strings of P and '.', so a failure prints the whole grid
        // side by side.
        GridView grid = (GridView) app.view("women_deatil_calendarView");
        StringBuilder expected = new StringBuilder();
        StringBuilder shown = new StringBuilder();
        // Positions 0 to 6 are skipped, so the first grid row is never compared.
        for (int i = 7; i < grid.getCount(); i++) {
            CalendarDataBean day = (CalendarDataBean) grid.getItemAtPosition(i);
            // Days before start give a negative offset. Offsets 0 to 4 must be period days, so
            // start plus 4 is 'P' and start plus 5 is '.'.
            int offset = DateUtil.getDiffDaybetweenDate(start, day.getDate());
            expected.append(offset >= 0 && offset < 5 ? 'P' : '.');
            shown.append(day.isMensePeriod() ? 'P' : '.');
        }
        assertEquals(expected.toString(), shown.toString());
    }
}
