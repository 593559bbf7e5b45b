/*
 * Checks what the main screen asks for on start: an update offer that depends on the installed
 * version code, and a push-consent question asked only once. Each test marks the install as agreed
 * and past the guide. openMain() starts the welcome screen, runs the services, taps skip if it is
 * shown, and waits for the welcome screen to finish before returning the screen it started. The
 * update dialogs are found by their wording through findText(), which searches the whole window.
 */
package com.belvaren.tongliaozx.module;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.personal.acticity.SystemSetActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the main screen asks on start — the app update offer and the news-push
 * consent — and the push switch in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Before
    public void setUp() {
        freshInstall();
    }

    /** A fresh install whose user has been through the agreement and the guide. */
    static void freshInstall() {
        SPUtil.getInstance().setHasAgreed(true);
        SPUtil.getInstance().setIsFirst(false);
    }

    /** Starts the app from its launcher (agreed before) and returns the main screen it opens. */
    public static MainActivity openMain() throws Exception {
        App app = App.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Reuses the first-launch helper so the same services run here before the welcome screen
        // is stepped forward.
        FirstLaunchJobTest.runServices();
        View skip = welcome.findViewById(R.id.tv_welcome_skip);
        // isShown() is false when the view or any ancestor is hidden; without a visible skip, the
        // loop below just waits for the welcome screen to finish.
        if (skip.isShown()) {
            skip.performClick();
        }
        // Tries at most 20 rounds of settle(200), stopping early once the welcome screen is
        // finishing; next() is called either way.
        for (int i = 0; i < 20 && !welcome.isFinishing(); i++) {
            AppRun.settle(200);
        }
        return (MainActivity) AppRun.next(welcome);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text
     * and which is shown. It returns null when nothing matches, so text in a closed dialog counts
     * as absent.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void installedVersion(int versionCode) throws Exception {
        App app = App.getInstance();
        // Robolectric's package info can be changed in place, so this sets the version code the
        // app reads as installed. Here 21 brings the update offer and 22 does not.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void anOlderInstallIsOfferedTheServersVersionAndTheOfferCanBePutOffOrTaken() throws Exception {
        installedVersion(21);
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        assertNotNull(findText(root, "1. 优化新闻阅读体验\n2. 修复已知问题"));
        findText(root, "稍后再说").performClick();
        AppRun.settle(500);
        assertNull(findText(root, "立即升级"));

        // A second start offers the update again, so putting it off is not stored as a refusal.
        MainActivity again = openMain();
        root = again.getWindow().getDecorView();
        // The package manager reads the download as this app with its own signer.
        App app = App.getInstance();
        // This registers the app's own package info, with a fixed signature, as the archive info
        // for the download path. The package manager then reports the downloaded file as this app
        // with the same signer.
        android.content.pm.PackageInfo mine = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        mine.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(new java.io.File(app.getExternalCacheDir(), "qilianshan_update.apk").getPath(), mine);
        findText(root, "立即升级").performClick();
        assertNotNull(findText(root, "正在下载更新"));
        Intent install = null;
        // Polls up to 20 times, settling 200 between checks, until a screen is started. If none is
        // started, install stays null and the next line throws.
        for (int i = 0; i < 20 && install == null; i++, AppRun.settle(200)) install = shadowOf(again).getNextStartedActivity();
        // The APK MIME type shows the started intent asks to install the downloaded package.
        assertEquals("application/vnd.android.package-archive", install.getType());
        AppRun.settle(200);
        assertNull(findText(root, "正在下载更新"));
    }

    @Test
    public void theCurrentVersionIsOfferedNothing() throws Exception {
        installedVersion(22);
        MainActivity main = openMain();
        assertNull(findText(main.getWindow().getDecorView(), "立即升级"));
    }

    @Test
    public void pushConsentIsAskedOnceAndTheSettingsSwitchTurnsPushBackOn() throws Exception {
        installedVersion(22);
        MainActivity main = openMain();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否允许“城市资讯”推送消息", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(SPUtil.getInstance().getNewsPush());

        // The toolbar's settings button opens the settings screen, whose toggle starts out
        // matching the stored push flag.
        main.findViewById(R.id.set_tool_bar).performClick();
        Activity settings = AppRun.next(main);
        assertTrue(settings instanceof SystemSetActivity);
        ToggleButton push = settings.findViewById(R.id.togglebtn);
        assertFalse(push.isChecked());
        push.performClick();
        AppRun.settle(200);
        assertTrue(push.isChecked());
        // Turning the switch on stores both the boolean push flag and the string push value "1",
        // and shows a toast.
        assertEquals("开启推送", toast());
        assertTrue(SPUtil.getInstance().getNewsPush());
        assertEquals("1", SPUtil.getInstance().getpush());

        // Answered once: the next start does not ask again.
        openMain();
        // The latest dialog is still the one answered earlier, so this start opened no new consent
        // dialog.
        assertSame(ask, ShadowDialog.getLatestDialog());
    }
}
