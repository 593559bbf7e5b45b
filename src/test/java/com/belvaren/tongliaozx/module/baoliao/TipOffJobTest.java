/*
 * Drives the tip-off flow under Robolectric: a signed-in user goes from the Mine tab to
 * BaoliaoActivity, and the address its web view loaded is then fetched directly with OkHttp. The
 * form the page would post is replayed as multipart POSTs to the submit action, first with empty
 * content and then with a picture. The user's tip-off list is then checked for the new entry. A
 * second test shows that a guest tapping the same entry is sent to LoginActivityNew instead.
 */
package com.belvaren.tongliaozx.module.baoliao;

import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.main;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Send a tip-off (爆料) from 我的. */
@RunWith(RobolectricTestRunner.class)
public class TipOffJobTest {
    /**
     * AppProcess supplies the base address that page() puts in front of every path it requests.
     */
    @Rule
    public final AppProcess server = new AppProcess();
    /**
     * One client serves every page() call in a test, and page() closes each response after reading
     * its body.
     */
    private final OkHttpClient web = new OkHttpClient();

    /** What the web view does with an address of the page: asks the server for it. */
    private String page(String url, RequestBody form) throws Exception {
        Uri u = Uri.parse(url);
        // Only the encoded path and query of the given address are kept, with server.url() in
        // front, so a page address on any host is answered by this test's server. An address
        // without a query gets the literal text "null" after the '?'.
        Request.Builder req = new Request.Builder().url(server.url() + u.getEncodedPath() + "?" + u.getEncodedQuery());
        // A null form means a GET, and any body makes the request a POST.
        if (form != null) req.post(form);
        // Try-with-resources closes the response and releases its connection even if reading the
        // body throws.
        try (okhttp3.Response reply = web.newCall(req.build()).execute()) {
            return reply.body().string();
        }
    }

    @Test
    public void sendATipOffWithAPicture() throws Exception {
        AppRun.loginSeedUser();
        MainActivity main = main();
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.rl_baoliao_id);
        BaoliaoActivity tipoff = (BaoliaoActivity) AppRun.next(main);
        assertEquals("爆料", ((TextView) tipoff.findViewById(R.id.title_toolbar)).getText().toString());
        WebView view = tipoff.findViewById(R.id.webview_id);
        // The shadow records the last address passed to loadUrl, which is the page the activity
        // opened.
        String url = shadowOf(view).getLastLoadedUrl();
        // The page address is BAOLIAOURL followed by the logged-in user's uid, 1.
        assertEquals(InterfaceJsonfile.BAOLIAOURL + "1", url);
        assertTrue(page(url, null).contains("name=\"content\""));

        // The page's picture field asks the app for a file: the app opens the platform's chooser
        // (its answer goes back through the platform's own parser, which Robolectric lacks).
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
            }
        }, null);
        // The chooser intent is only inspected and never answered, so no file reaches the page
        // through the app.
        Intent chooser = shadowOf(tipoff).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File pic = new File(picture("scene.png"));

        // The page sends its form with that picture.
        String action = url.substring(0, url.indexOf("?")) + "?s=/Tipoffsv3/submit";
        RequestBody empty = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", "1").addFormDataPart("content", "").build();
        // An empty content field is rejected with the server's fill-in prompt.
        assertTrue(page(action, empty).contains("请填写爆料内容"));
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", "1")
                .addFormDataPart("title", "明仁大街井盖缺失")
                .addFormDataPart("content", "明仁大街与和平路交口井盖缺失，夜间危险。")
                .addFormDataPart("phone", "13800000001")
                .addFormDataPart("pic", pic.getName(), RequestBody.create(MediaType.parse("image/png"), pic))
                .build();
        assertTrue(page(action, form).contains("爆料成功"));
        // The user's list shows the new title with its picture count, so the uploaded file was
        // stored with the tip-off.
        assertTrue(page(InterfaceJsonfile.MYBAOLIAOURL + "1", null).contains("明仁大街井盖缺失 (1张图片)"));
    }

    @Test
    public void aGuestIsSentToLogIn() {
        MainActivity main = main();
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.rl_baoliao_id);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
