/*
 * Stand-in for SMSSDK (an SMS code service, not served by any registry): issues a 4-digit code per
 * country and phone number and later verifies it. No SMS is sent; a runner or test reads the code
 * with getLastCode(). Answers reach the registered EventHandlers on the main thread.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String lastCode;

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** Issues a new code for the number; it replaces any earlier one. */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + "-" + phone, code);
            lastCode = code;
        }
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    /** A code matching the one issued for the number completes (and is used up); any other fails. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + "-" + phone;
        boolean right;
        synchronized (codes) {
            right = code != null && code.equals(codes.get(key));
            if (right) {
                codes.remove(key);
            }
        }
        if (right) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"The verification code is wrong\"}"));
        }
    }

    /** The last code issued, or null before any. */
    public static String getLastCode() {
        synchronized (codes) {
            return lastCode;
        }
    }

    private static void answer(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
