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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("", ((EditText) comments.findViewById(R.id.et_send)).getText().toString());

        row(list, "支持！").performClick();
        Activity detail = AppRun.next(comments);
        assertEquals(CommentDetailActivity_JHXT.class, detail.getClass());
        RecyclerView replies = detail.findViewById(R.id.reply_list);
        assertNotNull(find(replies, "通辽市民:谢谢分享"));
        assertFalse(detail.findViewById(R.id.fabu_bu).isEnabled());
        ((EditText) detail.findViewById(R.id.fabu_edit)).setText("同意");
        detail.findViewById(R.id.fabu_bu).performClick();
        AppRun.settle();
        assertNotNull(find(replies, "通辽市民:同意"));
        detail.findViewById(R.id.ll_dianzan).performClick();
        AppRun.settle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_dianzan_comm)).getText().toString());

        View first = row(list, "支持！");
        assertEquals("回复(2)", ((TextView) first.findViewById(R.id.recommen_num)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_dianzan_comm)).getText().toString());
    }

    /** Opens the row's "···" popup and taps the given entry. */
    private static void popup(View row, int entry) {
        row.findViewById(R.id.wx_more).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        AppRun.settle();
    }

    private static View row(RecyclerView list, String text) {
        View t = find(list, text);
        while (t.getParent() != list) {
            t = (View) t.getParent();
        }
        return t;
    }
}
