/*
 * Checks the debug menu reached by tapping the Home title. The test seeds server-held days for the
 * account, signs in, waits until the sync has stored SportBean rows, and then connects a Watch. It
 * opens the stored-row dump, the settings dump and the message sender in turn, going back to the
 * menu between them. It checks what each screen shows and the last messages the watch received.
 */
package com.selnomex.jetsportpro1.activity.connected;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.SportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The hidden debug menu behind the Home title: the stored rows, the settings dump and the test
 * frames for the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void eightTapsOnTheHomeTitleOpenTheDumpsAndTheTestSender() throws Exception {
        // The seeded days give the sport dump its rows; the assertion below expects StepCount=6543
        // in the first one.
        AppDriver.serverHoldsDays("debug@example.com");
        Watch watch = new Watch("D0:00:00:00:00:22", "JetSport");
        AppDriver app = new AppDriver().signIn("debug@example.com", "secret1")
                .waitFor(() -> !new Select().from(SportBean.class).execute().isEmpty()).connect(watch);
        // Seven taps leave MainActivity in place; only the eighth opens ShowBackActivity.
        for (int i = 0; i < 7; i++) {
            app.click("head_tv_center");
        }
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(ShowBackActivity.class, app.click("head_tv_center").current().getClass());

        String steps = app.click("back_sportdb").screen();
        assertTrue(steps, steps.contains("【0】.SportBean{") && steps.contains("StepCount=6543"));
        String settings = app.back().click("back_spu").screen();
        // The settings dump must show this watch's address and a connection flag of true.
        assertTrue(settings, settings.contains("地址：D0:00:00:00:00:22") && settings.contains("连接成功：true"));

        app.back().click("send_message").type("title_socail", "Amy").type("content_socail", "13800138000")
                .click("send_social").idleReal(1000);
        List<String> messages = watch.getMessages();
        // The first spinner entry is a call: alert on, then the name with the contact flag.
        assertEquals(asList("C1010600", "C20003010101 Amy"), messages.subList(messages.size() - 2, messages.size()));
    }
}
