/*
 * Tests the area service directory and two service web screens in a Robolectric process. The first
 * test reads every group and service label in order, walks up from one label to its item in an
 * AdapterView and clicks it. It then expects an HtmlActivity loading service.html from the server.
 * The second test opens FuWuActivity and FuwuWebviewActivity directly, with the address in the
 * extra each one reads, and checks back-key handling and what happens on finish.
 */
package com.belvaren.tongliaozx.module.news.activity;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.loadedIn;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.HtmlActivity;
import com.belvaren.tongliaozx.module.nanning.activity.FuWuActivity;
import com.belvaren.tongliaozx.module.service.activity.FuwuWebviewActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The area service directory (FuWuMainActivity → HtmlActivity) and the service web pages
 * (FuWuActivity, FuwuWebviewActivity), each opened by the Intent its launcher in PageCtrl, or its
 * own code, names.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaServicesJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void theDirectoryListsEachGroupsServicesAndATapOpensItsPage() {
        Activity main = AppRun.open(FuWuMainActivity.class, new Intent(App.getInstance(), FuWuMainActivity.class));
        String shown = shown(main);
        // The whole shown text is compared, so adding, removing or reordering any group or service
        // fails this line.
        assertEquals("[办事指南][户籍办理][不动产登记][便民查询][医院挂号]", shown);

        // The loop below climbs from the label's TextView to the view placed directly in an
        // AdapterView, since performItemClick needs that child and its position; it stops only
        // when such a parent is found.
        View v = find(main.getWindow().getDecorView(), "医院挂号");
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> grid = (AdapterView<?>) v.getParent();
        // The position comes from the grid itself and the item id passed is 0.
        grid.performItemClick(v, grid.getPositionForView(v), 0);
        Activity page = AppRun.next(main);
        assertTrue(page instanceof HtmlActivity);
        // loadedIn reads the address given to the page's web view; it must be the server's
        // service.html.
        assertEquals(server.url() + "/files/app/html/service.html", loadedIn(page.findViewById(R.id.webview_id)));
    }

    @Test
    public void aServicePageOpensItsAddressAndBackStepsThroughThePagesFirst() {
        String url = server.url() + "/files/app/html/service.html";
        Activity fuwu = AppRun.open(FuWuActivity.class,
                new Intent(App.getInstance(), FuWuActivity.class).putExtra("fuwuurl", url));
        WebView web = fuwu.findViewById(R.id.webview_fuwu);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // With the web view reporting history, the back key must step back once in the page (one
        // goBack call) and leave the screen open.
        shadowOf(web).setCanGoBack(true);
        fuwu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(fuwu.isFinishing());

        // FuwuWebviewActivity takes its address under url, where FuWuActivity takes fuwuurl.
        Activity other = AppRun.open(FuwuWebviewActivity.class,
                new Intent(App.getInstance(), FuwuWebviewActivity.class).putExtra("url", url));
        assertEquals(url, loadedIn(other.findViewById(R.id.webview_id)));
        // Once the screen finishes, its web view's last load is about:blank.
        other.finish();
        assertEquals("about:blank", loadedIn(other.findViewById(R.id.webview_id)));
    }
}
