/*
 * Tests the news article screens end to end in a Robolectric process against a local server.
 * Articles are reached the way a reader reaches them. openFromFeed scans the main screen's feed
 * lists for a NewsBean by nid and taps its laid-out row, and openFromDynamics taps an
 * original-link on user 3's page. Each test then reads counts, lists and web page addresses on the
 * opened screen. Several tests check the server's record through serverGet afterward. Tests that
 * comment, like, collect or share call loginSeedUser first; those that test the logged-out path
 * don't.
 */
package com.belvaren.tongliaozx.module.news.activity;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.texts;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static com.belvaren.tongliaozx.testing.AppRun.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.custorm.ChangeTextFontSizeDialog;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.SearchHisBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.personal.acticity.CollectionActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.personal.acticity.PersonPageActivity;
import com.belvaren.tongliaozx.module.zhuantiyueyang.ZhuantiActivity_Yueyang_New;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The news articles: from a feed item of the first tab to the article
 * screens, and what a reader does there.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsArticleJobsTest {

    /**
     * Each test gets its own rule instance; serverGet builds addresses from its url().
     */
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * Runs before each test; here only the InitService's create step runs, without handleIntent.
     */
    @Before
    public void setUp() {
        // What the launcher's InitService stores on a first start (the feed reads it).
        Robolectric.buildIntentService(InitService.class).create();
    }

    // ---- helpers ----

    /** Opens the main screen and taps the feed item with the given nid on its first tab. */
    private static Activity openFromFeed(String nid) {
        // Opens a new main screen on each call, so the second call in a test reads the feed again.
        MainActivity main = AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        // Up to 50 rounds, each ending in a 100 settle, before giving up: the feed's lists fill
        // only as their requests answer.
        for (int wait = 0; wait < 50; wait++) {
            for (RecyclerView list : views(main.getWindow().getDecorView(), RecyclerView.class)) {
                // Only BaseQuickAdapter lists are searched, since their data can be read item by
                // item.
                if (!(list.getAdapter() instanceof BaseQuickAdapter)) continue;
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    Object item = adapter.getData().get(i);
                    // The data index of the matching NewsBean is the lowest adapter position the
                    // row can have.
                    if (!(item instanceof NewsBean) || !nid.equals(((NewsBean) item).getNid())) continue;
                    // The row sits after the list's headers: the first laid-out row with its title.
                    for (int at = i; at < adapter.getItemCount(); at++) {
                        // Adapter positions run ahead of data indexes by the list's header count,
                        // so positions from i upward are scrolled into view until one shows this
                        // title. For example, with one header, data index 3 is found at position
                        // 4.
                        list.scrollToPosition(at);
                        AppRun.settle(50);
                        // A position not laid out yields no holder, which counts as no match and
                        // moves on.
                        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
                        TextView title = holder == null ? null : holder.itemView.findViewById(R.id.newsitem_title);
                        if (title != null && title.getText().toString().equals(((NewsBean) item).getTitle())) {
                            // The tap goes to newsItem_root, the row's clickable root, and the
                            // screen it starts is returned.
                            holder.itemView.findViewById(R.id.newsItem_root).performClick();
                            AppRun.settle(100);
                            return AppRun.next(main);
                        }
                    }
                }
            }
            // No match this round: wait and scan all lists again.
            AppRun.settle(100);   // the feed's requests still coming in
        }
        throw new AssertionError("feed has no item " + nid);
    }

    /** The platform web view of a page (the X5 stand-in holds one). */
    static WebView page(View root) {
        // Takes the first WebView found under root; the tests pass roots that hold only the
        // article's page.
        return views(root, WebView.class).get(0);
    }

    /** A feed item opens the article, its page, counts, related news and comments. */
    @Test
    public void readAnArticleFromTheFeed() {
        Activity detail = openFromFeed("1001");
        assertTrue(detail instanceof NewsDetailActivity);
        WebView page = page(detail.getWindow().getDecorView());
        // The article page is loaded from an address ending in its page id.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/991001.html"));
        // Counts come from the article's detail reply: three comments and fourteen praises.
        assertEquals("3", text(detail, R.id.comment_number_tx));
        assertEquals("14", text(detail, R.id.praise_number_tx));
        assertTrue(listTitles(detail, R.id.rv_news_id).contains("科尔沁草原迎来最美季节"));
        RecyclerView list = detail.findViewById(R.id.rv_news_id);
        // Scrolls to the end of rv_news_id so the comment rows at its end are bound before their
        // text is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle(300);
        assertTrue(texts(detail.getWindow().getDecorView()).toString(), texts(detail.getWindow().getDecorView()).contains("希望早日建成投用。"));

        // A reader who isn't logged in is sent to log in before writing a comment.
        AppRun.click(detail, R.id.img_back);
        // Logged out, tapping img_back must start the login screen.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    /** A web-page item opens its page; a link in it to another article opens that article. */
    @Test
    public void webPageArticleAndALinkToAnotherArticle() {
        // A web-page item opens NewsHtmlActivity, not NewsDetailActivity.
        Activity html = openFromFeed("1007");
        assertTrue(html instanceof NewsHtmlActivity);
        WebView page = page(html.findViewById(R.id.webview_id));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/991007.html"));
        // The page's WebViewClient is called directly to decide navigations, as a tap inside the
        // page would.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The H5 page's own first navigation stays in the page, a tapped article link opens that article.
        assertFalse(client.shouldOverrideUrlLoading(page, url + "#start"));
        // Swapping the page id makes a link to another article. The client claims it by returning
        // true, and the started NewsDetailActivity's newbean extra carries nid 1002.
        String link = url.replace("991007", "991002");
        assertTrue(client.shouldOverrideUrlLoading(page, link));
        AppRun.settle();
        Activity other = AppRun.next(html);
        assertTrue(other instanceof NewsDetailActivity);
        assertEquals("1002", ((NewsBean) other.getIntent().getSerializableExtra("newbean")).getNid());

        // Not logged in: collecting asks for the login first.
        AppRun.click(html, R.id.ll_newdetail_collect);
        // Logged out, the collect button sends the reader to the login screen.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(html).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo-gallery item opens its gallery page; a logged-in reader collects it. */
    @Test
    public void photoGalleryArticle() {
        AppRun.loginSeedUser();
        Activity album = openFromFeed("1003");
        assertTrue(album instanceof NewsHtmlActivityForAlbum);
        WebView page = page(album.findViewById(R.id.webview_id));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/991003.html"));
        // Counts for the album come from its detail reply: one comment, no collections yet.
        assertEquals("1", text(album, R.id.comment_number_tx));
        assertEquals("0", text(album, R.id.collection_number_tx));
        AppRun.click(album, R.id.ll_newdetail_collect);
        assertEquals("收藏成功", toast());
        assertEquals("1", text(album, R.id.collection_number_tx));
        // The server's favorite list for uid 1 must now hold the album's title, so the collect
        // reached the server.
        assertTrue(serverGet("/jhxtapi/app/Favorite/getFavoriteList?uid=1").contains("图集：通辽春耕备耕忙"));
    }

    /** The page's read-aloud link reads the article out through the speech engine. */
    @Test
    public void readAnArticleAloud() throws Exception {
        Activity detail = openFromFeed("1001");
        WebView page = page(detail.getWindow().getDecorView());
        // Fetches the object registered as the page's imagelistner interface and calls playContent
        // by reflection, as the page's link would.
        Object pageApp = shadowOf(page).getJavascriptInterface("imagelistner");
        pageApp.getClass().getMethod("playContent").invoke(pageApp);    // the page's 朗读 link
        // Idles the main looper so the work posted by playContent runs before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通辽市召开全市重点项目推进会", text(detail, R.id.tv_title_id));
        // The speech stand-in's platform engine answers that it is ready, then speaks.
        ShadowTextToSpeech engine = shadowOf(speechEngine());
        // The init callback is fired by hand with SUCCESS; what was spoken is read only after
        // this.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppRun.settle(300);
        // Spoken chunks are joined; the text must begin with the article body and hold no <p>, so
        // the HTML is stripped before speaking.
        String spoken = String.join("", engine.getSpokenTextList());
        assertTrue(spoken, spoken.startsWith("会议要求加快推进重点项目建设"));
        assertFalse(spoken.contains("<p>"));
        // Read to the end: the player bar closes and the page is told.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_id).getVisibility());
        // At the end the player bar is hidden and the page's last load is the playend() call.
        assertEquals("javascript:playend()", shadowOf(page).getLastLoadedUrl());
    }

    /** The platform engine behind the speech stand-in (one per process, like the synthesizer). */
    private static TextToSpeech speechEngine() throws Exception {
        Object synthesizer = com.iflytek.cloud.SpeechSynthesizer.createSynthesizer(App.getInstance(), null);
        // Reads the synthesizer's private tts field by reflection, so this helper depends on that
        // field's name and type.
        Field f = synthesizer.getClass().getDeclaredField("tts");
        f.setAccessible(true);
        return (TextToSpeech) f.get(synthesizer);
    }

    /** The text-size dialog sets the article's text size and keeps it for the next one. */
    @Test
    public void changeTheTextSize() {
        Activity detail = openFromFeed("1001");
        AppRun.click(detail, R.id.ll_newsdetail_textfont);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChangeTextFontSizeDialog);
        SeekBar bar = dialog.findViewById(R.id.textfont_seekbar);
        // 73 is set, then the stop-tracking callback runs as on release. The bar snaps to 80, the
        // stored size becomes 20 and the web view's text zoom 130.
        bar.setProgress(73);
        ((ChangeTextFontSizeDialog) dialog).onStopTrackingTouch(bar);    // the finger lets go
        AppRun.settle(200);
        assertEquals(80, bar.getProgress());
        assertEquals(20, SPUtil.getInstance().getNewsDetailTextSize());
        WebView page = page(detail.getWindow().getDecorView());
        assertEquals(130, page.getSettings().getTextZoom());

        // A second article opened afterward starts at zoom 130, taken from the stored size.
        Activity next = openFromFeed("1002");
        WebView nextPage = page(next.getWindow().getDecorView());
        assertEquals(130, nextPage.getSettings().getTextZoom());
    }

    /** Comment from the article's input and on the comment list; an empty comment is refused. */
    @Test
    public void commentOnAnArticle() {
        AppRun.loginSeedUser();
        Activity detail = openFromFeed("1001");
        AppRun.click(detail, R.id.img_back);
        // The comment input is a popup; the application's latest popup is the one just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.zq_reply_et_content)).setText("支持重点项目建设");
        pop.getContentView().findViewById(R.id.zq_reply_tv_send).performClick();
        AppRun.settle();
        // Sending from the popup raises the count from 3 to 4.
        assertEquals("4", text(detail, R.id.comment_number_tx));

        AppRun.click(detail, R.id.ll_newdetail_comments);
        Activity comments = AppRun.next(detail);
        assertTrue(comments instanceof CommentActivity);
        // The new comment comes first, then the article's two earlier comments, newest first.
        assertEquals(Arrays.asList("支持重点项目建设", "项目建设加油！", "希望早日建成投用。"), commentTexts(comments));
        ((EditText) comments.findViewById(R.id.et_send)).setText("期待早日完工");
        AppRun.click(comments, R.id.tv_send);
        assertEquals("评论成功", toast());
        assertEquals("期待早日完工", commentTexts(comments).get(0));
        assertTrue(serverGet("/jhxtapi/app/Comment/lists?nid=1001").contains("期待早日完工"));

        // Sent with nothing typed: refused, and the list stays at four.
        AppRun.click(comments, R.id.tv_send);   // nothing typed
        assertEquals("请填写评论内容", toast());
        assertEquals(4, commentTexts(comments).size());
    }

    /** A long comment list shows each next page below the last when scrolled to its end. */
    @Test
    public void commentListLoadsItsNextPages() {
        AppRun.loginSeedUser();
        // Thirty comments by uid 2 are added through the submit call before the article opens, for
        // 32 in all with the two earlier ones.
        for (int i = 1; i <= 30; i++) serverGet("/jhxtapi/app/Comment/submit?nid=1001&uid=2&content=comment" + i);
        Activity detail = openFromFeed("1001");
        AppRun.click(detail, R.id.ll_newdetail_comments);
        Activity comments = AppRun.next(detail);
        // The first page holds 15 comments.
        assertEquals(15, commentTexts(comments).size());
        // Each scroll to the end loads one more page: 15 to 30, then 30 to 32.
        for (int size : new int[]{30, 32}) {
            ((RecyclerView) comments.findViewById(R.id.ptrlistview_activity_collection)).scrollBy(0, 100000);
            AppRun.settle();
            assertEquals(size, commentTexts(comments).size());
        }
        // Index 31, the last of 32, is the oldest comment, so pages arrive in order without gaps.
        assertEquals("希望早日建成投用。", commentTexts(comments).get(31));
    }

    /**
     * Reads the adapter's data, not its views, so rows scrolled out of view still count.
     */
    private static List<String> commentTexts(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView list = a.findViewById(R.id.ptrlistview_activity_collection);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((CommBean) o).getContent());
        return out;
    }

    /** Open a comment, praise it once, reply to it; copy and report a commenter. */
    @Test
    public void replyToPraiseAndReportAComment() {
        AppRun.loginSeedUser();
        Activity detail = openFromFeed("1001");
        AppRun.click(detail, R.id.ll_newdetail_comments);
        Activity comments = AppRun.next(detail);
        View row = commentRow(comments, "希望早日建成投用。");
        // Tapping a row's item_comm opens that comment's detail screen with its replies.
        row.findViewById(R.id.item_comm).performClick();
        AppRun.settle(200);
        Activity one = AppRun.next(comments);
        assertTrue(one instanceof CommentDetailActivity);
        assertEquals("希望早日建成投用。", text(one, R.id.tv_content_comm));
        assertEquals(Arrays.asList("同感，期待！"), replies(one));

        // The first praise raises the count to 1.
        AppRun.click(one, R.id.ll_dianzan);
        assertEquals("1", text(one, R.id.tv_dianzan_comm));
        // A second praise is refused with a toast and the count stays at 1.
        AppRun.click(one, R.id.ll_dianzan);
        assertEquals("您已经赞过了", toast());

        // The send button stays disabled until the reply field has text.
        assertFalse(one.findViewById(R.id.fabu_bu).isEnabled());
        ((EditText) one.findViewById(R.id.fabu_edit)).setText("一起期待");
        AppRun.click(one, R.id.fabu_bu);
        assertEquals("评论成功", toast());
        assertTrue(replies(one).toString(), replies(one).contains("一起期待"));

        // Long press on a comment: copy its text, then report its writer.
        TextView content = commentRow(comments, "项目建设加油！").findViewById(R.id.tv_content_comm);
        // The long press is on the comment list screen opened earlier, which stays usable while
        // the detail screen is open.
        content.performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("项目建设加油！", clip.getText().toString());
        content.performLongClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_report).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The report picker is confirmed with 确定 without choosing anything else.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        AppRun.settle();
        assertEquals("举报成功，我们会尽快处理", toast());
    }

    /** For a guest: tapping a reply makes it the target; praising the comment asks for the login. */
    @Test
    public void guestTapsAReplyAndThePraiseOfAComment() {
        Activity detail = openFromFeed("1001");
        RecyclerView list = detail.findViewById(R.id.rv_news_id);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle(300);
        AppRun.row(detail.getWindow().getDecorView(), "希望早日建成投用。", R.id.item_comm).performClick();
        AppRun.settle(200);
        Activity one = AppRun.next(detail);
        ((RecyclerView) one.findViewById(R.id.reply_list)).getChildAt(0).performClick();
        // Tapping the first reply sets the input hint to answer that reply's author.
        assertEquals("回复：通辽市民", ((EditText) one.findViewById(R.id.fabu_edit)).getHint().toString());
        AppRun.click(one, R.id.ll_dianzan);
        assertEquals("请先登录", toast());
        // Logged out, the praise is refused and the count stays at 0.
        assertEquals("0", text(one, R.id.tv_dianzan_comm));
    }

    /**
     * Checks only laid-out children, so the row must be on screen; otherwise the test fails here.
     */
    private static View commentRow(Activity a, String content) {
        RecyclerView list = a.findViewById(R.id.ptrlistview_activity_collection);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_content_comm);
            if (t != null && content.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no comment row " + content);
    }

    /**
     * Like commentTexts, reads the reply list's adapter data rather than its views.
     */
    private static List<String> replies(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView list = a.findViewById(R.id.reply_list);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((CommBean) o).getContent());
        return out;
    }

    /** Like an article once; a second like is refused; logged out it asks for the login. */
    @Test
    public void likeAnArticle() {
        Activity guest = openFromFeed("1001");
        AppRun.click(guest, R.id.ll_newdetail_praise);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        Activity detail = openFromFeed("1001");
        // Logged in, one praise raises the count from 14 to 15.
        AppRun.click(detail, R.id.ll_newdetail_praise);
        assertEquals("15", text(detail, R.id.praise_number_tx));
        // The server's article detail for uid 1 must now mark it as praised.
        assertTrue(serverGet("/news/newsinfo?nid=1001&uid=1").contains("\"ispraise\":\"1\""));
        AppRun.click(detail, R.id.ll_newdetail_praise);
        assertEquals("您已经赞过了", toast());
        assertEquals("15", text(detail, R.id.praise_number_tx));
    }

    /** Collect an article, find it under 我的 → 收藏, un-collect it and it is gone. */
    @Test
    public void collectAnArticleAndSeeItUnderMyCollections() {
        AppRun.loginSeedUser();
        Activity detail = openFromFeed("1001");
        AppRun.click(detail, R.id.ll_newdetail_collect);
        assertEquals("收藏成功", toast());
        assertEquals("1", text(detail, R.id.collection_number_tx));

        Activity collections = myCollections();
        List<String> mine = listTitles(collections, R.id.ptrlistview_activity_collection);
        assertTrue(mine.toString(), mine.contains("通辽市召开全市重点项目推进会"));
        assertTrue(mine.toString(), mine.contains("科尔沁草原迎来最美季节"));
        AppRun.row(collections.findViewById(R.id.ptrlistview_activity_collection), "科尔沁草原迎来最美季节", R.id.newsItem_root).performClick();
        AppRun.settle(200);
        Activity again = AppRun.next(collections);
        assertTrue(again instanceof NewsDetailActivity);
        assertEquals("1002", ((NewsBean) again.getIntent().getSerializableExtra("newbean")).getNid());

        // Un-collects on the first article screen, still open; the count drops back to 0.
        AppRun.click(detail, R.id.ll_newdetail_collect);
        assertEquals("收藏取消", toast());
        assertEquals("0", text(detail, R.id.collection_number_tx));
        // A collection list opened again must no longer hold the un-collected article.
        assertFalse(listTitles(myCollections(), R.id.ptrlistview_activity_collection).contains("通辽市召开全市重点项目推进会"));
    }

    /** A collection list longer than two pages loads every page as the user scrolls on. */
    @Test
    public void myCollectionsLoadPageAfterPage() {
        AppRun.loginSeedUser();
        // With the seeded 1002 the user holds 31 collections: pages of 15, 15 and 1.
        for (String nid : ("1001 1003 1004 1005 1006 1007 1008 1009 1010 1011 1012 1101 1102 1103 2001 2002 2003 "
                + "1901 1902 1903 1904 1905 1906 1907 1911 1912 1913 1921 1922 1923").split(" ")) {
            // Each call adds one collection for uid 1 straight on the server, before the list is
            // opened.
            serverGet("/jhxtapi/app/Favorite/setFavorite?typeid=" + nid + "&uid=1");
        }
        RecyclerView list = myCollections().findViewById(R.id.ptrlistview_activity_collection);
        // Three scrolls to the current end give both later pages room to load; the data must then
        // hold all 31.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.settle(300);
        }
        assertEquals(31, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** 我的 → 收藏. */
    private static Activity myCollections() {
        MainActivity main = AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.collection_usercenter_main);
        Activity collections = AppRun.next(main);
        assertTrue(collections instanceof CollectionActivity);
        return collections;
    }

    /** Share an article to WeChat: the share sheet gets its title and link, the server counts it. */
    @Test
    public void shareAnArticle() {
        AppRun.loginSeedUser();
        Activity detail = openFromFeed("1001");
        AppRun.click(detail, R.id.ll_newdetail_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        sheet.findViewById(R.id.ll_wxhy).performClick();
        AppRun.settle();
        // The share leaves as a chooser wrapping a send intent. Its EXTRA_TEXT starts with the
        // title and ends with the article link carrying /uid/1.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("通辽市召开全市重点项目推进会"));
        assertTrue(shared, shared.endsWith("/991001.html/uid/1"));
        assertEquals("分享成功", toast());
        assertFalse(sheet.isShowing());
        // The server's article detail must count the share once.
        assertTrue(serverGet("/news/newsinfo?nid=1001").contains("\"sharecount\":\"1\""));
    }

    /** Search from the top bar; the query is kept in the history and runs again from it. */
    @Test
    public void searchNewsWithHistory() {
        // Clears saved history first, so the history list depends only on this test's queries.
        DataSupport.deleteAll(SearchHisBean.class);
        MainActivity main = AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        AppRun.click(main, R.id.news_search);
        Activity search = AppRun.next(main);
        assertTrue(search instanceof SearchActivity);
        AppRun.click(search, R.id.search_ll);
        // An empty query is refused with a toast, before any search.
        assertEquals("请输入内容", toast());

        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("高铁");
        AppRun.click(search, R.id.search_ll);
        assertEquals(Arrays.asList("通辽至北京高铁运行图调整"), resultTitles(search));

        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("火星");
        AppRun.click(search, R.id.search_ll);
        assertEquals("无内容", toast());
        assertTrue(search.findViewById(R.id.search_none_tv).isShown());

        Activity again = AppRun.open(SearchActivity.class, new Intent(App.getInstance(), SearchActivity.class));
        RecyclerView history = again.findViewById(R.id.recy_history_id);
        // History lists the newest query first, and a query with no hits is kept too.
        assertEquals(Arrays.asList("火星", "高铁"), texts(history));
        // Tapping a history entry runs that query again on the new screen.
        find(history, "高铁").performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("通辽至北京高铁运行图调整"), resultTitles(again));
        AppRun.click(again, R.id.img_clear_id);
        // Clearing history empties the stored SearchHisBean rows too, not only the list on screen.
        assertEquals(0, DataSupport.findAll(SearchHisBean.class).size());
    }

    /** A page of results that failed to load comes on the retry, and not the page after it. */
    @Test
    public void aFailedPageOfResultsComesOnTheRetry() {
        Activity search = AppRun.open(SearchActivity.class, new Intent(App.getInstance(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("通辽");
        AppRun.click(search, R.id.search_ll);
        assertEquals(15, resultTitles(search).size());

        RecyclerView list = search.findViewById(R.id.recycler_newslist_id);
        // Only the load started by this scroll sees the unreachable address; the right one is set
        // back before the retry.
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");     // the server can't be reached
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle();
        System.setProperty(StubServer.PROPERTY, server.url());
        find(list, "加载失败，点击重试").performClick();
        AppRun.settle();
        // Index 15 is the first item of the second page, so the retry brings the page that failed
        // rather than the one after it.
        assertEquals("通辽城市服务频道", resultTitles(search).get(15));
    }

    /**
     * Reads the result list's adapter data; every item there is a NewsBean.
     */
    private static List<String> resultTitles(Activity search) {
        RecyclerView list = search.findViewById(R.id.recycler_newslist_id);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((NewsBean) o).getTitle());
        return out;
    }

    // ---- from a user's page, the things he commented on ----

    /** Opens the page of user 3 as a comment's author link does, and taps the original of one of his comments. */
    private static Activity openFromDynamics(String title) {
        // uid 3 is passed as the extra a comment's author link uses, so the page lists that user's
        // comments.
        Intent intent = new Intent(App.getInstance(), PersonPageActivity.class);
        intent.putExtra("uid", "3");
        Activity person = AppRun.open(PersonPageActivity.class, intent);
        RecyclerView list = person.findViewById(R.id.recycler_person);
        // Each position is scrolled into view before its holder is read, since only laid-out rows
        // have one.
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            AppRun.settle(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
            TextView original = holder == null ? null : holder.itemView.findViewById(R.id.tv_title);
            // The original's title is shown with 原文： in front, so the match adds that prefix.
            if (original != null && original.getText().toString().equals("原文：" + title)) {
                original.performClick();
                AppRun.settle(200);
                return AppRun.next(person);
            }
        }
        throw new AssertionError("no dynamic on " + title);
    }

    /** A video item opens the video screen with its page and counts; a like counts on the server. */
    @Test
    public void watchAVideoItem() {
        AppRun.loginSeedUser();
        Activity video = openFromDynamics("航拍通辽城区新貌");
        assertTrue(video instanceof NewsVideoActivity_H5);
        WebView page = page(video.findViewById(R.id.newspaper_main_webview));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/page/videos/4001.html"));
        assertEquals("1", text(video, R.id.comment_number_tx));
        AppRun.click(video, R.id.ll_newdetail_praise);
        assertEquals("1", text(video, R.id.praise_number_tx));
        // The collect icon's pixel at (14,14) must not be white.
        android.graphics.Bitmap collect = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) video.findViewById(R.id.video_collect_iv)).getDrawable()).getBitmap();
        assertTrue(collect.getPixel(14, 14) != android.graphics.Color.WHITE);     // shows on the light screen
        AppRun.click(video, R.id.video_collect_ll);
        assertEquals("收藏成功", toast());
        assertTrue(serverGet("/jhxtapi/app/Favorite/getFavoriteList?uid=1").contains("航拍通辽城区新貌"));
    }

    /** A topic opens with its header and first column; another column label switches the list; collect it. */
    @Test
    public void readASpecialTopic() {
        AppRun.loginSeedUser();
        Activity topic = openFromDynamics("专题：第十届草原文化节");
        assertTrue(topic instanceof ZhuantiActivity_Yueyang_New);
        assertEquals("第十届草原文化节", text(topic, R.id.zhuanti_top_title));
        assertEquals(Arrays.asList("文化节：开幕式精彩纷呈"), listTitles(topic, R.id.rv_id));
        // Tapping another column label in zhuanti_label switches the list to that column's items.
        find(topic.findViewById(R.id.zhuanti_label), "赛事").performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("文化节：那达慕赛马决赛"), listTitles(topic, R.id.rv_id));

        AppRun.click(topic, R.id.ll_newdetail_collection);
        assertEquals("收藏成功", toast());
        assertTrue(serverGet("/jhxtapi/app/Favorite/getFavoriteList?uid=1").contains("专题：第十届草原文化节"));

        AppRun.row(topic.findViewById(R.id.rv_id), "文化节：那达慕赛马决赛", R.id.newsItem_root).performClick();
        AppRun.settle(200);
        Activity article = AppRun.next(topic);
        assertTrue(article instanceof NewsDetailActivity);
        // The article opened from the topic carries nid 1806 in its newbean extra.
        assertEquals("1806", ((NewsBean) article.getIntent().getSerializableExtra("newbean")).getNid());
    }

    private static List<String> listTitles(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((NewsBean) o).getTitle());
        return out;
    }

    /** A photo album opens its pictures with their captions, paging shows the place and caption. */
    @Test
    public void viewAPhotoAlbum() {
        Activity album = openFromDynamics("图集：通辽春耕备耕忙");
        assertTrue(album instanceof NewsAlbum_Activity);
        ViewPager pager = album.findViewById(R.id.img_detail_test_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The counter is the page index plus one over the count: index 0 shows 1/3, and index 2
        // below shows 3/3.
        assertEquals("1/3", text(album, R.id.img_detial_number_id));
        assertEquals("农机整装待发", text(album, R.id.img_detail_content_id));
        assertEquals("草原小记者", text(album, R.id.tv_creator));
        pager.setCurrentItem(2);
        AppRun.settle(200);
        assertEquals("3/3", text(album, R.id.img_detial_number_id));
        assertEquals("种子化肥供应充足", text(album, R.id.img_detail_content_id));
        assertEquals("1", text(album, R.id.comment_number_tx));
    }

    /** A removed album or video (its detail never loads): share and like there leave the screen open. */
    @Test
    public void shareARemovedAlbumOrVideo() {
        AppRun.loginSeedUser();
        // Both screens are opened with 9999, whose detail never loads; the share and like taps
        // must leave them open.
        Intent intent = new Intent(App.getInstance(), NewsAlbum_Activity.class);
        intent.putExtra("nid", "9999");
        intent.putExtra("rvalue", "9999");
        Activity album = AppRun.open(NewsAlbum_Activity.class, intent);
        AppRun.click(album, R.id.ll_newdetail_share);
        AppRun.click(album, R.id.ll_newdetail_praise);
        assertFalse(album.isFinishing());
        // The video screen is opened with rvalue alone.
        Activity video = AppRun.open(NewsVideoActivity_H5.class, new Intent(App.getInstance(), NewsVideoActivity_H5.class).putExtra("rvalue", "9999"));
        AppRun.click(video, R.id.ll_newdetail_share);
        assertFalse(video.isFinishing());
    }

    /** A GET on the stand-in server, as text. */
    private String serverGet(String path) {
        // Instance method because it needs the rule's url(); any failure becomes an
        // AssertionError, so callers need no throws clause.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies until read returns -1; with an 8192-byte buffer a read returns 0 only when
        // nothing more comes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
