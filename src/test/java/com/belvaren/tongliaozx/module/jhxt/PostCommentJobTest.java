/*
 * Exercises the community-post comment flow under Robolectric with the seed user logged in. The
 * first test likes a post through its "···" popup, opens the post's comment list and posts a
 * comment. It then opens the first comment's reply screen to reply and like, and checks that the
 * comment list's row shows the new reply and like counts. The other two tests open
 * CommentDetailActivity_JHXT directly through openReplies. One adds fifteen replies and scrolls to
 * load the second page. The other points the app at a port where nothing answers and checks that a
 * like neither crashes nor changes the count.
 */
package com.belvaren.tongliaozx.module.jhxt;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Like a community post, comment on it, reply to a comment and like the comment. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void likeCommentReplyAndLikeAComment() {
        AppRun.loginSeedUser();
        MainActivity main = openMainOnChannel("通辽圈");
        RecyclerView feed = page(main).findViewById(R.id.recycler_newslist_id);
        View post = row(feed, "西辽河的晚霞");
        assertEquals("0", ((TextView) post.findViewById(R.id.praise_tv)).getText().toString());
        popup(post, R.id.praise_root);
        assertEquals("点赞成功", toast());
        // The row is looked up again instead of reusing post, so the count is read from whichever
        // view now shows that post.
        assertEquals("1", ((TextView) row(feed, "西辽河的晚霞").findViewById(R.id.praise_tv)).getText().toString());

        popup(row(feed, "西辽河的晚霞"), R.id.comment_root);
        Activity comments = AppRun.next(main);
        assertEquals(CommentActivity_JHXT.class, comments.getClass());
        RecyclerView list = comments.findViewById(R.id.ptrlistview_activity_collection);
        assertNotNull(find(list, "支持！"));

        comments.findViewById(R.id.tv_send).performClick();   // nothing written
        AppRun.settle();
        assertEquals("请填写评论内容", toast());
        ((EditText) comments.findViewById(R.id.et_send)).setText("晚霞真美");
        comments.findViewById(R.id.tv_send).performClick();
        AppRun.settle();
        assertEquals("评论成功", toast());
        assertNotNull(find(list, "晚霞真美"));
        // A successful comment clears the input field.
        assertEquals("", ((EditText) comments.findViewById(R.id.et_send)).getText().toString());

        row(list, "支持！").performClick();
        Activity detail = AppRun.next(comments);
        assertEquals(CommentDetailActivity_JHXT.class, detail.getClass());
        RecyclerView replies = detail.findViewById(R.id.reply_list);
        // Replies are shown as nickname, a colon, then the content.
        assertNotNull(find(replies, "通辽市民:谢谢分享"));
        // The reply button is disabled while the reply field is still empty.
        assertFalse(detail.findViewById(R.id.fabu_bu).isEnabled());
        ((EditText) detail.findViewById(R.id.fabu_edit)).setText("同意");
        detail.findViewById(R.id.fabu_bu).performClick();
        AppRun.settle();
        assertNotNull(find(replies, "通辽市民:同意"));
        detail.findViewById(R.id.ll_dianzan).performClick();
        AppRun.settle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_dianzan_comm)).getText().toString());

        // Back on the comment list, the first comment's row shows two replies (the one it had and
        // the new one) and one like, so changes made on the detail screen reach the list.
        View first = row(list, "支持！");
        assertEquals("回复(2)", ((TextView) first.findViewById(R.id.recommen_num)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_dianzan_comm)).getText().toString());
    }

    /** A comment with more replies than a page holds: at the list's end the rest load, and then it says there are no more. */
    @Test
    public void repliesPastOnePageLoadAtTheEndAndTheListEnds() {
        AppRun.loginSeedUser();
        // Fifteen replies are added through the app's own call, and with the one reply the comment
        // already has that makes the sixteen checked below.
        for (int i = 1; i <= 15; i++) {
            JHXTStatusUtils.addComment_JHXT("9001", "8", "1", "回复" + i, null);
            AppRun.settle(100);
        }
        CommentDetailActivity_JHXT detail = openReplies();
        RecyclerView replies = detail.findViewById(R.id.reply_list);
        // Scrolling to the last item loads the next page. The second scroll reaches the new end,
        // where the footer row sits.
        replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
        AppRun.settle();
        replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
        AppRun.settle(300);
        // getData holds only the replies and not the footer row, so a count of sixteen means both
        // pages are loaded.
        assertEquals(16, ((ReplyListAdapter_JHXT) replies.getAdapter()).getData().size());
        TextView end = (TextView) replies.getLayoutManager().findViewByPosition(replies.getAdapter().getItemCount() - 1);
        assertEquals("没有更多数据了", end.getText().toString());
    }

    /** With the network down a like of the comment changes nothing, and the screen stays. */
    @Test
    public void aLikeWithTheNetworkDownChangesNothing() {
        AppRun.loginSeedUser();
        CommentDetailActivity_JHXT detail = openReplies();
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is saved and put back in the finally block, so later tests run with
        // it.
        Thread.UncaughtExceptionHandler platform = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's uncaught handler are collected, and the assertion
        // below expects none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");   // nothing answers there
        try {
            detail.findViewById(R.id.ll_dianzan).performClick();
            AppRun.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(platform);
        }
        // Comparing the list's text with "[]" puts any caught exception into the failure message.
        assertEquals("[]", crashes.toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_dianzan_comm)).getText().toString());
    }

    /** The replies under the first comment of the seed's community post "西辽河的晚霞", as its comment list opens them. */
    private static CommentDetailActivity_JHXT openReplies() {
        // The bean repeats the post's first comment with zero likes and is passed in the "bean"
        // extra, as the comment list would pass it.
        JHXT_CommentBean top = new Gson().fromJson("{\"id\":\"1\",\"nickname\":\"通辽市民\",\"content\":\"支持！\",\"parise_num\":\"0\"}", JHXT_CommentBean.class);
        return AppRun.open(CommentDetailActivity_JHXT.class, new Intent(App.getInstance(), CommentDetailActivity_JHXT.class)
                .putExtra("nid", "9001").putExtra("bean", top));
    }

    /** Opens the row's "···" popup and taps the given entry. */
    private static void popup(View row, int entry) {
        row.findViewById(R.id.wx_more).performClick();
        // The popup is read from the application's shadow, which records the most recent popup
        // window shown.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        AppRun.settle();
    }

    private static View row(RecyclerView list, String text) {
        View t = find(list, text);
        // The loop climbs from the matched text up to the list's direct child, which is the row.
        // If the text is not inside the list, it climbs past the root and fails.
        while (t.getParent() != list) {
            t = (View) t.getParent();
        }
        return t;
    }
}
