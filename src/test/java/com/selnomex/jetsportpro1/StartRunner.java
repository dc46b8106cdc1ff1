package com.selnomex.jetsportpro1;

import android.app.Activity;
import android.telephony.TelephonyManager;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner (README): starts the server replacement and the watch stand-in, launches the app
 * from its launcher intent under Robolectric and prints every screen it reaches. `-Dsteps="..."`
 * plays a user's steps, separated by ';'; README's table lists them. SCREEN in a step is a class
 * name under the app's package, e.g. `activity.MainActivity`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    /**
     * Index of the first watch message not yet printed, so each "messages" step prints only what
     * arrived since the previous one.
     */
    private int shownMessages;

    @Test
    public void run() throws Exception {
        ApiServer.shared();
        Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
        AppDriver app = new AppDriver().launch().idle(2500);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            // A limit of 3 keeps spaces in the last field: "type login_et_pwd a b" gives {"type",
            // "login_et_pwd", "a b"}. A step that lacks a field its command reads fails with
            // ArrayIndexOutOfBoundsException.
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "wait":
                    app.idle(Long.parseLong(w[1]));
                    break;
                case "type":
                    // "type FIELD" with no text types an empty string.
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
                    // In "queue 0A01 AABB CC", w[1] "0A01" becomes the key bytes {10, 1}, and w[2]
                    // splits on runs of spaces into two frames, each wrapped by Watch.frame; the
                    // watch replies with them in that order.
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
                    // Waits on the wall clock rather than on app time: 4 s is longer than the 3 s
                    // polling period, so at least one poll sees the new count. The 100 ms idles
                    // keep the app running meanwhile.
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
                case "until":
                    // substring(6) drops "until " and keeps the rest, spaces included, as the wait
                    // target; tap, scroll, toggle and longpress cut their own word and its space
                    // in the same way.
                    app.waitFor(step.trim().substring(6));
                    break;
                case "smscode":
                    // Waits until SMSSDK.getLastCode() returns a code, then types that code into
                    // field w[1].
                    app.waitFor(() -> SMSSDK.getLastCode() != null).type(w[1], SMSSDK.getLastCode());
                    break;
                case "mailcode":
                    // The code the server holds for the address in w[2] is typed into field w[1].
                    app.type(w[1], ApiServer.shared().getMailCode(w[2]));
                    break;
                case "pick":
                    app.pick(w[1], w[2]);
                    break;
                case "item":
                    app.clickItem(w[1], Integer.parseInt(w[2]));
                    break;
                case "hold":
                    app.hold(screen(w[1]));
                    break;
                case "open":
                    app.open(screen(w[1]));
                    break;
                case "signin":
                    app.signIn(w[1], w[2]);
                    break;
                case "tap":
                    app.tap(step.trim().substring(4));
                    break;
                case "scroll":
                    app.scrollTo(step.trim().substring(7));
                    break;
                case "toggle":
                    app.toggle(step.trim().substring(7));
                    break;
                case "feature":
                    // Splits on every space, unlike w: "feature 2 5 1" sets functionPage2[5] to 1.
                    // Page "1" picks functionPage1 and any other value picks functionPage2. The
                    // value is cast to byte, so 255 is stored as -1.
                    String[] f = step.trim().split(" ");
                    byte[] page = f[1].equals("1") ? watch.functionPage1 : watch.functionPage2;
                    page[Integer.parseInt(f[2])] = (byte) Integer.parseInt(f[3]);
                    break;
                case "devicenumber":
                    watch.deviceNumber = Integer.parseInt(w[1]);
                    break;
                case "days":
                    AppDriver.serverHoldsDays(w[1]);
                    break;
                case "firmware":
                    AppDriver.serverHoldsFirmware(w[1]);
                    break;
                case "connect":
                    app.connect(watch);
                    break;
                case "endsessions":
                    ApiServer.shared().endSessions(w[1]);
                    break;
                case "launch":
                    app.launch().idle(2500);
                    break;
                case "picture":
                    app.pickPicture();
                    break;
                case "appversion":
                    // The payload is the UTF-8 text "app " plus the version, e.g. "app 9.0.0".
                    ApiServer.shared().setAppVersion(w[1], "", ("app " + w[1]).getBytes("UTF-8"));
                    break;
                case "fix":
                    // "fix 1.5 2.5" calls app.fix(1.5, 2.5, 5f): the third number is optional and
                    // defaults to 5.
                    String[] fix = step.trim().split(" ");
                    app.fix(Double.parseDouble(fix[1]), Double.parseDouble(fix[2]),
                            fix.length > 3 ? Float.parseFloat(fix[3]) : 5f);
                    break;
                case "pull":
                    app.pull(w[1]);
                    break;
                case "location":
                    app.location("on".equals(w[1]));
                    break;
                case "menu":
                    // The arguments go in the reverse of their order in the step: w[2] first, then
                    // w[1].
                    app.contextMenu(w[2], w[1]);
                    break;
                case "longpress":
                    app.longClick(step.trim().substring(10));
                    break;
                case "call":
                    // Only ringing carries a number; answer and hangup pass null.
                    app.callState(TelephonyManager.CALL_STATE_RINGING, w[1]);
                    break;
                case "answer":
                    app.callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
                    break;
                case "hangup":
                    app.callState(TelephonyManager.CALL_STATE_IDLE, null);
                    break;
                case "sms":
                    app.sms(w[1], w[2]);
                    break;
                case "notify":
                    // Splits at the first ": ": "notify app Title: some text" gives title "Title"
                    // and text "some text". Without ": " reading note[1] throws.
                    String[] note = w[2].split(": ", 2);
                    app.notification(w[1], 1, note[0], note[1]);
                    break;
                case "messages":
                    app.idleReal(1000);
                    List<String> messages = watch.getMessages();
                    // Advances shownMessages past every printed message, so messages already shown
                    // are not printed again.
                    for (; shownMessages < messages.size(); shownMessages++) {
                        System.out.println("watch got: " + messages.get(shownMessages));
                    }
                    break;
                case "shared":
                    System.out.println("shared: " + ShareSDK.getLastShare());
                    break;
                case "screen":
                    System.out.println(app.screen());
                    break;
                // Blank entries come from a blank property or from doubled, leading or trailing
                // separators.
                case "":
                    break;
                default:
                    // An unknown command stops the whole run instead of skipping the step.
                    throw new IllegalArgumentException("unknown step: " + step);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(String name) throws ClassNotFoundException {
        // "activity.MainActivity" becomes the app's package name plus ".activity.MainActivity".
        // The cast is unchecked, so a class that is not an Activity is only caught where it is
        // used.
        return (Class<? extends Activity>) Class.forName(AppDriver.context().getPackageName() + "." + name);
    }

    private static byte[] bytes(String text) {
        // Values above 127 wrap to negative bytes, e.g. "FF" gives -1.
        int[] values = hex(text);
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static int[] hex(String text) {
        // Every two characters give one value, read as hexadecimal: "0AFF" gives {10, 255}.
        int[] values = new int[text.length() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return values;
    }
}
