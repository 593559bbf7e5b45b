/*
 * Robolectric tests for the mine tab rows that need a login. openLoggedIn clicks a row, expects
 * the "please log in" toast and LoginActivityNew, logs in the seed account, clicks the row again
 * and returns the screen it opens. texts flattens the window's visible text in order, so the tests
 * check both content and order by list position.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.loadedIn;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.row;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.personal.MineTab;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineListsJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    private static List<String> texts(Activity a) {
        // Collects every visible text from the activity's whole window, in the order used by the
        // index checks.
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** Opens a row of the mine tab that needs a login, logging in on the screen the gate opens. */
    private static Activity openLoggedIn(MainActivity main, int row) {
        AppRun.click(main, row);
        assertEquals("请先登录", toast());
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivityNew);
        AppRun.logIn(login, "13800000001", "123456");
        // The second click, now logged in, passes the gate and opens the row's own screen.
        AppRun.click(main, row);
        return AppRun.next(main);
    }

    /** Reading history by day, newest first; an entry opens its article. */
    @Test
    public void readingHistory() {
        MainActivity main = MineTab.open();
        Activity history = openLoggedIn(main, R.id.history_usercenter_main);
        assertTrue(history instanceof HistoryActivity);
        List<String> shown = texts(history);
        int day1 = shown.indexOf("2024-05-27");
        int read1 = shown.indexOf("通辽至北京高铁运行图调整");
        int day2 = shown.indexOf("2024-05-02");
        int read2 = shown.indexOf("通辽市召开全市重点项目推进会");
        // All four texts must be present, with each day heading before its entry and the newer day
        // first. For example, positions 2, 3, 5, 6 pass. A missing text gives -1, which breaks the
        // chain.
        assertTrue(shown.toString(), 0 <= day1 && day1 < read1 && read1 < day2 && day2 < read2);

        // Clicks the newsItem_root row that holds the title; the article opened carries nid "1001"
        // and loads a page ending in "/991001.html".
        row(history.getWindow().getDecorView(), "通辽市召开全市重点项目推进会", R.id.newsItem_root).performClick();
        Activity article = AppRun.next(history);
        assertTrue(article instanceof NewsDetailActivity);
        assertEquals("1001", article.getIntent().getStringExtra("nid"));
        assertTrue(loadedIn(article.getWindow().getDecorView()).endsWith("/991001.html"));
    }

    /** My comments, each with its text. */
    @Test
    public void myComments() {
        MainActivity main = MineTab.open();
        Activity comments = openLoggedIn(main, R.id.message_usercenter_main);
        assertTrue(comments instanceof MyCommActivity);
        List<String> shown = texts(comments);
        assertTrue(shown.toString(), shown.contains("同感，期待！"));
        assertTrue(shown.contains("草原真美，周末去看看。"));
        // The list holds two of the comments and leaves out "项目建设加油！".
        assertTrue(!shown.contains("项目建设加油！"));
    }

    /** The message centre's three tabs and the system notices; a message opens its article. */
    @Test
    public void messagesAndNotices() {
        MainActivity main = MineTab.open();
        Activity messages = openLoggedIn(main, R.id.dingyue_usercenter_main);
        assertTrue(messages instanceof MessageActivity);
        List<String> shown = texts(messages);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("问政消息", "志愿消息", "我的消息",
                "问政平台上线通知", "您的点单已被接单", "通辽市召开全市重点项目推进会")));
        // "新的志愿活动" is not among the texts shown.
        assertTrue(!shown.contains("新的志愿活动"));

        ((View) find(messages.getWindow().getDecorView(), "通辽市召开全市重点项目推进会").getParent()).performClick();
        // The click goes to the title's parent view, and settling lets the click's work finish
        // before the next activity is read.
        AppRun.settle();
        Activity article = AppRun.next(messages);
        assertTrue(article instanceof NewsDetailActivity);
        assertEquals("1001", article.getIntent().getStringExtra("nid"));
        assertTrue(loadedIn(article.getWindow().getDecorView()).endsWith("/991001.html"));

        // The notice header opens the system notices, whose titles are checked on the next screen.
        AppRun.click(messages, R.id.ll__notice_top);
        shown = texts(AppRun.next(messages));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("欢迎使用通辽新闻客户端", "您关注的医保新规已发布")));
    }
}
