/*
 * Opens TongLiaoQuanActivity with a tid and title pair, either the community feed "173" or the
 * channel "60". It checks what each lists and that only the feed offers publishing, behind a
 * login. The later tests check feed paging after a failed page, after the feed's view is rebuilt,
 * and when praising a post. The between field is set only by the failed-page test. The @After
 * method stops it once that test ends.
 */
package com.belvaren.tongliaozx.module.service.activity;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.shortvideo.activity.AddPicActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FailingLaterPages;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

/**
 * The community page as a screen of its own, opened as PageCtrl.start2TongLiaoQuanActivity
 * does (tid, title): the community feed with its publish button, or a channel's news.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPageJobTest {
    @Rule
    public final AppProcess server = new AppProcess(true);

    /**
     * The extras are the "tid" and "title" keys the screen reads; the title becomes the first text
     * shown.
     */
    private static Activity open(String tid, String title) {
        Intent intent = new Intent(App.getInstance(), TongLiaoQuanActivity.class).putExtra("tid", tid).putExtra("title", title);
        return AppRun.open(TongLiaoQuanActivity.class, intent);
    }

    private FailingLaterPages between;

    @After
    public void stopBetween() {
        // The null check is needed because only aFailedPageOfPostsIsAskedForAgainOnTheRetry
        // creates between.
        if (between != null) between.stop();
    }

    /** The feed's row that shows the given text. */
    private static View post(RecyclerView feed, String text) {
        // The loop climbs from the text's view to the ancestor whose parent is the feed itself.
        // That ancestor is the row, so ids inside the same row can be looked up from it.
        View v = find(feed, text);
        while (v.getParent() != feed) v = (View) v.getParent();
        return v;
    }

    private static void publishPictures(Activity page) {
        AppRun.click(page, R.id.tongliaohao_publish_iv);
        // The publish menu is a PopupWindow, not a dialog, so it is found through the
        // application's shadow.
        PopupWindow pop = shadowOf(page.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_addpic).performClick();
        AppRun.settle(300);
    }

    @Test
    public void theCommunityFeedShowsPostsAndPublishingNeedsALogin() {
        Activity page = open("173", "通辽圈");
        String shown = shown(page);
        assertTrue(shown, shown.startsWith("[通辽圈][草原小记者]") && shown.contains("[西辽河的晚霞]"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tongliaohao_publish_iv).getVisibility());

        publishPictures(page);
        // Logged out, adding pictures only shows a toast and starts the login screen.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the same clicks open AddPicActivity, which shows the login check is
        // made on each click.
        AppRun.loginSeedUser();
        publishPictures(page);
        assertEquals(AddPicActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherChannelShowsItsNewsWithoutPublishing() {
        Activity page = open("60", "文旅");
        // the feed's first load waits a moment and takes two round trips
        for (int i = 0; i < 20 && !shown(page).contains("文旅："); i++) AppRun.settle(250);
        String shown = shown(page);
        assertTrue(shown, shown.startsWith("[文旅]"));
        assertTrue(shown, shown.contains("[文旅：五一假期旅游市场平稳有序]") && shown.contains("[文旅：通辽十大特色美食]"));
        // Only the community feed "173" shows the publish button; for this channel it stays
        // hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tongliaohao_publish_iv).getVisibility());
    }

    /** A page of posts that failed to load is asked for again on the retry, not the page after it. */
    @Test
    public void aFailedPageOfPostsIsAskedForAgainOnTheRetry() throws IOException {
        // FailingLaterPages works on requests to "app/Ugc/getList". The expected list means page 1
        // loads, page 2 fails, and the retry asks for page 2 again instead of page 3.
        between = new FailingLaterPages(server.url(), "app/Ugc/getList");
        Activity page = open("173", "通辽圈");
        RecyclerView feed = page.findViewById(R.id.recycler_newslist_id);
        assertEquals(Arrays.asList("1", "2", "2"), between.pagesAfterARetry(feed));
    }

    /** Once a further page was asked for, rebuilding the feed's view shows the posts from the first page again. */
    @Test
    public void aRebuiltFeedStartsAgainFromTheFirstPage() {
        Activity page = open("173", "通辽圈");
        RecyclerView feed = page.findViewById(R.id.recycler_newslist_id);
        // Scrolling to the last item makes the feed ask for a further page before the rebuild.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppRun.settle();
        FragmentManager fm = ((FragmentActivity) page).getSupportFragmentManager();
        Fragment list = fm.findFragmentById(R.id.activity_zhengwu_frame);
        // Detaching and attaching the list fragment destroys and recreates its view. commitNow
        // runs each transaction at once, so the settle that follows sees the rebuilt feed.
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        AppRun.settle();
        assertTrue(shown(page), shown(page).startsWith("[通辽圈][草原小记者]"));
    }

    /** Praising a post below the page's banner praises that post, and its row shows it. */
    @Test
    public void praiseAPostBelowTheBanner() {
        AppRun.loginSeedUser();
        Activity page = open("173", "通辽圈");
        RecyclerView feed = page.findViewById(R.id.recycler_newslist_id);
        post(feed, "西辽河的晚霞").findViewById(R.id.wx_more).performClick();
        // The row's more button opens a popup, and its praise entry is clicked through the latest
        // PopupWindow.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.praise_root).performClick();
        AppRun.settle();
        // The row is looked up again after settling, because rebinding may leave a different view
        // showing the post; the praise count must read "1".
        assertEquals("1", ((TextView) post(feed, "西辽河的晚霞").findViewById(R.id.praise_tv)).getText().toString());
    }
}
