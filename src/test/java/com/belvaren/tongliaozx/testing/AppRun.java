package com.belvaren.tongliaozx.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.utils.SPUtil;

import cn.smssdk.SMSSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the job tests share: the stand-in server with the app's setting pointed at it, time
 * passing on the main thread while replies come in, a login through the app's own screen, and
 * what a user reads off the screen.
 */
public final class AppRun {

    static {
        // As on a device: Retrofit hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private AppRun() {
    }

    /**
     * Starts the server on a free port of 127.0.0.1 and points the app at it. Each test is a new
     * app process, so the app's process-wide SPUtil starts anew too. As on a device, a screen
     * that the manifest doesn't declare can't be started.
     */
    public static StubServer server() {
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phoneApps();
        return StubServer.start();
    }

    /**
     * The phone's own apps that answer the app's implicit intents: the share and file choosers, the
     * permission question, the camera, the file picker, the crop screen, the browser, the package
     * installer, the dialer and the settings.
     */
    private static void phoneApps() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName system = new ComponentName("android", "com.android.internal.app.ResolverActivity");
        pm.addActivityIfNotPresent(system);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        view.addDataScheme("https");
        view.addDataScheme("tel");
        IntentFilter settings = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settings.addDataScheme("package");
        ComponentName permissions = new ComponentName(RuntimeEnvironment.getApplication().getPackageManager()
                .getPermissionControllerPackageName(), "GrantPermissionsActivity");
        pm.addActivityIfNotPresent(permissions);
        IntentFilter grant = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS);
        grant.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(permissions, grant);
        for (IntentFilter f : new IntentFilter[]{new IntentFilter(Intent.ACTION_CHOOSER),
                new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE), IntentFilter.create(Intent.ACTION_GET_CONTENT, "*/*"),
                IntentFilter.create("com.android.camera.action.CROP", "image/*"),
                IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), view, settings}) {
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addCategory(Intent.CATEGORY_OPENABLE);
            pm.addIntentFilterForActivity(system, f);
        }
    }

    /**
     * Drops the SPUtil that an earlier test's process left behind, re-enables ButterKnife's
     * clicks, which an earlier test may have left debouncing, and drops the SMS handlers of earlier
     * tests' screens (never destroyed in this sandbox).
     */
    public static void freshProcess() {
        SMSSDK.unregisterAllEventHandler();
        try {
            for (String name : new String[]{"mSPutil", "sp"}) {
                java.lang.reflect.Field f = SPUtil.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run for the given time while the app's requests are answered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enough time for a few round trips to the local server. */
    public static void settle() {
        settle(1500);
    }

    /** A user's pull down from the top of a refresh layout, let go far below. */
    public static void pull(View layout) {
        drag(layout, 0, 100, 2000);
    }

    /** A user's push up from the bottom of a refresh layout, let go far above. */
    public static void push(View layout) {
        drag(layout, 2000, 1900, 0);
    }

    private static void drag(View layout, float down, float start, float up) {
        long now = android.os.SystemClock.uptimeMillis();
        float[] ys = {down, start, up, up};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 10, ys[i], 0));
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity that the given one started last, opened as the platform would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return open(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the app's login screen, as a user types it; returns the toast the app shows. */
    public static String login(String phone, String password) {
        logIn(open(LoginActivityNew.class, new Intent(App.getInstance(), LoginActivityNew.class)), phone, password);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the phone and password on a login screen the app opened, agrees to the terms, logs in. */
    public static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.account_et_login_fragment)).setText(phone);
        ((EditText) login.findViewById(R.id.pw_et_login_fragment)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        click(login, R.id.btn_login_fragment);
    }

    /** The seed's first user, logged in. */
    public static void loginSeedUser() {
        login("13800000001", "123456");
        if (SPUtil.getInstance().getUser() == null) {
            throw new AssertionError("login failed: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }

    /** Lets time pass until the condition holds (up to 4 s), as the screen's requests come in. */
    public static void await(BooleanSupplier shown) {
        for (int i = 0; i < 20 && !shown.getAsBoolean(); i++) settle(200);
    }

    /** Runs the services the app started, as the platform would. */
    public static void runServices() {
        Intent service;
        while ((service = shadowOf(App.getInstance()).getNextStartedService()) != null) {
            try {
                Class<?> cls = Class.forName(service.getComponent().getClassName());
                Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the toast shown last (the app's toasts carry it in their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        for (String text : texts(toast.getView())) return text;
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The views of the type under root, root included, in tree order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** The texts shown under root, in reading order; a hidden view hides what it holds. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The texts the activity shows, each in brackets: "[one][two]". */
    public static String shown(Activity activity) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts(activity.getWindow().getDecorView())) sb.append('[').append(text).append(']');
        return sb.toString();
    }

    /** The first shown text view under root that reads the text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The view with rowId (a list's row) that holds the text under root. */
    public static View row(View root, String text, int rowId) {
        View v = find(root, text);
        while (v.getId() != rowId) v = (View) v.getParent();
        return v;
    }

    /** The address a platform web view under root loaded last (the X5 stand-in holds one), or null. */
    public static String loadedIn(View root) {
        for (WebView page : views(root, WebView.class)) if (shadowOf(page).getLastLoadedUrl() != null) return shadowOf(page).getLastLoadedUrl();
        return null;
    }
}
