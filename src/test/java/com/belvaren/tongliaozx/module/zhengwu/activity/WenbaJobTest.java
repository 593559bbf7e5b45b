package com.belvaren.tongliaozx.module.zhengwu.activity;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.find;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StubServer;

/** Jobs 33 (Q&A topics: read, comment, like), 34 (post a topic), 35 (the Q&A square), 36 (my topics). */
@RunWith(RobolectricTestRunner.class)
public class WenbaJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 33: the home feed's 问吧 entry opens the open topics; a topic opens, takes a comment and a like. */
    @Test
    public void topicsFromTheHomeFeedCommentAndLike() throws IOException {
        AppRun.loginSeedUser();
        Activity list = openWenbaList();
        View rows = list.findViewById(R.id.recycler_list_id);
        assertNotNull(find(rows, "通辽哪里的羊肉最好吃？"));
        assertNotNull(find(rows, "大青沟什么季节去最好？"));
        assertNull("a topic under review stays out", find(rows, "小区停车难怎么办？"));

        row(find(rows, "通辽哪里的羊肉最好吃？")).performClick();
        Activity detail = AppRun.next(list);
        assertEquals(WenBaDetailActivity.class, detail.getClass());
        assertEquals("提问", ((TextView) detail.findViewById(R.id.tv_replay_id)).getText().toString());
        String url = ((WebView) detail.findViewById(R.id.webiew_id)).getUrl();
        assertTrue(url, url.contains("/page/wenba/1.html/uid/1/device/"));

        AppRun.click(detail, R.id.ll_id_2);
        View input = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        input.findViewById(R.id.zq_reply_tv_send).performClick();   // nothing written
        AppRun.settle(200);
        assertEquals("输入内容不能为空", toast());
        ((EditText) input.findViewById(R.id.zq_reply_et_content)).setText("科左中旗的也不错");
        input.findViewById(R.id.zq_reply_tv_send).performClick();
        AppRun.settle();
        assertEquals("您的话题已成功提交，请刷新查看", toast());
        assertTrue(get(url).contains("科左中旗的也不错"));

        detail.findViewById(R.id.ll_id_3).performClick();
        AppRun.settle();
        assertEquals("点赞成功", toast());
    }

    /** The home feed (推荐) with its 问吧 entry tapped: the topic list it opens. */
    private static Activity openWenbaList() {
        MainActivity main = openMainOnChannel("推荐");
        RecyclerView feed = page(main).findViewById(R.id.recycler_newslist_id);
        View entry = null;
        for (int i = 0; entry == null && i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            AppRun.settle(100);
            entry = find(feed, "问吧");
        }
        assertNotNull(entry);
        ((View) entry.getParent()).performClick();
        Activity list = AppRun.next(main);
        assertEquals(WenBaListActivity.class, list.getClass());
        return list;
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        while (v.getId() != R.id.rl_id) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
