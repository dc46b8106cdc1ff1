/*
 * Exercises each Settings screen through the UI and checks the results on the shared API server,
 * in the watch's writes or in outgoing intents. Each test signs in with its own account and
 * reaches a screen by tapping texts or clicking view ids. It waits for a confirmation text before
 * reading the server's stored profile or received posts. Reads of received posts take the newest
 * entry, because the shared server keeps posts from every test. The about test changes the
 * server's app version and restores it in a finally block.
 */
package com.selnomex.jetsportpro1.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The Settings tab's screens from the start: profile (with BMI and avatar), goals, feedback, about
 * with the app update, help, and WeChat sport. Each test has its own account on the shared server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * One password serves every account these tests sign in with.
     */
    private static final String PWD = "secret1";

    private static AppDriver profileOf(String user) throws Exception {
        // Signs in and opens the profile screen through the avatar on the Settings tab, without
        // connecting a watch.
        return new AppDriver().signIn(user, PWD).tap("Settings").click("fragment_setting_headicon");
    }

    @Test
    public void profileIsSavedPostedAndSentToTheWatch() throws Exception {
        AppDriver app = new AppDriver().signIn("profile@example.com", PWD);
        Watch watch = new Watch("D0:00:00:00:00:21", "JetSport");
        // Answering No to the prompt after connecting leaves the watch connected but unbound, so
        // it still receives the profile write.
        app.connect(watch).tap("No").tap("Settings").click("fragment_setting_headicon");
        app.click("profile_nickname").type("conect_dialog_edit", "Walker").click("connect_dialog_yes");
        // Weight is picked in two parts, whole kilograms and a decimal, giving 72.5.
        app.click("profile_weight").pick("poptime2_pick1", "72").pick("poptime2_pick2", ".5").click("pophead2_ok");
        app.click("profile_skincolor").click("dialog_skin_color_5").click("dialog_skin_ok");
        String bmi = app.click("profile_bmi").screen();
        // 72.5 kg over (1.75 m)² is 72.5 / 3.0625 = 23.67. It is shown as 23.6, so the decimal is
        // cut rather than rounded.
        assertTrue(bmi, bmi.contains("\"23.6\" \"Normal\""));
        app.back().click("profile_but").waitFor("Profile saved");

        Map<String, String> profile = ApiServer.shared().getProfile("profile@example.com");
        assertEquals("Walker 72.5 5", profile.get("Nickname") + " " + profile.get("Weight") + " " + profile.get("SkinColor"));
        assertTrue(app.screen(), app.screen().contains("\"Settings\" \"Walker\""));
        byte[] person = null;
        // Keeps the last write whose first byte, masked to 0–255, is A3, so the latest profile
        // packet is the one checked.
        for (byte[] write : watch.getWrites()) {
            person = (write[0] & 0xFF) == 0xA3 ? write : person;
        }
        // A3: height 175 cm, weight 72 kg, age, 1 = male, step goal 8000.
        assertEquals(175, person[1] & 0xFF);
        // The 72.5 kg weight arrives as 72, because this byte holds whole kilograms only.
        assertEquals(72, person[2]);
    }

    @Test
    public void imperialWeightAndHeightAreStoredInMetric() throws Exception {
        AppDriver app = new AppDriver().signIn("inch@example.com", PWD);
        app.connect(new Watch("D0:00:00:00:00:22", "JetSport")).tap("No").tap("Settings").tap("Units");
        // The second units entry switches the display to feet and pounds, as the next check shows.
        app.clickItem("select_dialog_listview", 1).click("fragment_setting_headicon");
        // These are the metric values shown in imperial units: 175 cm is 68.9 in, displayed as
        // 5'9", and 154.3 lbs equals 70 kg.
        assertTrue(app.screen(), app.screen().contains("\"5'9\"\" \"Weight\" \"154.3Lbs\""));
        app.click("profile_weight").pick("poptime2_pick1", "150").pick("poptime2_pick2", ".0").click("pophead2_ok");
        app.click("profile_height").pick("poptime2_pick1", "6").pick("poptime2_pick2", "0").click("pophead2_ok");
        app.click("profile_but").waitFor("Profile saved");

        Map<String, String> profile = ApiServer.shared().getProfile("inch@example.com");
        // The values are stored back in metric. 150 lbs / 2.2046 = 68.04 kg, kept as 68.0, and
        // 6'0" = 72 in × 2.54 = 182.88 cm, rounded to 183.
        assertEquals("68.0 183", profile.get("Weight") + " " + profile.get("Stature"));
    }

    @Test
    public void avatarFromAPickedPictureIsPosted() throws Exception {
        AppDriver app = profileOf("avatar@example.com");
        // The first picked picture makes the app launch a crop intent, and the second pickPicture
        // answers that intent.
        app.click("profile_headicon").click("pickPhotoBtn").pickPicture();
        assertEquals("com.android.camera.action.CROP", app.outside().getAction());
        app.pickPicture().waitFor("Photo updated");
        // After the upload, the server profile holds a URL for the icon rather than the picture
        // data.
        assertTrue(ApiServer.shared().getProfile("avatar@example.com").get("Icon").startsWith("http"));
    }

    @Test
    public void birthdayInTheFutureIsRefused() throws Exception {
        AppDriver.addReturningUser("future@example.com", PWD);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The first of January of next year is after any current day, so the stored birthday is
        // always in the future.
        ApiServer.shared().getProfile("future@example.com").put("BirthDate", nextYear + "-01-01");
        AppDriver app = profileOf("future@example.com");
        app.click("profile_nickname").type("conect_dialog_edit", "Walker").click("connect_dialog_yes");
        app.click("profile_but").idle(1000);

        assertEquals("That day is still in the future", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileActivity.class, app.current().getClass());
        // The refused save leaves the server nickname at the account's existing value, Runner,
        // rather than Walker.
        assertEquals("Runner", ApiServer.shared().getProfile("future@example.com").get("Nickname"));
    }

    @Test
    public void goalsAreSavedPostedAndShownOnTheSettingsTab() throws Exception {
        AppDriver app = new AppDriver().signIn("goals@example.com", PWD).tap("Settings");
        app.tap("Daily steps").pick("setgoal_pick", "10000").click("setgoal_ok").waitFor("Step goal saved");
        app.tap("Sleep (hours)").pick("setgoal_pick", "7.5").click("setgoal_ok").waitFor("Sleep goal saved");

        // The Settings rows show the new goals as soon as they are saved.
        assertTrue(app.screen(), app.screen().contains("\"Daily steps\" \"10000\" \"Sleep (hours)\" \"7.5\""));
        Map<String, String> profile = ApiServer.shared().getProfile("goals@example.com");
        assertEquals("10000 7.5", profile.get("TargetStep") + " " + profile.get("TargetSleepTime"));
    }

    @Test
    public void feedbackWithTextAndPictureIsStoredAndEmptyTextRefused() throws Exception {
        AppDriver app = new AppDriver().signIn("feedback@example.com", PWD).tap("Settings").tap("Feedback");
        // Posting with no text must be refused before anything is sent.
        app.click("feedback_post");
        assertEquals("Please describe your problem first", ShadowToast.getTextOfLatestToast());

        app.type("feedback_content", "Steps stop counting at night").click("feedback_img1").pickPicture();
        // The 1/5 counter confirms that one of the five picture slots is filled before posting.
        app.waitFor("\"1/5\"").click("feedback_post").waitFor("Thank you for your feedback");
        List<?> received = ApiServer.shared().getReceived("advice/AddAdviceForSport");
        // Takes the newest post, because the shared server also holds posts from other tests.
        JsonObject feedback = (JsonObject) received.get(received.size() - 1);
        assertEquals("feedback@example.com", feedback.get("UserName").getAsString());
        assertEquals("Steps stop counting at night", feedback.get("Content").getAsString());
        assertEquals(1, feedback.getAsJsonArray("Icons").size());
    }

    @Test
    public void aboutDownloadsANewerVersionAndInstallsIt() throws Exception {
        AppDriver app = new AppDriver().signIn("about@example.com", PWD);
        // The version query needs the device number a watch gave.
        app.connect(new Watch("D0:00:00:00:00:23", "JetSport")).tap("No");
        byte[] apk = "the new app".getBytes("UTF-8");
        // The server now offers a newer version, and these bytes are its download.
        ApiServer.shared().setAppVersion("2.0.0", "faster sync", apk);
        try {
            app.tap("Settings").tap("About").waitFor("\"2.0.0\"");
            // The installed version is 1.0.0, lower than 2.0.0, so the update row offers the
            // download.
            assertTrue(app.screen(), app.screen().contains("\"JetSport Pro 1.0.0\" \"Check for updates (tap to download)\""));
            // Waits until the app hands off an ACTION_VIEW intent.
            app.click("aboutus_update").waitFor(() -> app.outside() != null && Intent.ACTION_VIEW.equals(app.outside().getAction()));

            assertEquals("application/vnd.android.package-archive", app.outside().getType());
            // The file written under AboutUsActivity.DirPath must hold exactly the served bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(AboutUsActivity.DirPath, "hband.apk").toPath()));
        } finally {
            // Resets the offer to version 0 with an empty file, so other tests on the shared
            // server see no update.
            ApiServer.shared().setAppVersion("0", "", new byte[0]);
        }
    }

    @Test
    public void helpRowsOpenTheSystemSettingsPages() throws Exception {
        AppDriver app = new AppDriver().signIn("help@example.com", PWD).tap("Settings").tap("Help");
        app.click("autoboot_help_text_0_2");
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, app.outside().getAction());
        app.click("autoboot_help_text_2_2");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.outside().getAction());
        // The app details page is opened for this app's own package.
        assertEquals("package:com.selnomex.jetsportpro1", app.outside().getDataString());
    }

    @Test
    public void wechatSportBindsTheWatchMac() throws Exception {
        AppDriver app = new AppDriver().signIn("wechat@example.com", PWD);
        app.connect(new Watch("D0:00:00:00:00:24", "JetSport")).tap("No");
        // The Settings tab keeps this row switched off; the screen opens as the row would open it.
        app.open(WechatSportActivity.class).click("wechatsport_binder").waitFor("\"Bound\"");

        List<?> received = ApiServer.shared().getReceived("System/addwechatsportdevice");
        // The MAC is posted in lowercase with the colons removed, so D0:00:00:00:00:24 becomes
        // d00000000024. It goes with the device number 7 that the watch reported on connect.
        assertEquals("{\"mac\":\"d00000000024\",\"deviceNumber\":\"7\"}", received.get(received.size() - 1).toString());
    }
}
