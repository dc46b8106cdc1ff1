/*
 * Tests how the app's BluetoothService handles watch replies, without going through the UI. setUp
 * saves a bound user, binds the service, listens for the read-finished broadcast and asks the
 * service to connect, so each test starts connected. Each test then queues reply frames for a
 * request and calls sync(), which runs readData until the finish broadcast arrives. Afterwards it
 * reads what was stored through SqlHelperUtil. night() and sleepFrames() build sleep segments and
 * are reused by WatchJobsTest.
 */
package com.selnomex.jetsportpro1.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/**
 * The reply rules the watch link and sync rest on: the password check reply, and the frames the
 * watch answers readData with, as BluetoothService hands them to the sleep, steps/heart/BP and
 * SpO2 readers, and the rows kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SyncReplyTest {
    /**
     * The same address names the watch and goes in the connect broadcast.
     */
    private static final String ADDRESS = "11:22:33:44:55:77";

    private Context context;
    private Watch watch;
    private BluetoothService service;
    /**
     * Set by the finish receiver, and sync() loops on it. JUnit creates a new instance for each
     * test, so it starts false every time.
     */
    private boolean isFinished;

    /** A bound user whose watch is connected with its stored password. */
    @Before
    public void setUp() {
        new AppDriver();
        context = AppDriver.context();
        UserBean user = new UserBean();
        user.setAccount("amy@example.com");
        user.setOnlyOne(true);
        // The account is saved as the only user and named in preferences, and the bound flag is
        // set before the service is asked to connect.
        user.save();
        SpUtil.saveString(context, "info_account_name", "amy@example.com");
        SpUtil.saveBoolean(context, "ble_is_binder", true);
        watch = new Watch(ADDRESS, "JetWatch");
        context.bindService(new Intent(context, BluetoothService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // This is the service instance that sync() calls readData on.
                service = ((BluetoothService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                isFinished = true;
            }
        }, new IntentFilter("read_device_data_finish"));
        Intent connect = new Intent("bbc_want_connect_device");
        connect.putExtra("ble_device_address", ADDRESS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(connect);
        // Lets the main looper process the connect request and the watch's replies before the
        // connection check.
        idle();
        assertTrue(SpUtil.getBoolean(context, "ble_is_connect_device_success", false));
    }

    @Test
    public void passwordReplyGivesDeviceNumberAndFirmwareVersion() {
        // The stand-in answers A1 .. 01 00 07 00 01 01 00: checked, device 7, firmware 0.1.1.0.
        assertEquals("7", SpUtil.getString(context, "info_devicenumber_form_connect", ""));
        // Three of the four firmware version parts are kept here, while the full four-part string
        // is stored under a separate key.
        assertEquals("00.01.01", SpUtil.getString(context, "info_oadverison", ""));
        assertEquals("00.01.01.00", SpUtil.getString(context, "info_oadverison_fortest", ""));
        // The default password 0000 was accepted and saved as the last one used.
        assertEquals("0000", SpUtil.getString(context, "ble_last_connect_pwd", ""));
    }

    @Test
    public void sleepNightIsKeptAndUnratedNightDropped() {
        Calendar up = Calendar.getInstance();
        Calendar down = Calendar.getInstance();
        // The night runs from yesterday 23:00 to today 07:00.
        down.add(Calendar.DAY_OF_MONTH, -1);
        // 23:00 to 07:00: 96 five-minute units, 40 deep, 56 light, quality 4.
        watch.queueReply(new byte[]{(byte) 0xE0, 0}, sleepFrames(0, night(down, up, 4)));
        // The second night is one day earlier, and its quality byte is 0xFF.
        up.add(Calendar.DAY_OF_MONTH, -1);
        down.add(Calendar.DAY_OF_MONTH, -1);
        watch.queueReply(new byte[]{(byte) 0xE0, 1}, sleepFrames(1, night(down, up, 0xFF)));

        sync();

        List<SleepBean> night = SqlHelperUtil.getInstance(context).getSleepList(DateUtil.getoffetday(-1));
        assertEquals(1, night.size());
        // 96 units × 5 = 480 minutes, with 40 × 5 = 200 deep and 56 × 5 = 280 light.
        assertEquals(480, night.get(0).getAllSleepTime());
        assertEquals(200, night.get(0).getDeepSleepTime());
        assertEquals(280, night.get(0).getLowSleepTime());
        assertEquals(4, night.get(0).getSleepQulity());
        assertEquals(96, night.get(0).getSleepLine().length());
        // The night with quality 0xFF left no row two days back.
        assertTrue(SqlHelperUtil.getInstance(context).getSleepList(DateUtil.getoffetday(-2)).isEmpty());
    }

    @Test
    public void stepsHeartAndBloodPressureOfToday() {
        // Sport-mode layout: byte 5 day * 32 + hour, 10-11 steps, 14 rate, 15-16 BP, 19 minute.
        watch.queueReply(new byte[]{(byte) 0xD1, 1, 0, 0},
                Watch.frame(0xD1, 1, 0, 2, 0, 0, 0, 12, 0, 200, 1, 44, 0, 30, 70, 120, 80, 1, 0, 5),
                Watch.frame(0xD1, 2, 0, 2, 0, 0, 0, 8, 0, 150, 0, 200, 0, 20, 250, 40, 30, 1, 0, 10));

        sync();

        // Steps in bytes 10-11 read big-endian: 1 × 256 + 44 = 300 and 0 × 256 + 200 = 200. Both
        // samples fall in hour 0, at minutes 5 and 10, so one half-hour slot holds 500.
        String today = DateUtil.getToday();
        HalfHourRate first = SqlHelperUtil.getInstance(context).getHalfRate(today).get(0);
        assertEquals(500, first.getStepValue());
        // 250 is no heart rate: the slot's average is the 70 alone.
        assertEquals(70, first.getRate());
        // 40/30 is no blood pressure: only 120/80 is kept.
        List<BPBean> bp = SqlHelperUtil.getInstance(context).getBP(today);
        assertEquals(1, bp.size());
        assertEquals(120, bp.get(0).getHighValue());
        assertEquals(80, bp.get(0).getLowValue());
    }

    @Test
    public void spo2SamplesOfTheNightOnly() {
        // Byte 5 day, 6-7 time, 8 SpO2, 16 heart rate; a sample from 08:00 on is not the night's.
        watch.queueReply(new byte[]{(byte) 0xD2, 1, 0, 0},
                Watch.frame(0xD2, 1, 0, 2, 0, 0, 2, 30, 97, 0, 0, 0, 0, 0, 0, 1, 62, 0, 14, 0),
                Watch.frame(0xD2, 2, 0, 2, 0, 0, 9, 0, 95, 0, 0, 0, 0, 0, 0, 0, 75, 0, 16, 0));

        sync();

        List<SpohOriginalDailyBean> spo2 = SqlHelperUtil.getOriginSpo2hRelly(DateUtil.getToday());
        // The 02:30 sample, with SpO2 97 and rate 62, is kept, and the 09:00 sample is dropped.
        assertEquals(1, spo2.size());
        assertEquals(97, spo2.get(0).getOxygenValue());
        assertEquals(62, spo2.get(0).getHeartValue());
    }

    private void sync() {
        // Each idle runs queued callbacks and then sleeps 20 ms, so the wait is capped at 50
        // rounds, about one second of sleeping.
        service.readData();
        for (int i = 0; i < 50 && !isFinished; i++) {
            idle();
        }
        // Fails if the finish broadcast did not arrive within those rounds.
        assertTrue(isFinished);
    }

    /**
     * One sleep segment, 96 bytes: 1-4 fell asleep (month, day, hour, minute), 5-8 woke up,
     * 9 deep and 10 light sleep in 5-minute units, 11 quality, 12-42 the curve (one bit per 5
     * minutes), 43 its length, 55 the number of wakings.
     */
    static int[] night(Calendar down, Calendar up, int quality) {
        // Fields left unset stay 0, including the minutes, so both times fall on the hour, and the
        // waking count at 55.
        int[] c = new int[96];
        c[1] = down.get(Calendar.MONTH) + 1;
        c[2] = down.get(Calendar.DAY_OF_MONTH);
        c[3] = 23;
        c[5] = up.get(Calendar.MONTH) + 1;
        c[6] = up.get(Calendar.DAY_OF_MONTH);
        c[7] = 7;
        c[9] = 40;
        c[10] = 56;
        c[11] = quality;
        for (int i = 12; i < 43; i++) {
            c[i] = 0x0F;
        }
        // The curve length of 96 matches the 96 curve characters the sleep test checks.
        c[43] = 96;
        return c;
    }

    /** E0 frames of one day: packet number (the last one 0), segment count, day, 16 bytes each. */
    static byte[][] sleepFrames(int day, int[] content) {
        // The 96 content bytes are spread over 6 frames of 16 bytes each.
        byte[][] frames = new byte[6][];
        for (int p = 0; p < 6; p++) {
            // Packets are numbered 1 to 5, and the last one gets 0. Each frame carries a segment
            // count of 1 and the day index.
            frames[p] = Watch.frame(0xE0, p == 5 ? 0 : p + 1, 1, day);
            for (int i = 0; i < 16; i++) {
                // Content starts at frame offset 4. The ints are cast to bytes, so 0xFF becomes
                // -1.
                frames[p][4 + i] = (byte) content[p * 16 + i];
            }
        }
        return frames;
    }

    private static void idle() {
        // Runs queued main-looper work, then sleeps so the service's other threads can post more
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
