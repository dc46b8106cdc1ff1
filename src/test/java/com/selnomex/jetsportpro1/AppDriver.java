package com.selnomex.jetsportpro1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.selnomex.jetsportpro1.ble.BluetoothService;
import com.selnomex.jetsportpro1.ble.readmanager.PwdHandler;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.PhoneCamera;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.phone.MessageNotifiCollectService;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Drives the app as a user would under Robolectric: starts it from its launcher intent, lets time
 * pass, follows the activities it starts, and reads, types and taps what a screen shows.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final StringBuilder log = new StringBuilder();
    private final Map<String, Intent> held = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Services made bindable; Robolectric records their binds as starts too. */
    private static final Set<String> BINDABLE = new HashSet<>();
    private String lastToast;
    private MessageNotifiCollectService listener;
    private Intent outside;

    /**
     * Starts the server replacement before any app class reads its address, forgets what an
     * earlier test left in static state (Robolectric keeps it between tests) and makes the
     * app's BluetoothService bindable. The framework's clock (android.text.format.Time and the
     * like) starts at 1970 under Robolectric; it is set to the wall clock the app's own code reads.
     */
    public AppDriver() {
        try {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            ApiServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        forgetEarlierTest();
        bindable(BluetoothService.class);
        phone();
    }

    /**
     * The phone has Bluetooth (LE) on, lets the app use its location (Android asks for it before a
     * BLE scan), plays the app's find-phone sound and has a back and a front camera.
     */
    private static void phone() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName()
                + "/" + R.raw.findphone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        PhoneCamera.install();
    }

    /**
     * Forgets the app's singletons of an earlier test: the database helper and the application
     * context it and SpUtil keep, and the LocalBroadcastManager with the receivers of an earlier
     * test's screens and service, and the location clients an earlier test started.
     */
    public static void forgetEarlierTest() {
        try {
            declared(SqlHelperUtil.class, "instance").set(null, null);
            declared(SqlHelperUtil.class, "mContext").set(null, context());
            declared(SpUtil.class, "sAppContext").set(null, context());
            declared(LocalBroadcastManager.class, "mInstance").set(null, null);
            ((List<?>) declared(AMapLocationClient.class, "STARTED").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field declared(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Robolectric creates no service on bindService; this creates one as the system would, so a
     * bind from the app connects to it.
     */
    private static void bindable(Class<? extends Service> type) {
        BINDABLE.add(type.getName());
        Intent intent = new Intent(context(), type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf((android.app.Application) context()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(context(), type), service.onBind(intent));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the app through the launcher intent of its own package; screens still open close
     * first, as when the app starts anew.
     */
    public AppDriver launch() {
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        while (!stack.isEmpty()) {
            stack.pop().stop().destroy();
        }
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        start(intent);
        return this;
    }

    /**
     * A returning user: an account with a complete profile on the server replacement, signed in
     * through the sign-in screen, so the app opens on its main screen.
     */
    public AppDriver signIn(String user, String pwd) throws Exception {
        addReturningUser(user, pwd);
        if (current() == null) {
            launch().idle(2500);
        }
        type("login_et_username", user).type("login_et_pwd", pwd).click("login_but_login");
        return waitFor("[MainActivity]");
    }

    /** An account with a complete profile on the server replacement, as an earlier set-up left it. */
    public static void addReturningUser(String user, String pwd) throws Exception {
        ApiServer server = ApiServer.shared();
        if (server.getProfile(user) == null) {
            server.addUser(user, pwd);
            Map<String, String> profile = server.getProfile(user);
            profile.put("BirthDate", "1990-05-20");
            profile.put("Sex", "M");
            profile.put("Stature", "175");
            profile.put("Weight", "70");
            profile.put("SkinColor", "3");
            profile.put("TargetStep", "8000");
            profile.put("TargetSleepTime", "8.0");
            profile.put("Nickname", "Runner");
        }
    }

    /**
     * The phone's Bluetooth on and the watch connected as the scan screen does when the user picks
     * it: BluetoothService gets a connect request, then the password check with the watch's password.
     */
    public AppDriver connect(Watch watch) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent connect = new Intent("bbc_want_connect_device");
        connect.putExtra("ble_device_address", watch.getDevice().getAddress());
        connect.putExtra("connect_type", 1);
        LocalBroadcastManager.getInstance(context()).sendBroadcast(connect);
        idle(300);
        new PwdHandler(context()).comfirmPassWord(watch.getPassword());
        return idle(2000);
    }

    /** The device screen as a user opens it: the Settings tab, then the device row. */
    public AppDriver openDevice() {
        return tap("Settings").clickItem("fragment_setting_list", 1);
    }

    /**
     * What the server holds for a user before they sign in on this phone: yesterday's health day
     * (steps, heart, BP, the night's sleep, SpO2, a drink) and sport-mode session, and a GPS trip
     * today.
     */
    public static void serverHoldsDays(String user) throws Exception {
        String day0 = DateUtil.getToday();
        String day1 = DateUtil.getYesterday();
        ApiServer server = ApiServer.shared();
        server.putDay("health", user, json("{Date:'" + day1 + "',DataVersion:'2',Sport:{Step:'6543',Cal:'210.5',Dis:'4.8'},"
                + "FiveHearts:[{Time:'08:30',HeartValue:'72',SportValue:'40',stepValue:'700',calValue:'30.0',disValue:'0.5',protocolType:'0'}],"
                + "Bloods:[{Time:'09:00',systolic:'121',diastolic:'79',isManual:false}],"
                + "Sleeps:[{Deep:'3.0',Light:'4.5',SleepTime:'" + DateUtil.getOffsetDate(day1, -1) + " 23:00',WakeTime:'" + day1
                + " 06:30',Quality:'3',Line:'0120',GetUpNum:'1',HeartBasic:'0'}],"
                + "Oxygens:[{Time:'02:00',OxygenValue:'97',HRV:'35',HeartValue:'58',SportValue:'0',StepValue:'0',ApneaResult:'0',"
                + "IsHypoxia:'0',HypoxiaTime:'0',Hypopnea:'0',CardiacLoad:'20',RespirationRate:'14',Temp1:'0'}],"
                + "Drinks:[{DrinkLevel:2,DirnkAllergy:false,DrinkTime:'" + day1 + " 20:00',DrinkOverTime:'" + day1 + " 23:00'}]}"));
        server.putDay("sport", user, json("{date:'" + day1 + "',dataVersion:'1',dataObject:[{beginTime:'" + day1 + " 07:00:00',"
                + "endTime:'" + day1 + " 07:30:00',totalTime:'1800',totalStep:'3000',totalCal:'150000',totalDis:'2000',totalSport:'900',"
                + "recordCount:'30',pauseCount:'0',pauseTime:'0',crcValue:'4660',averHeart:'120',aerobTime:'20',oneMinuteData:[]}]}"));
        server.putDay("gps", user, json("{date:'" + day0 + "',dataVersion:'1',dataObject:[{beginTime:'" + day0 + " 18:00:00',"
                + "endTime:'" + day0 + " 18:40:00',totalTime:'2400',totalCal:'320',totalDis:'6.25',locations:["
                + "{latitude:'22.54',longitude:'113.94',pointTime:'" + day0 + " 18:00:00'},"
                + "{latitude:'22.59',longitude:'113.94',pointTime:'" + day0 + " 18:40:00'}]}]}"));
    }

    /**
     * The phone's call state changes as the system reports it: the telephony state, then the global
     * PHONE_STATE broadcast with the caller's number (TelephonyManager.CALL_STATE_*).
     */
    public AppDriver callState(int state, String number) {
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state == TelephonyManager.CALL_STATE_RINGING
                ? TelephonyManager.EXTRA_STATE_RINGING : state == TelephonyManager.CALL_STATE_OFFHOOK
                ? TelephonyManager.EXTRA_STATE_OFFHOOK : TelephonyManager.EXTRA_STATE_IDLE);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        context().sendBroadcast(intent);
        return idleReal(1000);
    }

    /**
     * An SMS arrives as the system delivers it: SMS_RECEIVED with one GSM SMS-DELIVER PDU (no
     * service centre, the sender as a national number, the text in UCS-2).
     */
    public AppDriver sms(String from, String text) {
        byte[] body = text.getBytes(Charset.forName("UTF-16BE"));
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0, 4, (byte) from.length(), (byte) 0x81}, 0, 4);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(new byte[]{0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) body.length}, 0, 10);
        pdu.write(body, 0, body.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        context().sendBroadcast(intent);
        return idleReal(1500);
    }

    /**
     * Another app posts a notification: the system binds the app's notification listener (once; the
     * running one the app started, if any) and hands it the notification.
     */
    public AppDriver notification(String pkg, int id, String title, String text) {
        if (listener == null) {
            ServiceController<? extends Service> running = services.get(MessageNotifiCollectService.class.getName());
            listener = (MessageNotifiCollectService) (running != null ? running
                    : Robolectric.buildService(MessageNotifiCollectService.class).create())
                    .withIntent(new Intent(NotificationListenerService.SERVICE_INTERFACE)).bind().get();
        }
        Notification notification = new Notification.Builder(context(), "messages")
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0, notification,
                android.os.Process.myUserHandle(), System.currentTimeMillis()));
        return idleReal(1000);
    }

    /** Lets at least ms of real time pass on the main thread: the app sends to the watch from timer threads. */
    public AppDriver idleReal(long ms) {
        long end = System.currentTimeMillis() + ms;
        return waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * The server holds firmware version (three parts, "00.01.02") for the watch: the zip a release
     * ships as (manifest.json, the application image of 1 KB and its legacy init packet: device
     * type and revision, the version, SoftDevice any, the image's CRC-16). Returns the image.
     */
    public static byte[] serverHoldsFirmware(String version) throws Exception {
        byte[] image = new byte[1024];
        new Random(7).nextBytes(image);
        int crc = Watch.crc16(image);
        String[] parts = (version + ".00").split("\\.");
        byte[] init = {-1, -1, -1, -1, Byte.parseByte(parts[3]), Byte.parseByte(parts[2]), Byte.parseByte(parts[1]),
                Byte.parseByte(parts[0]), 1, 0, -2, -1, (byte) crc, (byte) (crc >>> 8)};
        String manifest = "{manifest:{application:{bin_file:'application.bin',dat_file:'application.dat'}}}";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            store(out, "manifest.json", json(manifest).toString().getBytes("UTF-8"));
            store(out, "application.bin", image);
            store(out, "application.dat", init);
        }
        ApiServer.shared().setFirmware(version, "Longer battery life", zip.toByteArray());
        return image;
    }

    /** A stored entry, its size and CRC in its header as release tools write them. */
    private static void store(ZipOutputStream out, String name, byte[] data) throws Exception {
        ZipEntry entry = new ZipEntry(name);
        CRC32 crc = new CRC32();
        crc.update(data);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        entry.setCrc(crc.getValue());
        out.putNextEntry(entry);
        out.write(data);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the given time pass on the main thread, following the screens that open or close. */
    public AppDriver idle(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            tick();
            follow();
        }
        return this;
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Lets time pass until the current screen or the latest toast shows the text (a screen shows
     * its name as "[Name]").
     */
    public AppDriver waitFor(final String text) {
        return waitFor(() -> (screen() + " toast: " + lastToast).contains(text));
    }

    /**
     * Lets time pass until done holds: work the app does on other threads (network, database) takes
     * real time. Fails after 20 s of real time.
     */
    public AppDriver waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still waiting on " + screen());
            }
            idle(100);
        }
        return this;
    }

    /**
     * Lets time pass (at most 10 s of real time) until the current screen starts another, and
     * returns that intent, or null, without opening it.
     */
    public Intent nextStarted() {
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            tick();
            next = shadowOf(current()).peekNextStartedActivity();
        }
        return next;
    }

    private void follow() {
        followServices();
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = current();
            Intent next = top != null ? shadowOf(top).getNextStartedActivity() : null;
            if (next == null) {
                next = shadowOf((android.app.Application) context()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null && held.containsKey(next.getComponent().getClassName())) {
                held.put(next.getComponent().getClassName(), next);
                out("started: " + next.getComponent().getShortClassName());
                changed = true;
                continue;
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
                continue;
            }
            if (next != null) {
                outside = next;
                out("outside: " + next);
                changed = true;
                continue;
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                closeWindowsOf(done.get());
                if (!stack.isEmpty() && !current().isFinishing()) {
                    stack.peek().restart().resume();
                    print();
                }
                changed = true;
            }
            // A finished screen below the top is gone too, as on a phone (its receivers with it).
            for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
                if (below.get().isFinishing() && stack.remove(below)) {
                    below.stop().destroy();
                    closeWindowsOf(below.get());
                    changed = true;
                }
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            out("toast: " + toast);
        }
    }

    /**
     * Runs the services the app starts with startService (Robolectric only records the start),
     * except the bindable ones, and ends those it stops.
     */
    @SuppressWarnings("unchecked")
    private void followServices() {
        android.app.Application app = (android.app.Application) context();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (BINDABLE.contains(name)) {
                continue;
            }
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.get(name).withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** The last intent the app handed to the system (a picker, a settings page, an installer). */
    public Intent outside() {
        return outside;
    }

    /**
     * The gallery (ACTION_PICK) or the crop screen the current screen started for a result answers
     * with a small picture: a file for the gallery, the bitmap itself for the crop screen.
     */
    public AppDriver pickPicture() throws IOException {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        Intent data = new Intent().putExtra("data", picture);
        if (Intent.ACTION_PICK.equals(outside.getAction())) {
            File file = new File(context().getCacheDir(), "picked.png");
            try (OutputStream os = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            data = new Intent().setData(Uri.fromFile(file));
        }
        shadowOf(current()).receiveResult(outside, Activity.RESULT_OK, data);
        return idle(300);
    }

    /**
     * Dialogs a screen still shows when it is destroyed (some show one from onDestroy) go with it,
     * as the system closes a destroyed activity's windows.
     */
    private static void closeWindowsOf(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner != activity && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            if (bringToFront(type, intent)) {
                return;
            }
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                    && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().stop().destroy();
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.push(controller);
            print();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Screens of this class are not opened when the app starts them: the intent is kept (see
     * started) and the current screen stays. For chains that end on a screen another test covers.
     */
    public AppDriver hold(Class<? extends Activity> type) {
        held.put(type.getName(), null);
        return this;
    }

    /** The last intent that started a held screen, or null. */
    public Intent started(Class<? extends Activity> type) {
        return held.get(type.getName());
    }

    /** Opens a screen the way the screen linking to it does: an explicit intent, no extras. */
    public AppDriver open(Class<? extends Activity> type) {
        start(new Intent(context(), type));
        return idle(300);
    }

    /** Opens a screen with the intent (extras included) the code would start it with. */
    public AppDriver open(Intent intent) {
        start(intent);
        return idle(300);
    }

    /**
     * A singleTask activity already running (and not finishing) is brought back with the intent;
     * the screens above it close.
     */
    private boolean bringToFront(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> running = null;
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type && !controller.get().isFinishing()) {
                running = controller;
            }
        }
        try {
            ActivityInfo info = context().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if (running == null || info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        stack.peek().pause();
        while (stack.peek() != running) {
            stack.pop().stop().destroy();
        }
        running.newIntent(intent).restart().resume();
        print();
        return true;
    }

    /**
     * The view with this id name (R.id.name, else android.R.id.name as on a dialog's buttons) on
     * the current screen, its popup or its dialog.
     */
    public View view(String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        if (id == 0) {
            id = context().getResources().getIdentifier(idName, "id", "android");
        }
        View popup = popup();
        View view = popup != null ? popup.findViewById(id) : null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen());
        }
        return view;
    }

    public AppDriver type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return this;
    }

    public AppDriver click(String idName) {
        View view = view(idName);
        if (!view.performClick()) {
            view.callOnClick();
        }
        return idle(300);
    }

    /** Taps a button of the alert dialog on screen: AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
    public AppDriver dialogButton(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        return idle(300);
    }

    /**
     * Turns the wheel (LoopView) with this id until text is centred: one drag of the right length,
     * held still before the finger lifts, so the wheel settles there without a fling.
     */
    @SuppressWarnings("unchecked")
    public AppDriver pick(String idName, String text) {
        View wheel = view(idName);
        List<String> items = (List<String>) field(wheel, "mItems");
        if (!items.contains(text)) {
            throw new IllegalArgumentException(idName + " has no item " + text);
        }
        int from = (Integer) field(wheel, "mSelectedIndex");
        float dy = (items.indexOf(text) - from) * (Integer) field(wheel, "mItemHeight");
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, t, MotionEvent.ACTION_DOWN, 500);
        touch(wheel, t, t + 50, MotionEvent.ACTION_MOVE, 500 - dy);
        touch(wheel, t, t + 1000, MotionEvent.ACTION_MOVE, 500 - dy);
        touch(wheel, t, t + 1050, MotionEvent.ACTION_UP, 500 - dy);
        return idle(300);
    }

    /** Drags the view with this id 300 px down with one finger (a pull handle). */
    public AppDriver pull(String idName) {
        View view = view(idName);
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 100);
        touch(view, t, t + 50, MotionEvent.ACTION_MOVE, 250);
        touch(view, t, t + 100, MotionEvent.ACTION_UP, 400);
        return idle(1000);
    }

    /**
     * One location fix from the phone's positioning (accuracy in metres), then a second of real
     * time: the app stamps its track points and counts a run's time by the wall clock.
     */
    public AppDriver fix(double lat, double lng, float accuracy) {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        AMapLocationClient.deliver(fix);
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(95);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(0);
        }
        return this;
    }

    /** Switches the phone's location (GPS and network providers) on or off. */
    public AppDriver location(boolean on) {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return this;
    }

    private static void touch(View view, long down, long time, int action, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Object field(Object owner, String name) {
        try {
            return declared(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps row position of the list, grid or RecyclerView with this id. */
    public AppDriver clickItem(String idName, int position) {
        View list = view(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
        }
        return idle(300);
    }

    /** The popup window (PopupWindow) shown last on the current screen, or null. */
    private View popup() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getClass().getName().endsWith("PopupDecorView")) {
                return views.get(i);
            }
        }
        return null;
    }

    /** Taps the view showing this text (or the clickable view holding it), dialog first. */
    public AppDriver tap(String text) {
        // A user looks before tapping: a list the app has just changed is laid out again first.
        idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(current().getWindow().getDecorView(), text);
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new IllegalArgumentException("no \"" + text + "\" on " + screen());
        }
        view.performClick();
        return idle(300);
    }

    /**
     * Swipes the lists on screen (RecyclerView, ListView) down until a view shows this text, as a
     * user scrolls to a row below the fold.
     */
    public AppDriver scrollTo(String text) {
        View decor = current().getWindow().getDecorView();
        for (int i = 0; i < 20 && find(decor, text) == null; i++) {
            for (View list : lists(decor, new ArrayList<View>())) {
                if (list instanceof RecyclerView) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    ((AbsListView) list).scrollListBy(list.getHeight() / 2);
                }
            }
            idle(100);
        }
        return this;
    }

    private static List<View> lists(View view, List<View> out) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Flips the switch (ToggleButton, CheckBox) in the row that shows this text. */
    public AppDriver toggle(String text) {
        View view = find(current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new IllegalArgumentException("no \"" + text + "\" on " + screen());
        }
        CompoundButton button = null;
        while (button == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
            button = switchIn(view);
        }
        button.performClick();
        return idle(300);
    }

    private static CompoundButton switchIn(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = switchIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Long-presses the list row showing rowText and picks item from the context menu it opens. */
    public AppDriver contextMenu(String rowText, String item) {
        longClick(rowText);
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (item.equals(menu.getItemAtPosition(i).toString())) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
            }
        }
        return idle(300);
    }

    /** Long-presses the list row showing this text. */
    public AppDriver longClick(String rowText) {
        findRow(current().getWindow().getDecorView(), rowText).performLongClick();
        return idle(300);
    }

    /** The row of a list or grid on screen that shows this text, or null. */
    private static View findRow(View view, String text) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses and releases the Back key. */
    public AppDriver back() {
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return idle(300);
    }

    /** The current screen: its activity and the texts it shows. */
    public String screen() {
        Activity activity = current();
        StringBuilder text = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        texts(activity.getWindow().getDecorView(), text);
        View popup = popup();
        if (popup != null) {
            text.append(" | popup:");
            texts(popup, text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            text.append(" | dialog:");
            texts(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(" \"").append(shown).append('"');
            }
        }
        if (view instanceof LoopView) {
            List<?> items = (List<?>) field(view, "mItems");
            if (!items.isEmpty()) {
                out.append(" [").append(items.get((Integer) field(view, "mSelectedIndex"))).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private void print() {
        out(screen());
    }

    private void out(String line) {
        log.append(line).append('\n');
        System.out.println(line);
    }

    public String log() {
        return log.toString();
    }
}
