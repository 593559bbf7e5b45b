/*
 * Drives the community channel feed under Robolectric: the main screen opens on the "通辽圈" channel,
 * and feed rows are found by their title text. The test then clicks through a picture post, a
 * video post and the praise action in a row's more menu. Each click's started activity is taken
 * from the shadow activity's queue right after that click. Scrolling is followed by a settle so
 * that later rows are bound before they are searched for.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.news.activity.Album_Activity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.shortvideo.activity.VideoPlayActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community (通辽圈) feed: public posts, a post's pictures and video; praising asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedJobTest {
    /**
     * JUnit applies this rule around each test method; the test body never reads the field.
     */
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void feedShowsPublicPostsOpensPicturesAndVideoAndPraiseNeedsLogin() {
        MainActivity main = openMainOnChannel("通辽圈");
        RecyclerView feed = page(main).findViewById(R.id.recycler_newslist_id);
        // Rows are found by title, so only the scroll steps below depend on the feed's order.
        View picturePost = row(feed, "西辽河的晚霞");
        assertNotNull(picturePost);
        assertEquals("草原小记者", ((android.widget.TextView) picturePost.findViewById(R.id.tv_user)).getText().toString());

        picturePost.findViewById(R.id.img_pic).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call yields the video
        // intent, not this one again.
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(Album_Activity.class.getName(), album.getComponent().getClassName());
        // Only the path suffix of the first "imags" entry is checked, leaving the host prefix
        // free.
        assertTrue(album.getStringArrayListExtra("imags").get(0).endsWith("/files/img/ugc9001.png"));

        // The settle after scrolling gives the RecyclerView time to lay out and bind the next rows
        // before the search.
        feed.scrollToPosition(1);
        AppRun.settle(300);
        View videoPost = row(feed, "清晨的科尔沁草原");
        assertTrue(videoPost.findViewById(R.id.rl_video).isShown());
        videoPost.findViewById(R.id.img_video).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/files/video/9002.mp4"));
        feed.scrollToPosition(2);
        AppRun.settle(300);
        // row returns null when no bound view carries that title.
        assertNull("a private post stays out of the feed", row(feed, "我家的小院"));

        feed.scrollToPosition(0);
        AppRun.settle(300);
        // Scrolling back to position 0 binds the first post again so its more button can be
        // clicked.
        row(feed, "西辽河的晚霞").findViewById(R.id.wx_more).performClick();
        // The praise control lives in a popup window, not in the row, so it is reached through the
        // application's latest popup.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.praise_root).performClick();
        AppRun.settle(300);
        assertEquals("请先登录", toast());
        // The logged-out praise both shows the toast and starts the login screen.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The feed row that shows the given title, or null. */
    static View row(RecyclerView feed, String title) {
        View t = find(feed, title);
        if (t == null) {
            return null;
        }
        // The loop climbs until the parent is the feed itself, so the result is the RecyclerView's
        // direct child, the row's item view.
        while (t.getParent() != feed) {
            t = (View) t.getParent();
        }
        return t;
    }
}
