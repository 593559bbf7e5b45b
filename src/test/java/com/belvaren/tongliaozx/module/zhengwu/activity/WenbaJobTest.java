/*
 * Robolectric tests for the Q&A area, reached either from the home feed's 问吧 entry or from the 我的
 * tab. openWenbaList and openMyTopics each build a fresh main screen and return the list they
 * open. row climbs from a found text view to its clickable list row. picture writes small PNG
 * files that stand in as a picked and a cropped cover. get fetches a topic page straight from the
 * AppProcess server so a posted comment can be confirmed there.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/** Q&A topics (read, comment, like); posting a topic; the Q&A square; my topics. */
@RunWith(RobolectricTestRunner.class)
public class WenbaJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** The home feed's 问吧 entry opens the open topics; a topic opens, takes a comment and a like. */
    @Test
    public void topicsFromTheHomeFeedCommentAndLike() throws IOException {
        // Logging in first means the detail page's address carries the seed user's id.
        AppRun.loginSeedUser();
        Activity list = openWenbaList();
        View rows = list.findViewById(R.id.recycler_list_id);
        assertNotNull(find(rows, "通辽哪里的羊肉最好吃？"));
        assertNotNull(find(rows, "大青沟什么季节去最好？"));
        assertNull("a topic under review stays out", find(rows, "小区停车难怎么办？"));

        // row climbs from the title text to the clickable row, since the text view itself is not
        // what the list listens on.
        row(find(rows, "通辽哪里的羊肉最好吃？")).performClick();
        Activity detail = AppRun.next(list);
        assertEquals(WenBaDetailActivity.class, detail.getClass());
        assertEquals("提问", ((TextView) detail.findViewById(R.id.tv_replay_id)).getText().toString());
        String url = ((WebView) detail.findViewById(R.id.webiew_id)).getUrl();
        // The page address holds the topic id, the user id 1 and a device part.
        assertTrue(url, url.contains("/page/wenba/1.html/uid/1/device/"));
        // A phone link tapped in the topic goes to the phone's dialer; the page stays.
        android.webkit.WebView inner = AppRun.views(detail.findViewById(R.id.webiew_id), android.webkit.WebView.class).get(0);
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "tel:04758888888"));
        // Here the dialer intent is checked too: its data is the tapped tel: link.
        assertEquals("tel:04758888888", shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals(url, ((WebView) detail.findViewById(R.id.webiew_id)).getUrl());

        AppRun.click(detail, R.id.ll_id_2);
        // The reply box appears as a popup window, read from the application shadow rather than
        // from the activity.
        View input = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        input.findViewById(R.id.zq_reply_tv_send).performClick();   // nothing written
        AppRun.settle(200);
        assertEquals("输入内容不能为空", toast());
        ((EditText) input.findViewById(R.id.zq_reply_et_content)).setText("科左中旗的也不错");
        input.findViewById(R.id.zq_reply_tv_send).performClick();
        AppRun.settle();
        assertEquals("您的话题已成功提交，请刷新查看", toast());
        // Fetches the topic page over HTTP, so the comment is proven stored on the server, not
        // only acknowledged by the toast.
        assertTrue(get(url).contains("科左中旗的也不错"));

        detail.findViewById(R.id.ll_id_3).performClick();
        AppRun.settle();
        assertEquals("点赞成功", toast());
    }

    /** 我要提问 in the topic list: a topic needs a cover, which is picked and cropped, then goes for review. */
    @Test
    public void postATopicWithACover() throws IOException {
        AppRun.loginSeedUser();
        Activity list = openWenbaList();
        AppRun.click(list, R.id.ll_3_id);
        Activity send = AppRun.next(list);
        assertEquals(SendQuestionActivity.class, send.getClass());
        ((EditText) send.findViewById(R.id.et_title_id)).setText("科尔沁区哪里可以学游泳？");
        ((EditText) send.findViewById(R.id.et_content_id)).setText("想给孩子报个暑期班。");
        AppRun.click(send, R.id.tv_commit_id);
        // Title and content alone are refused; a cover must be picked first.
        assertEquals("请选择封面图片", toast());

        AppRun.click(send, R.id.ll_type_id);
        // The column picker is an AlertDialog list; clicking position 0 picks its first column.
        ListView columns = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        columns.performItemClick(columns.getChildAt(0), 0, 0);
        assertEquals("问答达人", ((TextView) send.findViewById(R.id.tv_type)).getText().toString());

        AppRun.click(send, R.id.img_update_id);
        // Only the album's start is checked; its screen is not driven.
        assertTrue(AppRun.next(send) instanceof AlbumActivity);   // the album opens; its choice is answered below
        AlbumFile picked = new AlbumFile();
        picked.setPath(picture("pool.png").getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        // Calls the album's static result callback with one image, as the album would; the send
        // screen reacts by starting the crop for a result.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));   // the album's choice
        // The for-result record keeps the crop intent, and receiveResult uses it to route the
        // result back to the matching request.
        ShadowActivity.IntentForResult crop = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(DurbanActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop result lists the cropped file under the extra key written here as a literal
        // string.
        Intent cropped = new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST",
                new ArrayList<>(Collections.singletonList(picture("pool_cropped.png").getPath())));
        shadowOf(send).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        AppRun.click(send, R.id.tv_commit_id);
        AppRun.settle();
        assertEquals("提交成功，请耐心等待审核", toast());
        // A successful post closes the send screen, and the topic then appears in my topics
        // although it is still under review.
        assertTrue(send.isFinishing());
        Activity mine = openMyTopics();
        assertNotNull(find(mine.findViewById(R.id.recycler_list_id), "科尔沁区哪里可以学游泳？"));
    }

    /** The Q&A square from the topic list; its topics open for answers, which need a login. */
    @Test
    public void squareTopicsOpenAndAnsweringNeedsLogin() {
        // No login here: the square and its topics open for a guest, while liking and answering
        // are gated.
        Activity list = openWenbaList();
        AppRun.click(list, R.id.ll_2_id);
        Activity square = AppRun.next(list);
        assertEquals(WenDaguangchangActivity.class, square.getClass());
        View rows = square.findViewById(R.id.recycler_list_id);
        assertNotNull(find(rows, "孩子入学需要准备哪些材料？"));
        assertNotNull(find(rows, "公积金怎么线上提取？"));
        // The square and the topic list hold different topics.
        assertNull(find(rows, "通辽哪里的羊肉最好吃？"));

        row(find(rows, "公积金怎么线上提取？")).performClick();
        Activity detail = AppRun.next(square);
        // The detail button reads 答题 from the square, 提问 from the topic list and 回复 from my
        // topics.
        assertEquals("答题", ((TextView) detail.findViewById(R.id.tv_replay_id)).getText().toString());
        AppRun.click(detail, R.id.ll_id_3);
        assertEquals("请登录", toast());
        // Liking as a guest only shows a toast, but answering starts the login screen.
        AppRun.click(detail, R.id.ll_id_2);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** 我的话题 asks for a login, then lists my topics, also those under review, and opens one. */
    @Test
    public void myTopicsNeedLoginAndOpen() {
        MainActivity main = openMainOnChannel("推荐");
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.rl_huati_id);
        assertEquals("请登录", toast());
        // As a guest the 我的话题 entry only shows a toast and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        AppRun.loginSeedUser();
        Activity mine = openMyTopics();
        View rows = mine.findViewById(R.id.recycler_list_id);
        // My topics include the topic kept out of the open list and leave out one the open list
        // shows.
        assertNotNull(find(rows, "小区停车难怎么办？"));
        assertNull(find(rows, "通辽哪里的羊肉最好吃？"));
        row(find(rows, "小区停车难怎么办？")).performClick();
        Activity detail = AppRun.next(mine);
        assertEquals("回复", ((TextView) detail.findViewById(R.id.tv_replay_id)).getText().toString());
    }

    /** 我的 → 我的话题, from a fresh main screen. */
    public static Activity openMyTopics() {
        MainActivity main = openMainOnChannel("推荐");
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.rl_huati_id);
        Activity mine = AppRun.next(main);
        assertEquals(WenDaWodeActivity.class, mine.getClass());
        return mine;
    }

    private static File picture(String name) throws IOException {
        // A 64×36 bitmap filled with one colour; PNG is lossless, so the quality 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 144, 200));
        // Written to the app cache directory by name, so a repeated name overwrites the earlier
        // file.
        File file = new File(App.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The home feed (推荐) with its 问吧 entry tapped: the topic list it opens. */
    private static Activity openWenbaList() {
        MainActivity main = openMainOnChannel("推荐");
        RecyclerView feed = page(main).findViewById(R.id.recycler_newslist_id);
        View entry = null;
        // RecyclerView only has views for rows that are laid out, so the feed is scrolled one item
        // at a time until the 问吧 text is found or the items run out, in which case assertNotNull
        // fails.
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
        // Climbs parents until the view with id rl_id; a view outside any such row reaches the
        // root, whose parent is not a View, and the cast throws.
        while (v.getId() != R.id.rl_id) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes the whole stream one token; an empty body has no token and
            // returns "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
