package com.selnomex.jetsportpro1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Drives the app as a user would under Robolectric: starts it from its launcher intent, lets time
 * pass, follows the activities it starts, and reads, types and taps what a screen shows.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final StringBuilder log = new StringBuilder();
    private String lastToast;
    private Intent outside;

    /**
     * Starts the server replacement before any app class reads its address, and forgets the app's
     * database singleton of an earlier test (Robolectric keeps static state between tests).
     */
    public AppDriver() {
        try {
            ApiServer.shared();
            java.lang.reflect.Field instance = SqlHelperUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app through the launcher intent of its own package. */
    public AppDriver launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        start(intent);
        return this;
    }

    /**
     * A returning user: an account with a complete profile on the server replacement, signed in
     * through the sign-in screen, so the app opens on its main screen.
     */
    public AppDriver signIn(String user, String pwd) throws Exception {
        ApiServer server = ApiServer.shared();
        if (server.getProfile(user) == null) {
            server.addUser(user, pwd);
            java.util.Map<String, String> profile = server.getProfile(user);
            profile.put("BirthDate", "1990-05-20");
            profile.put("Sex", "M");
            profile.put("Stature", "175");
            profile.put("Weight", "70");
            profile.put("SkinColor", "3");
            profile.put("TargetStep", "8000");
            profile.put("TargetSleepTime", "8.0");
            profile.put("Nickname", "Runner");
        }
        launch().idle(2500);
        type("login_et_username", user).type("login_et_pwd", pwd).click("login_but_login");
        return idle(3000);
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
            if (next != null) {
                outside = next;
                out("outside: " + next);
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

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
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
