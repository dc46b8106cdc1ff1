package com.selnomex.jetsportpro1.phone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.telephony.TelephonyManager;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A signed-in user's watch is connected (it switches calls, SMS and every app on, the user does not
 * bind it); calls, SMS and other apps' notifications reach it as the system hands them to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardToWatchTest {
    private Watch watch;
    private int seen;

    private AppDriver connected(String user) throws Exception {
        watch = new Watch("D0:00:00:00:00:21", "JetSport");
        AppDriver app = new AppDriver().signIn(user, "secret1").connect(watch).tap("No");
        seen = watch.getMessages().size();
        return app;
    }

    /** The call and message frames the watch got since the last look. */
    private List<String> newMessages() {
        List<String> all = watch.getMessages();
        List<String> latest = all.subList(seen, all.size());
        seen = all.size();
        return latest;
    }

    @Test
    public void incomingCallShowsTheNumberAndAnsweringOrHangingUpEndsTheAlert() throws Exception {
        AppDriver app = connected("call@example.com");
        app.callState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        // Alert on, then the caller as one packet: no contact name (flag 0), so the number.
        assertEquals(asList("C1010600", "C2000B010100 13800138000"), newMessages());
        app.callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals(asList("C1000000"), newMessages());
        app.callState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(asList("C1000000"), newMessages());
    }

    @Test
    public void smsShowsSenderAndText() throws Exception {
        connected("sms@example.com").sms("13900139000", "Running late");
        // Packet 1 of 2 carries the sender, packet 2 the text.
        assertEquals(asList("C1010101", "C2010B020100 13900139000", "C2010C020202 Running late"), newMessages());
    }

    @Test
    public void callsAndSmsSwitchedOffAreNotForwarded() throws Exception {
        AppDriver app = connected("quiet@example.com").openDevice().tap("Message notifications")
                .toggle("Calls").toggle("SMS");
        app.callState(TelephonyManager.CALL_STATE_RINGING, "13800138000").callState(TelephonyManager.CALL_STATE_IDLE, null);
        app.sms("13900139000", "Running late");
        assertEquals(asList(), newMessages());
    }

    @Test
    public void notificationOfAnAppSwitchedOnIsForwardedAndOfOneSwitchedOffIsNot() throws Exception {
        AppDriver app = connected("note@example.com").notification("com.tencent.mm", 1, "Anna", "See you");
        assertEquals(asList("C2020C010102 Anna:See you"), newMessages());

        app.openDevice().tap("Message notifications").toggle("WeChat");
        app.notification("com.tencent.mm", 2, "Anna", "Are you there?");
        assertEquals(asList(), newMessages());
    }
}
