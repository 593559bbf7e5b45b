package com.belvaren.tongliaozx.module.service.activity;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.shortvideo.activity.AddPicActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The community page as a screen of its own, opened as PageCtrl.start2TongLiaoQuanActivity
 * does (tid, title): the community feed with its publish button, or a channel's news.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPageJobTest {
    @Rule
    public final AppProcess server = new AppProcess(true);

    private static Activity open(String tid, String title) {
        Intent intent = new Intent(App.getInstance(), TongLiaoQuanActivity.class).putExtra("tid", tid).putExtra("title", title);
        return AppRun.open(TongLiaoQuanActivity.class, intent);
    }

    private HttpServer between;

    @After
    public void stopBetween() {
        if (between != null) between.stop(0);
    }

    /**
     * Puts a stand-in between the app and the server: a request to path for a page after the first
     * fails (HTTP 500), the others go on to the server. Gives the pages asked of path, in turn.
     */
    private List<String> failLaterPages(String path) throws IOException {
        List<String> pages = new CopyOnWriteArrayList<>();
        between = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        between.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher page = Pattern.compile("(?:^|&)page=(\\d+)").matcher(new String(body, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getPath().endsWith(path) && page.find() && pages.add(page.group(1)) && !"1".equals(page.group(1))) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            HttpURLConnection to = (HttpURLConnection) new URL(server.url() + ex.getRequestURI()).openConnection();
            to.setRequestMethod(ex.getRequestMethod());
            to.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0) {
                to.setDoOutput(true);
                to.getOutputStream().write(body);
            }
            InputStream in = to.getResponseCode() < 400 ? to.getInputStream() : to.getErrorStream();
            byte[] reply = in == null ? new byte[0] : in.readAllBytes();
            ex.sendResponseHeaders(to.getResponseCode(), reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        between.start();
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:" + between.getAddress().getPort());
        return pages;
    }

    /** The feed's row that shows the given text. */
    private static View post(RecyclerView feed, String text) {
        View v = find(feed, text);
        while (v.getParent() != feed) v = (View) v.getParent();
        return v;
    }

    private static void publishPictures(Activity page) {
        AppRun.click(page, R.id.tongliaohao_publish_iv);
        PopupWindow pop = shadowOf(page.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_addpic).performClick();
        AppRun.settle(300);
    }

    @Test
    public void theCommunityFeedShowsPostsAndPublishingNeedsALogin() {
        Activity page = open("173", "通辽圈");
        String shown = shown(page);
        assertTrue(shown, shown.startsWith("[通辽圈][草原小记者]") && shown.contains("[西辽河的晚霞]"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tongliaohao_publish_iv).getVisibility());

        publishPictures(page);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        publishPictures(page);
        assertEquals(AddPicActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherChannelShowsItsNewsWithoutPublishing() {
        Activity page = open("60", "文旅");
        // the feed's first load waits a moment and takes two round trips
        for (int i = 0; i < 20 && !shown(page).contains("文旅："); i++) AppRun.settle(250);
        String shown = shown(page);
        assertTrue(shown, shown.startsWith("[文旅]"));
        assertTrue(shown, shown.contains("[文旅：五一假期旅游市场平稳有序]") && shown.contains("[文旅：通辽十大特色美食]"));
        assertEquals(View.GONE, page.findViewById(R.id.tongliaohao_publish_iv).getVisibility());
    }

    /** A page of posts that failed to load is asked for again on the retry, not the page after it. */
    @Test
    public void aFailedPageOfPostsIsAskedForAgainOnTheRetry() throws IOException {
        List<String> pages = failLaterPages("app/Ugc/getList");
        Activity page = open("173", "通辽圈");
        RecyclerView feed = page.findViewById(R.id.recycler_newslist_id);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppRun.settle(300);
        find(feed, "加载失败，点击重试").performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("1", "2", "2"), pages);
    }

    /** Praising a post below the page's banner praises that post, and its row shows it. */
    @Test
    public void praiseAPostBelowTheBanner() {
        AppRun.loginSeedUser();
        Activity page = open("173", "通辽圈");
        RecyclerView feed = page.findViewById(R.id.recycler_newslist_id);
        post(feed, "西辽河的晚霞").findViewById(R.id.wx_more).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.praise_root).performClick();
        AppRun.settle();
        assertEquals("1", ((TextView) post(feed, "西辽河的晚霞").findViewById(R.id.praise_tv)).getText().toString());
    }
}
