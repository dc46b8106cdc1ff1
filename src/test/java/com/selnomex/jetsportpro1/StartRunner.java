package com.selnomex.jetsportpro1;

import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner (README): starts the server replacement and the watch stand-in, launches the app
 * from its launcher intent under Robolectric and prints every screen it reaches. `-Dsteps="..."`
 * plays a user's steps, separated by ';': `wait MS`, `type ID TEXT`, `click ID`, `back`, `screen`,
 * `advertise` (the watch answers a running scan), `push HEX` (a frame the watch starts),
 * `signin USER PWD` (a returning user with a complete profile signs in), `tap TEXT` (taps what
 * shows TEXT), `queue REQ FRAME...` (the watch answers the next write starting with REQ with
 * these frames, hex), `watchpwd PWD` (the watch's password), `steps N` (the watch counts N steps; 4 s pass),
 * `drop` (the watch drops the link).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void run() throws Exception {
        ApiServer.shared();
        Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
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
                case "advertise":
                    watch.advertise(-50);
                    app.idle(300);
                    break;
                case "queue":
                    String[] frames = w[2].trim().split(" +");
                    byte[][] values = new byte[frames.length][];
                    for (int i = 0; i < frames.length; i++) {
                        values[i] = Watch.frame(hex(frames[i]));
                    }
                    watch.queueReply(bytes(w[1]), values);
                    break;
                case "watchpwd":
                    watch.setPassword(w[1]);
                    break;
                case "steps":
                    // The app polls the watch every 3 s of real time, on its own thread.
                    watch.steps = Integer.parseInt(w[1]);
                    for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
                        app.idle(100);
                    }
                    break;
                case "drop":
                    watch.disconnect();
                    app.idle(300);
                    break;
                case "push":
                    watch.push(Watch.frame(hex(w[1])));
                    app.idle(300);
                    break;
                case "signin":
                    app.signIn(w[1], w[2]);
                    break;
                case "tap":
                    app.tap(step.trim().substring(4));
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

    private static byte[] bytes(String text) {
        int[] values = hex(text);
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static int[] hex(String text) {
        int[] values = new int[text.length() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return values;
    }
}
