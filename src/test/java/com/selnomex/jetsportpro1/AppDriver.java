package com.selnomex.jetsportpro1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnomex.jetsportpro1.ble.BluetoothService;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would under Robolectric: starts it from its launcher intent, lets time
 * pass, follows the activities it starts, and reads, types and taps what a screen shows.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final StringBuilder log = new StringBuilder();
    private String lastToast;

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
     * The phone has Bluetooth on, lets the app use its location (Android asks for it before a BLE
     * scan) and plays the app's find-phone sound.
     */
    private static void phone() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName()
                + "/" + R.raw.findphone), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Forgets the app's singletons of an earlier test: the database helper and the application
     * context it and SpUtil keep, and the LocalBroadcastManager with the receivers of an earlier
     * test's screens and service.
     */
    public static void forgetEarlierTest() {
        try {
            declared(SqlHelperUtil.class, "instance").set(null, null);
            declared(SqlHelperUtil.class, "mContext").set(null, context());
            declared(SpUtil.class, "sAppContext").set(null, context());
            declared(LocalBroadcastManager.class, "mInstance").set(null, null);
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

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the given time pass on the main thread, following the screens that open or close. */
    public AppDriver idle(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
        return this;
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

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = current();
            Intent next = top != null ? shadowOf(top).getNextStartedActivity() : null;
            if (next == null) {
                next = shadowOf((android.app.Application) context()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
                continue;
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                    print();
                }
                changed = true;
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            out("toast: " + toast);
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
     * A singleTask activity already running is brought back with the intent; the screens above
     * it close.
     */
    private boolean bringToFront(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> running = null;
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type) {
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

    /** The view with this id name (R.id.name) on the current screen or its dialog. */
    public View view(String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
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

    /** Taps the view showing this text (or the clickable view holding it), dialog first. */
    public AppDriver tap(String text) {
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

    public AppDriver back() {
        current().onBackPressed();
        return idle(300);
    }

    /** The current screen: its activity and the texts it shows. */
    public String screen() {
        Activity activity = current();
        StringBuilder text = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        texts(activity.getWindow().getDecorView(), text);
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
