/*
 * Robolectric tests that start the app from a launcher shortcut intent and follow it through
 * WelcomeActivity and MainActivity into WebNewsShortActivity. They then check that page's title
 * and address, how it handles links, sharing through ShareDialog, and pinning the page again
 * through ShortcutManager. setUp marks the agreement as accepted and the first launch as done, so
 * the welcome screen runs as it does for a returning user. Both tests begin with openFromShortcut,
 * which returns the opened page. The AppProcess rule's url() is the base of the page address.
 */
package com.belvaren.tongliaozx.module.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.WelcomeActivity;
import com.belvaren.tongliaozx.module.FirstLaunchJobTest;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A web page kept as a home-screen shortcut — opening it from the shortcut, pinning it
 * again, sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutPageJobTest {
    /**
     * The rule supplies the server base address; setUp builds page from it, and page is both the
     * address sent in the shortcut and the one compared with WebView.getUrl.
     */
    @Rule
    public final AppProcess server = new AppProcess();
    private String page;

    @Before
    public void setUp() {
        // Both flags are set before any activity is built, so the welcome screen reads them on its
        // first create.
        SPUtil.getInstance().setHasAgreed(true);
        SPUtil.getInstance().setIsFirst(false);
        page = server.url() + "/files/app/html/News/991007.html";
    }

    /** Taps the shortcut: the launcher starts the app with the intent kept in it. */
    private WebNewsShortActivity openFromShortcut() throws Exception {
        // The short_info extra is JSON built by string concatenation; it holds only because page
        // and the title contain no quote characters.
        Intent shortcut = new Intent(App.getInstance(), WelcomeActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("short_info", "{\"url\":\"" + page + "\",\"title\":\"一图读懂\"}");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shortcut).setup().get();
        FirstLaunchJobTest.runServices();
        // Polls at most 20 times with settle(200) and stops as soon as the welcome activity is
        // finishing, so a slow hand-off fails later on the cast below rather than hanging.
        for (int i = 0; i < 20 && !welcome.isFinishing(); i++) {
            AppRun.settle(200);
        }
        // The cast throws if the welcome screen started anything other than MainActivity.
        MainActivity main = (MainActivity) AppRun.next(welcome);
        // getNextStartedActivity removes the intent from the shadow's queue, so the assertNull
        // after it proves no second start of the page was queued.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebNewsShortActivity.class.getName(), open.getComponent().getClassName());
        // The page opens once, though the main screen looks for it on create and on resume.
        assertNull(shadowOf(main).getNextStartedActivity());
        return AppRun.open(WebNewsShortActivity.class, open);
    }

    /**
     * Reads the system ShortcutManager on every call, so each call after a click sees the current
     * pinned list.
     */
    private static List<ShortcutInfo> pinned() {
        return App.getInstance().getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    @Test
    public void theShortcutOpensItsPageWhichCanBePinnedAgainAndShared() throws Exception {
        WebNewsShortActivity web = openFromShortcut();
        assertEquals("一图读懂", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page, ((WebView) web.findViewById(R.id.webview)).getUrl());
        // Opening a page from a shortcut leaves the hasShortcut preference false.
        assertFalse(SPUtil.getInstance().hasShortcut());
        // A phone link tapped in the page is handed to the phone; the view doesn't load it itself.
        android.webkit.WebView inner = AppRun.views(web.findViewById(R.id.webview), android.webkit.WebView.class).get(0);
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "tel:04758888888"));
        assertEquals(page, ((WebView) web.findViewById(R.id.webview)).getUrl());
        // Drops the dialer intent from the queue, so the next getNextStartedActivity returns the
        // browser intent for the other-site link.
        shadowOf(web).getNextStartedActivity();
        // A link to another site opens in the browser, so its page never reaches H5Listener.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://other.example/a.html"));
        assertEquals("https://other.example/a.html", shadowOf(web).getNextStartedActivity().getDataString());
        assertEquals(page, ((WebView) web.findViewById(R.id.webview)).getUrl());

        web.findViewById(R.id.iv_share).performClick();
        AppRun.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wxhy).performClick();
        AppRun.settle();
        // The started intent wraps the actual share intent in EXTRA_INTENT, as a chooser intent
        // does; the subject is read from that inner intent.
        Intent sent = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("H5：一图读懂政府工作报告", sent.getStringExtra(Intent.EXTRA_SUBJECT));     // the page's own title

        // With the launcher permission granted the click takes the pinning path; the second test
        // denies it to reach the hint dialog instead.
        shadowOf(App.getInstance()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT");
        web.findViewById(R.id.iv_shortcut).performClick();
        assertEquals(1, pinned().size());
        assertEquals("一图读懂", pinned().get(0).getShortLabel().toString());
        // The pinned intent points back to WelcomeActivity and carries short_info with the page,
        // so tapping it follows the same path openFromShortcut simulates.
        Intent kept = pinned().get(0).getIntent();
        assertEquals(WelcomeActivity.class.getName(), kept.getComponent().getClassName());
        assertTrue(kept.getStringExtra("short_info").contains(page));
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutTheShortcutPermissionTheUserIsToldWhereToGrantIt() throws Exception {
        WebNewsShortActivity web = openFromShortcut();
        // The permission is denied after the page is open, so only the shortcut click is affected:
        // a hint dialog shows, nothing is pinned and the page stays open.
        shadowOf(App.getInstance()).denyPermissions("com.android.launcher.permission.INSTALL_SHORTCUT");
        web.findViewById(R.id.iv_shortcut).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(pinned().isEmpty());
        assertFalse(web.isFinishing());
    }
}
