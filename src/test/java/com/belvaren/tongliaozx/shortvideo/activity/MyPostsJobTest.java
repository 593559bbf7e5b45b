/*
 * Signs in the seed user, opens the main screen on the community channel and taps a post's avatar
 * to reach that author's post list, where no delete button shows. It then opens the user's own
 * list from the mine tab, which shows the privacy marker, and deletes a post through its
 * confirmation dialog, first cancelling and then confirming. Channel opening and the current page
 * come from helpers shared with SubscriptionJobTest.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Another user's posts from the community feed, and my own posts, which I can delete. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void anotherUsersPostsAndMyPostsWithDelete() {
        AppRun.loginSeedUser();
        MainActivity main = openMainOnChannel("通辽圈");
        View post = find(page(main), "西辽河的晚霞");
        // Climbs from the title's text view to the first ancestor that holds the avatar, stopping
        // at the list itself so the loop cannot run past it.
        while (post.getId() != R.id.recycler_newslist_id && post.findViewById(R.id.circle_head) == null) {
            post = (View) post.getParent();
        }
        post.findViewById(R.id.circle_head).performClick();
        Activity theirs = AppRun.next(main);
        assertEquals(UgcListActivity.class, theirs.getClass());
        assertEquals("草原小记者", title(theirs));
        assertNotNull(find(theirs.findViewById(R.id.recycler_newslist_id), "西辽河的晚霞"));
        // Another user's list keeps its delete button hidden.
        assertFalse(theirs.findViewById(R.id.delete_bu).isShown());

        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.my_ugc_activity);
        Activity mine = AppRun.next(main);
        assertEquals("我的发布", title(mine));
        View list = mine.findViewById(R.id.recycler_newslist_id);
        assertNotNull(find(list, "我家的小院"));
        assertTrue(mine.findViewById(R.id.is_private).isShown());

        // Cancelling leaves the post in the list; only the confirmed delete removes it and shows
        // the success toast.
        confirmDelete(mine, "取消");
        assertNotNull(find(list, "我家的小院"));
        confirmDelete(mine, "确认");
        assertEquals("删除成功", toast());
        assertNull(find(list, "我家的小院"));
    }

    /**
     * Presses delete, checks the latest dialog asks for confirmation, taps the button with the
     * given text and lets the resulting request finish.
     */
    private static void confirmDelete(Activity mine, String answer) {
        mine.findViewById(R.id.delete_bu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "确认删除吗？"));
        find(dialog.getWindow().getDecorView(), answer).performClick();
        AppRun.settle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_toolbar_wodedetail)).getText().toString();
    }
}
