/*
 * Drives the older special-topic screens through their user flows against the test server the rule
 * starts, with InitService already created. The first test opens a topic by its nid and tid, waits
 * for its columns' news to load, and follows the second column's "more" row into
 * ZhuantiDetailActivity and then an article. It then checks that collecting the topic sends a
 * guest to login and, once signed in, toggles between collected and not. The second test opens
 * ZhuantiActivityNew from a NewsBean, collects it after login and calls the page's JavaScript
 * bridge to open a picture. The third answers one column's paging itself to drive a failed page
 * and a failed refresh.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import static com.belvaren.tongliaozx.testing.AppRun.await;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.activity.ImgActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.ZhuantiActivityNew;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The older special-topic pages. ZhuantiActivity_Yueyang (extras nid and tid) shows the
 * topic's columns with their news, opens a column's full list (ZhuantiDetailActivity) and an
 * article, and collects the topic; ZhuantiActivityNew (extra newbean) shows a topic page, collects
 * it, and opens a picture the page hands over (ImgActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicJobTest {
    /**
     * The true flag makes the rule create InitService in before(), right after it resets the
     * stored user to none, so every test here begins as a guest on a started app.
     */
    @Rule
    public final AppProcess server = new AppProcess(true);

    /**
     * Both extras carry the same id, "1009"; the helper is called again after login so that a
     * fresh instance reads the signed-in user instead of the guest state the first instance
     * started with.
     */
    private static ZhuantiActivity_Yueyang openTopic() {
        Intent intent = new Intent(App.getInstance(), ZhuantiActivity_Yueyang.class);
        intent.putExtra("nid", "1009");
        intent.putExtra("tid", "1009");
        return AppRun.open(ZhuantiActivity_Yueyang.class, intent);
    }

    @Test
    public void aTopicShowsItsColumnsOpensOneAndIsCollected() {
        ZhuantiActivity_Yueyang topic = openTopic();
        RecyclerView columns = topic.findViewById(R.id.rv_id);
        // The columns load asynchronously, so the test waits for news of the first column before
        // checking that the topic title row is there as well.
        await(() -> find(columns, "专题要闻：全市经济运行稳中向好") != null);
        assertTrue(find(columns, "奋进新时代 建设新通辽") != null);

        // The second column, further down, with its news; its "more" opens its whole list, and
        // an article of it.
        columns.scrollToPosition(2);
        // Scrolling to adapter position 2 makes the list lay out the second column's rows; waiting
        // for one of its items makes sure findViewByPosition(2) below returns a laid-out view
        // instead of null.
        await(() -> find(columns, "专题图说：新城区夜景") != null);
        View second = columns.getLayoutManager().findViewByPosition(2).findViewById(R.id.zhuanti_out_morerl);
        // The row's text "图说" is the column name, which the detail screen is expected to show as
        // its toolbar title.
        assertTrue(find(second, "图说") != null);
        second.performClick();
        Activity column = AppRun.next(topic);
        assertTrue(column instanceof ZhuantiDetailActivity);
        assertEquals("图说", ((TextView) column.findViewById(R.id.title_toolbar)).getText().toString());
        RecyclerView news = column.findViewById(R.id.ptrlistview_activity_collection);
        await(() -> news.getChildCount() > 0);
        // The adapter's data is counted instead of the child views, since getChildCount only
        // counts rows that are laid out; this column holds exactly two news items.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) news.getAdapter()).getData().size());
        news.getLayoutManager().findViewByPosition(0).findViewById(R.id.newsItem_root).performClick();
        Activity article = AppRun.next(column);
        assertTrue(article instanceof NewsDetailActivity);

        // Collecting needs a login; then it toggles.
        topic.findViewById(R.id.ll_newdetail_collection).performClick();
        // As a guest the click starts LoginActivityNew and sends no request; the shadow records
        // the started intent without running the login screen.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        AppRun.loginSeedUser();
        // A new topic screen is opened after login; the guest instance above is not reused.
        topic = openTopic();
        topic.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());
        // The first click after login collects, and a second click on the same screen removes the
        // collection again.
        topic.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏取消", toast());
    }

    @Test
    public void aTopicPageIsCollectedAndOpensAPicture() {
        // Only nid, title and newsurl are filled in; the URL points at the server's page for topic
        // 1009.
        NewsBean bean = new NewsBean();
        bean.setNid("1009");
        bean.setTitle("奋进新时代 建设新通辽");
        bean.setNewsurl(server.url() + "/page/subjects/1009.html");
        Intent intent = new Intent(App.getInstance(), ZhuantiActivityNew.class);
        intent.putExtra("newbean", bean);
        ZhuantiActivityNew page = AppRun.open(ZhuantiActivityNew.class, intent);
        android.webkit.WebView web = page.findViewById(R.id.myztwebview);
        // Robolectric's web view loads nothing but keeps the last URL passed to it, so this shows
        // the activity loaded the bean's newsurl unchanged.
        assertEquals(bean.getNewsurl(), web.getUrl());

        page.findViewById(R.id.img_collection).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AppRun.loginSeedUser();
        // Unlike the first test, the same page is clicked again after login, so this screen must
        // read the signed-in user at click time.
        page.findViewById(R.id.img_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());

        // What the page's picture tap calls through the bridge it is given.
        String img = server.url() + "/files/img/subject1009.png";
        ((ZhuantiActivityNew) shadowOf(web).getJavascriptInterface("imagelistner")).openImage(img);
        Activity picture = AppRun.next(page);
        assertTrue(picture instanceof ImgActivity);
        // The image URL handed to the bridge reaches ImgActivity unchanged in its imgurl extra.
        assertEquals(img, picture.getIntent().getStringExtra("imgurl"));
        picture.findViewById(R.id.touch_img_id).performClick();
        // Tapping the full-size image closes the picture screen.
        assertTrue(picture.isFinishing());
    }

    @Test
    public void aLongColumnAsksForAFailedPageAgainAndEndsAFailedRefresh() throws Exception {
        // The stand-in server's columns are shorter than a page of 15, so this one small server
        // answers the column: 15 rows, then a page 2 that fails once and then holds 3 rows.
        List<String> pages = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port on the loopback address, and a backlog of 0
        // takes the system default.
        HttpServer column = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        column.createContext("/jhxtapi/app/Subject/getColumnNewsPost", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The page key must start the body or follow an ampersand, so a key that merely ends
            // in "Page", such as curPage, is not taken for it.
            Matcher page = Pattern.compile("(?:^|&)Page=(\\d+)").matcher(body);
            if (!body.matches("(.*&)?cid=2199(&.*)?") || !page.find()) {     // left over from an earlier test
                // A request for another column, or one without a page number, gets a 404 with no
                // body (length -1).
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            int n = Integer.parseInt(page.group(1));
            // Every accepted request is recorded in order, the failing one included, so the test
            // can see that page 2 was asked for twice.
            pages.add(String.valueOf(n));
            StringBuilder rows = new StringBuilder();
            for (int i = 1; i <= (n == 1 ? 15 : 3); i++) {
                // Each row's nid is page times 100 plus its index, and its title names both: row 3
                // of page 2 gets nid 203 and the title "回顾2-3".
                rows.append(i > 1 ? "," : "").append("{\"nid\":\"").append(n * 100 + i).append("\",\"type\":\"1\",\"rtype\":\"1\",\"title\":\"回顾").append(n).append('-').append(i).append("\"}");
            }
            byte[] reply = ("{\"code\":\"200\",\"message\":\"成功\",\"data\":[" + rows + "]}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The first request for page 2 adds the first "2" to the list, so the frequency is 1
            // and it answers 500; the retry makes it 2 and gets 200. Page 1 always gets 200, and
            // the body is written either way.
            ex.sendResponseHeaders(n == 2 && Collections.frequency(pages, "2") == 1 ? 500 : 200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        column.start();
        // The app's requests go to this server through the StubServer property, which is set
        // before the detail screen is opened.
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:" + column.getAddress().getPort());
        // The cid must be 2199 to pass the handler's filter; the name extra is the column's title.
        Intent intent = new Intent(App.getInstance(), ZhuantiDetailActivity.class).putExtra("cid", "2199").putExtra("name", "回顾");
        ZhuantiDetailActivity detail = AppRun.open(ZhuantiDetailActivity.class, intent);
        View layout = detail.findViewById(R.id.swipe_layout);
        RecyclerView news = detail.findViewById(R.id.ptrlistview_activity_collection);
        // Fifteen items mean the whole of page 1 has arrived.
        await(() -> news.getAdapter().getItemCount() >= 15);
        // Each round scrolls to the last row and pushes the layout to load more: round one asks
        // for page 2 and gets the 500, round two asks again and gets 3 rows, and the assertion
        // below requires round three to send no request after that short page.
        for (int i = 0; i < 3; i++) {
            news.scrollToPosition(news.getAdapter().getItemCount() - 1);
            AppRun.settle(300);
            AppRun.push(layout);
            AppRun.settle();
        }
        assertEquals(Arrays.asList("1", "2", "2"), pages);
        assertTrue(find(news, "回顾2-3") != null);

        // stop(0) closes the server at once without waiting for open exchanges, so the refresh
        // below cannot get an answer.
        column.stop(0);     // the server can't be reached
        news.scrollToPosition(0);
        AppRun.settle(300);
        AppRun.pull(layout);
        AppRun.settle();
        // A translation back at 0 shows the pull's offset was undone, meaning the refresh ended
        // although its request failed.
        assertEquals(0f, news.getTranslationY(), 0f);
    }
}
