/*
 * Queues a drink record on the Watch as its reply to an 0xD7 request. The test then signs in and
 * connects so that the sync reads the record, and waits until a DrinkBean row is stored. Finally
 * it opens the drinking records from the device screen and checks the text of the one entry.
 */
package com.selnomex.jetsportpro1.activity.connected;

import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The drink records the watch holds, read in the sync after connecting, listed on their screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrinkHistoryTest {

    @Test
    public void drinkHistoryListsTheRecordsFromTheWatch() throws Exception {
        Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
        // Today's month and day go into the record, so the entry is listed under today's date.
        int month = Integer.parseInt(DateUtil.getToday().substring(5, 7));
        int day = Integer.parseInt(DateUtil.getToday().substring(8, 10));
        // One record, the last: 00:10 to 02:40, level 3, with an allergic reaction.
        watch.queueReply(new byte[]{(byte) 0xD7},
                Watch.frame(0xD7, 0, 1, 1, month, day, 0, 10, 0, 0, month, day, 2, 40, 3, 1));
        AppDriver app = new AppDriver().signIn("drink@example.com", "secret1").connect(watch).tap("No");
        // Polls the table instead of idling a fixed time, because the record arrives only through
        // the sync after connecting.
        app.waitFor(() -> !new Select().from(DrinkBean.class).execute().isEmpty());

        String screen = app.openDevice().scrollTo("Drinking records").tap("Drinking records").screen();
        assertTrue(screen, screen.contains("[DrinkHistoryActivity] \"Drinking records\" \"" + DateUtil.getToday()
                + "\" \"Drinking\" \"00:10-02:40\" \"Sober after\" \"2H30\" \"Heavy drinking\" \"Allergic reaction\""));
    }
}
