package com.selnomex.jetsportpro1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner (README): launches the app from its launcher intent under Robolectric and
 * prints every screen it reaches. `-Dsteps="..."` plays a user's steps, separated by ';':
 * `wait MS`, `type ID TEXT`, `click ID`, `back`, `screen`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void run() {
        AppDriver app = new AppDriver().launch().idle(2500);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "wait":
                    app.idle(Long.parseLong(w[1]));
                    break;
                case "type":
                    app.type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "click":
                    app.click(w[1]);
                    break;
                case "back":
                    app.back();
                    break;
                case "screen":
                    System.out.println(app.screen());
                    break;
                case "":
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
        }
    }
}
