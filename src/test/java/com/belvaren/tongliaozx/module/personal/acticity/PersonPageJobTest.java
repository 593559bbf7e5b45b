/*
 * A Robolectric test that starts from WenbaJobTest.openMyTopics, opens a topic, confirms that the
 * detail page's HTML calls goPersonPager('2'), and makes that call directly. It then checks
 * PersonPageActivity's profile, the praise rules and the reply dialog. shown scrolls the
 * RecyclerView until a text appears, row climbs from a text view to its item view, and get fetches
 * a page's HTML. Rows are found again after each settle instead of reusing a held view.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.zhengwu.activity.WenBaDetailActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.WenbaJobTest;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** A user's home page, opened from a name on a topic page, with the user's comments to praise and reply to. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void userPageShowsProfileAndCommentsToPraiseAndReply() throws IOException {
        AppRun.loginSeedUser();
        Activity mine = WenbaJobTest.openMyTopics();
        View topic = find(mine.findViewById(R.id.recycler_list_id), "小区停车难怎么办？");
        // Climbs from the title text to the rl_id row container, which is the view that gets the
        // click.
        while (topic.getId() != R.id.rl_id) {
            topic = (View) topic.getParent();
        }
        topic.performClick();
        WenBaDetailActivity detail = (WenBaDetailActivity) AppRun.next(mine);
        // Fetches the HTML the detail WebView loaded, to prove the page itself offers the person
        // link.
        String page = get(((WebView) detail.findViewById(R.id.webiew_id)).getUrl());
        assertTrue(page.contains("MediaList.goPersonPager('2')"));
        detail.goPersonPager("2");   // the answerer's name tapped on the page
        Activity person = AppRun.next(detail);
        assertEquals(PersonPageActivity.class, person.getClass());

        assertEquals("草原小记者", text(person, R.id.user_name_activity_person));
        assertEquals("介绍：记录身边的美好", text(person, R.id.introduce_activity_person));
        assertEquals("动态(2)", text(person, R.id.tv_count));
        RecyclerView list = person.findViewById(R.id.recycler_person);
        // Another user's page hides the edit control, both inside the list and on the activity.
        assertFalse("no editing on another user's page", list.findViewById(R.id.edit_activity_page).isShown());
        assertFalse(person.findViewById(R.id.edit_activity_page).isShown());
        assertNotNull(shown(list, "项目建设加油！"));

        View fresh = row(shown(list, "备案手续简单多了。"));
        // The first praise on a comment goes to the server, and the count on that row becomes 1.
        fresh.findViewById(R.id.ll_dianzan).performClick();
        AppRun.settle();
        assertEquals("1", ((TextView) fresh.findViewById(R.id.tv_dianzan_comm)).getText().toString());
        // A second praise on the same comment is refused with a toast.
        row(shown(list, "备案手续简单多了。")).findViewById(R.id.ll_dianzan).performClick();
        AppRun.settle();
        assertEquals("您已点赞", toast());   // told at once, no second request to the server
        // Forcing a rebind checks that the praised state survives: the count stays 1 and is drawn
        // in colorPrimary.
        list.getAdapter().notifyDataSetChanged();
        AppRun.settle(100);
        TextView count = row(shown(list, "备案手续简单多了。")).findViewById(R.id.tv_dianzan_comm);
        assertEquals("1", count.getText().toString());
        assertEquals(person.getResources().getColor(R.color.colorPrimary), count.getCurrentTextColor());
        // A comment already praised in the server data gets a different refusal message.
        row(shown(list, "项目建设加油！")).findViewById(R.id.ll_dianzan).performClick();
        AppRun.settle();
        assertEquals("您已经赞过了", toast());

        row(shown(list, "项目建设加油！")).findViewById(R.id.tv_reply_comm).performClick();
        AppRun.settle(200);
        // The reply dialog is the latest one Robolectric saw open after the reply click.
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with an empty input is refused with a toast and leaves the dialog open.
        reply.findViewById(R.id.tv_send).performClick();
        AppRun.settle(100);
        assertEquals("请输入内容", toast());
        ((EditText) reply.findViewById(R.id.et_reply)).setText("说得好");
        reply.findViewById(R.id.tv_send).performClick();
        AppRun.settle();
        assertEquals("评论成功", toast());
        assertFalse(reply.isShowing());
        // opening the reply dialog does not load the comments a second time
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The count header still reads 2 after the reply.
        assertEquals("动态(2)", text(person, R.id.tv_count));
    }

    /** Scrolls the list until a row shows the text; that text view, or null. */
    private static View shown(RecyclerView list, String text) {
        View v = find(list, text);
        // Scrolls to positions 0, 1, 2 and so on, settling after each, and stops once the text is
        // found. It returns null if no position shows it.
        for (int i = 0; v == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.settle(100);
            v = find(list, text);
        }
        return v;
    }

    private static View row(View v) {
        // Climbs parents until the parent is the RecyclerView itself, so the result is the whole
        // item view holding the text.
        while (((View) v.getParent()).getId() != R.id.recycler_person) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter matches only the start of input, so next() returns the whole
            // stream. An empty stream returns "". Both the stream and the scanner are closed on
            // exit.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
