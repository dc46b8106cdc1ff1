package com.selnomex.jetsportpro1.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.selnomex.jetsportpro1.ble.readmanager.PwdHandler;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * BluetoothService connecting to the watch stand-in as the scan screen drives it: connect
 * request, then the password check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BluetoothServiceTest {
    private static final String ADDRESS = "11:22:33:44:55:66";

    private Context context;
    private Watch watch;
    private final List<String> actions = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.shared();
        context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = new Watch(ADDRESS, "JetWatch");
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        assertTrue(service.initialize());
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_connecting_device");
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("bbc_check_pasword_fail");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);

        Intent connect = new Intent("bbc_want_connect_device");
        connect.putExtra("ble_device_address", ADDRESS);
        connect.putExtra("connect_type", 1);
        LocalBroadcastManager.getInstance(context).sendBroadcast(connect);
        idle();
        assertTrue(actions.contains("bbc_connecting_device"));
    }

    @Test
    public void defaultPasswordConnectsAndRemembersTheWatch() {
        new PwdHandler(context).comfirmPassWord("0000");
        idle();

        assertTrue(actions.contains("bbc_connecting_device_success"));
        assertTrue(SpUtil.getBoolean(context, "ble_is_connect_device_success", false));
        assertEquals(ADDRESS, SpUtil.getString(context, "ble_last_connect_address", ""));
        assertEquals("00.01.01", SpUtil.getString(context, "info_oadverison", ""));
        assertEquals("00.01.01.00", SpUtil.getString(context, "info_oadverison_fortest", ""));
        // The feature frames the watch sends after the check reach DeviceFucitonHandler.
        assertTrue(SpUtil.getBoolean(context, "fuction_bp", false));
    }

    @Test
    public void wrongPasswordIsRefused() {
        new PwdHandler(context).comfirmPassWord("1234");
        idle();

        assertTrue(actions.contains("bbc_check_pasword_fail"));
        assertFalse(actions.contains("bbc_connecting_device_success"));
        assertFalse(SpUtil.getBoolean(context, "ble_is_connect_device_success", false));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
