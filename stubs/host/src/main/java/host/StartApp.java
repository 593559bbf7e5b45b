// The device's part, played by Robolectric: it starts the app from its manifest's launcher as a
// user would meet it, against the stand-in server, and shows what the main screen shows: the
// title and the visible texts in reading order, and a screenshot in target/start-screen.png.
// Run by the pom's "start" profile (README); it is not one of the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen: Robolectric's default (320x470dp) ends the feed at its header.
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {
    private Application app;

    @Test
    public void start() throws Exception {
        // As on a device: Retrofit then hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        StubServer server = StubServer.start();
        try {
            app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = open(launch);
            Intent next = null;
            // The splash: the agreement first, then the guide or the start ad, until it opens the next screen.
            for (int i = 0; i < 120 && next == null; i++) {
                step(500);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    View agree = find(dialog.getWindow().getDecorView(), "tv_queding_id");
                    if (agree != null) {
                        System.out.println("[agreement shown, agreed]");
                        agree.performClick();
                    }
                }
                View enter = find(screen.getWindow().getDecorView(), "btn_guide_enter");
                View pager = find(screen.getWindow().getDecorView(), "viewpager");
                if (pager instanceof ViewPager && pager.isShown() && ((ViewPager) pager).getAdapter() != null) {
                    ViewPager guide = (ViewPager) pager;
                    if (guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
                        guide.setCurrentItem(guide.getCurrentItem() + 1);
                    } else if (enter != null && enter.isShown()) {
                        System.out.println("[guide read, entered]");
                        enter.performClick();
                    }
                }
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the launcher opened no screen");
            }
            screen = open(next);
            for (int i = 0; i < 20; i++) {
                step(250);
            }
            show(screen);
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets time pass on the main thread, runs the services the app started, and waits for replies. */
    private void step(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(service.getComponent().getClassName());
            // Started services that are not IntentService subclasses are taken off the queue here
            // and never created. On a device, the platform creates and starts any service the app
            // starts.
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent().destroy();
            }
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View root, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "  title: " + screen.getTitle());
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        final int[] a = new int[2];
        final int[] b = new int[2];
        Collections.sort(texts, (x, y) -> {
            x.getLocationOnScreen(a);
            y.getLocationOnScreen(b);
            return a[1] != b[1] ? Integer.compare(a[1], b[1]) : Integer.compare(a[0], b[0]);
        });
        for (TextView t : texts) {
            System.out.println("  " + t.getText().toString().replace('\n', ' '));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private void collect(View view, List<TextView> texts) {
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && at[1] < view.getRootView().getHeight() && at[0] >= 0 && at[0] < view.getRootView().getWidth()
                && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
