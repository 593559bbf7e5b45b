package com.belvaren.tongliaozx.module.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.WelcomeActivity;
import com.belvaren.tongliaozx.testing.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the user-centre job tests share: the app started from its launcher, then the mine tab. */
public final class MineTab {

    private MineTab() {
    }

    /** Starts the app from its launcher (agreement, start-up service, guide), then opens the mine tab. */
    public static MainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = (WelcomeActivity) AppRun.open(WelcomeActivity.class, launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.tv_queding_id).performClick();
        }
        runServices(app);
        ViewPager guide = welcome.findViewById(R.id.viewpager);
        if (guide.getAdapter() != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            welcome.findViewById(R.id.btn_guide_enter).performClick();
        }
        AppRun.settle(1200);
        MainActivity main = (MainActivity) AppRun.next(welcome);
        AppRun.click(main, R.id.bottom_mine_ll);
        return main;
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The texts the user can see under root, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the services the app started, as the platform would. */
    public static void runServices(Application app) {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<?> cls = Class.forName(service.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent().destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
