// Stand-in for SMSSDK, an SMS verification service that can't be had here: it sends no SMS.
// getVerificationCode makes a code, keeps it for the phone number and logs it (tag "SMSSDK") so that
// a tester can read it; submitVerificationCode checks the submitted code against the kept one. Each
// outcome reaches the registered handlers on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            post(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("empty phone number"));
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        synchronized (codes) {
            codes.put(key(country, phone), code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String kept;
        synchronized (codes) {
            kept = codes.get(key(country, phone));
            if (kept != null && kept.equals(code)) {
                codes.remove(key(country, phone));
            }
        }
        if (kept != null && kept.equals(code)) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException(kept == null ? "no code was sent to this number" : "wrong verification code"));
        }
    }

    private static String key(String country, String phone) {
        return country + ":" + phone;
    }

    private static void post(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        // Each handler runs on the main thread here, unlike SMSSDK, which calls afterEvent off the
        // main thread, so a handler that touches views directly works in this stub but not with
        // the real service.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : targets) {
                    h.afterEvent(event, result, data);
                }
            }
        });
    }
}
