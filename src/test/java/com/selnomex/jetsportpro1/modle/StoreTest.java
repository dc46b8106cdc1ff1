/*
 * Saves the app's models and reads them back with ActiveAndroid queries, expecting a repeated
 * SportBean to replace the stored one, a repeated SleepBean to be dropped, a referenced TimeBean
 * to load back with its date and clock, and a Delete by account to remove only that account's row.
 */
package com.selnomex.jetsportpro1.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.activeandroid.query.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's models stored through the ActiveAndroid stand-in the manifest's Application opens. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void uniqueFlagReplacesOrIgnoresAndTimeColumnsLoadBack() {
        TimeBean day = new TimeBean(2026, 12, 1);
        day.save();
        new SportBean("a@b.cd", day, 100, "AA:BB", true).save();
        // Only the step count differs from the row above, so the single row found below must carry
        // 250, the value saved last.
        new SportBean("a@b.cd", day, 250, "AA:BB", true).save();
        new SportBean("other", day, 7, "AA:BB", true).save();

        List<SportBean> mine = new Select().from(SportBean.class).where("Accounts=?", "a@b.cd")
                .where("isBinds=?", true).execute();
        assertEquals(1, mine.size());
        assertEquals(250, mine.get(0).getStepCount());

        TimeBean down = new TimeBean(2026, 12, 1, 23, 10);
        TimeBean up = new TimeBean(2026, 12, 2, 6, 40);
        down.save();
        up.save();
        new SleepBean("a@b.cd", 0, 3, 1, 300, 150, 450, "", down, up, "AA:BB", true).save();
        // This has the same keys as the row above but other numbers; quality 3 and a count of one
        // below mean this later save is the one left out.
        new SleepBean("a@b.cd", 0, 1, 9, 1, 1, 2, "", down, up, "AA:BB", true).save();
        SleepBean night = new Select().from(SleepBean.class).where("Accounts=?", "a@b.cd").executeSingle();
        assertEquals(3, night.getSleepQulity());
        assertEquals("2026-12-02 06:40", night.getSleepUp().getDateAndClockForDb());
        assertEquals(1, new Select().from(SleepBean.class).execute().size());

        new com.activeandroid.query.Delete().from(SportBean.class).where("Accounts=?", "other").execute();
        assertNull(new Select().from(SportBean.class).where("Accounts=?", "other").executeSingle());
    }
}
