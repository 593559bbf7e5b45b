/*
 * Exercises the mine tab after MineTab.open has started the app from its launcher: daily sign-in,
 * a login that arrives while the tab's view is detached, and QR scanning. Each test then works the
 * tab through clicks, broadcasts and started activities, and AppRun.settle lets pending work
 * finish before the labels are read. The sign-in test also asks the HTTP service directly, so it
 * checks what was recorded and not just the label. The scan helper takes the scanner intent that
 * the tab started, builds that capture activity from it, and feeds the capture activity's result
 * back to the main activity.
 */
package com.belvaren.tongliaozx.module.personal;

import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.acticity.HtmlSaoActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.tencent.smtt.sdk.WebView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WodeJobTest {
    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final AppProcess server = new AppProcess();

    /** Sign-in asks a logged-out user to log in; then the tab shows the level, signs in once a day. */
    @Test
    public void dailySignInPointsAndLevel() {
        MainActivity main = MineTab.open();
        // Logged out, the sign-in button reads "立即登录" and opens the login screen rather than
        // signing in.
        assertEquals("立即登录", text(main, R.id.qiandao_user_main));
        AppRun.click(main, R.id.qiandao_user_main);
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivityNew);
        // After this login the header shows the account's name and level, and the button switches
        // to "签到".
        AppRun.logIn(login, "13800000003", "pass0003");

        assertEquals("志愿者小王", text(main, R.id.name_1_usercenter_main));
        assertEquals("Lv3 达人", text(main, R.id.desc_usercenter_main));
        assertEquals("签到", text(main, R.id.qiandao_user_main));
        AppRun.click(main, R.id.qiandao_user_main);
        assertEquals("已签到", text(main, R.id.qiandao_user_main));
        Map<String, String> uid = new HashMap<>();
        uid.put("uid", "3");
        // The same uid map goes through ParamUtils.getRequestParam, and the Rx result is blocked
        // on for its first emission; issign "1" confirms that the sign-in of uid 3 was stored.
        assertEquals("1", Factory.provideHttpService().isSign(ParamUtils.getRequestParam(uid)).toBlocking().first().data.getIssign());

        AppRun.click(main, R.id.qiandao_user_main);
        // A second click on the same day adds no second sign-in and only shows this toast.
        assertEquals("今天已经签到过了", toast());
    }

    /** A login while the tab's view is gone (fragment detached) does not crash it; attached again, the tab follows logout and login. */
    @Test
    public void loginWhileViewIsDetached() {
        MainActivity main = MineTab.open();
        // get() throws if the activity holds no WodeFragment, so the test fails here rather than
        // later.
        Fragment wode = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WodeFragment).findFirst().get();
        // commitNow runs the detach at once, so the fragment's view is gone before the login
        // happens.
        main.getSupportFragmentManager().beginTransaction().detach(wode).commitNow();
        // This login goes through AppRun, not through the tab, while the tab has no view.
        AppRun.login("13800000003", "pass0003");
        main.getSupportFragmentManager().beginTransaction().attach(wode).commitNow();
        // Quit then user broadcasts, each followed by a settle, show that the reattached view
        // follows logout ("登录") and login again.
        main.sendBroadcast(new Intent(WodeFragment.ACTION_QUIT));
        AppRun.settle();
        assertEquals("登录", text(main, R.id.name_1_usercenter_main));
        main.sendBroadcast(new Intent(WodeFragment.ACTION_USER));
        AppRun.settle();
        assertEquals("志愿者小王", text(main, R.id.name_1_usercenter_main));
    }

    /** The scanner the tab started, run with what its camera read (null: nothing readable), its answer handed back. */
    private static void scan(MainActivity main, String read) {
        // This picks up the request the scan click started for a result; it must target
        // CaptureActivity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // The copy carries the extra, so started.intent reaches receiveResult unchanged.
        Intent intent = new Intent(started.intent);
        // A null read leaves out "result_string", which is the unreadable-code case.
        if (read != null) {
            intent.putExtra("result_string", read);
        }
        // setup takes the activity through create, start and resume; the result code and intent it
        // set are then read from its shadow.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppRun.settle(300);
    }

    /** Scan a QR code; an unreadable code is reported, a web address opens as a page, other text shows as text. */
    @Test
    public void scanQrCode() {
        // Camera permission is granted before the tab opens, so each scan click runs with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = MineTab.open();
        AppRun.click(main, R.id.saoyisao_usercenter_main);
        scan(main, null);
        assertEquals("解析二维码失败", toast());

        AppRun.click(main, R.id.saoyisao_usercenter_main);
        // A web address opens HtmlSaoActivity with its WebView visible and loaded at that exact
        // URL.
        scan(main, "https://www.example.com/qr/42");
        Activity page = AppRun.next(main);
        assertTrue(page instanceof HtmlSaoActivity);
        WebView web = page.findViewById(R.id.webview_id);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://www.example.com/qr/42", web.getUrl());

        AppRun.click(main, R.id.saoyisao_usercenter_main);
        // Text that is not a web address is shown in tv_id with the WebView gone.
        scan(main, "TL-门票-0042");
        page = AppRun.next(main);
        assertEquals("TL-门票-0042", text(page, R.id.tv_id));
        assertEquals(View.GONE, page.findViewById(R.id.webview_id).getVisibility());
    }
}
