package com.selnomex.jetsportpro1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start job: the launcher's splash leads a new user to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void newUserLandsOnLogin() {
        AppDriver app = new AppDriver().launch();
        assertEquals("LaunchActivity", app.current().getClass().getSimpleName());
        app.idle(2500);
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
        assertTrue(app.screen().contains("\"Sign in\""));
    }
}
