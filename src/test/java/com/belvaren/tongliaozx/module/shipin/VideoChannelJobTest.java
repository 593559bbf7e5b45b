/*
 * Robolectric tests for the video channel, the video list and the video page. ShipinFragment and
 * VideoFragment are each run in a FragmentHost and driven through their lists. The first test
 * walks the channel's three tabs and switches the TV player between two channels. The second test
 * takes the intent the video list sends, opens the video page with it first as a guest and then as
 * the seed user, and checks the like, collect and comment actions. waitFor lets a list fill from
 * the AppProcess server before rows are looked up.
 */
package com.belvaren.tongliaozx.module.shipin;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.news.activity.CommentActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.video.VideoFragment;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video channel (ShipinFragment with its live, video and TV tabs; TVFragment plays the
 * channel picked), the video list (VideoFragment) that opens a video, and the video page
 * (NewsVideoActivity, with the extras PageCtrl.start2VideoPlayActivity sends) with like, collect
 * and comments. Nothing in the app shows ShipinFragment or VideoFragment, so each runs in a plain
 * host activity here.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelJobTest {
    @Rule
    public final AppProcess server = new AppProcess(true);

    /**
     * Polls at most 20 times with settle(200) until the list has at least one child view; if it
     * stays empty it returns quietly and the following find or position lookup fails instead.
     */
    private static void waitFor(RecyclerView list) {
        for (int i = 0; i < 20 && list.getChildCount() == 0; i++) AppRun.settle(200);
    }

    @Test
    public void theChannelShowsLiveAndVideoTabsAndPlaysTheTvChannelPicked() {
        FragmentHost host = FragmentHost.open(ShipinFragment.class);
        ViewPager pager = host.findViewById(R.id.videopager);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("视频", pager.getAdapter().getPageTitle(1));
        assertEquals("电视", pager.getAdapter().getPageTitle(2));
        // pager.findViewById searches the pager's page views; at this point the live tab's list is
        // the one found.
        RecyclerView lives = (RecyclerView) pager.findViewById(R.id.recycler_newslist_id);
        waitFor(lives);
        assertNotNull(find(lives, "直播：第十届草原文化节开幕式"));
        assertNotNull(find(lives, "直播：科尔沁那达慕大会"));
        pager.setCurrentItem(1);
        AppRun.settle();
        // find searches the whole pager, so the video tab's title is found once page 1 has
        // settled.
        assertNotNull(find(pager, "航拍通辽城区新貌"));

        // The TV tab needs settle(300) before its channel list, which lives in the host rather
        // than the pager, is looked up.
        pager.setCurrentItem(2);
        AppRun.settle(300);
        RecyclerView channels = host.findViewById(R.id.tv_list);
        waitFor(channels);
        assertEquals(2, ((TVListAdapter) channels.getAdapter()).getData().size());
        NiceVideoPlayer player = host.findViewById(R.id.myvideo);
        // The player is already visible and shows the first channel's name before any channel is
        // picked.
        assertEquals(View.VISIBLE, player.getVisibility());
        assertNotNull(find(player, "通辽新闻综合频道"));

        // findViewByPosition returns only laid-out rows; with two channels both are on screen, so
        // index 1 is the second channel.
        View second = channels.getLayoutManager().findViewByPosition(1);
        second.findViewById(R.id.tv_item_root).performClick();
        AppRun.settle(300);
        assertNotNull(find(player, "通辽城市服务频道"));
        // isIdle false after the pick shows the player was started for the newly chosen channel.
        assertFalse(player.isIdle());
        // The status view is shown only on the picked row; row 0 hides it after the switch.
        assertEquals(View.VISIBLE, channels.getLayoutManager().findViewByPosition(1).findViewById(R.id.status_tv).getVisibility());
        assertEquals(View.GONE, channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.status_tv).getVisibility());
    }

    @Test
    public void aVideoOpensFromTheListAndItsPageTakesLikesCollectsAndComments() {
        // The "videotype" = "1" pair is passed as the fragment's argument.
        FragmentHost host = FragmentHost.open(VideoFragment.class, "videotype", "1");
        RecyclerView list = host.findViewById(R.id.recycler_list_id);
        waitFor(list);
        assertNotNull(find(list, "航拍通辽城区新貌"));
        assertNotNull(find(list, "科尔沁马术表演"));
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.video_info_rl).performClick();
        // The H5 video page is not launched; its intent is only read from the queue and reused
        // below.
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsVideoActivity_H5.class.getName(), sent.getComponent().getClassName());
        assertEquals("4002", sent.getStringExtra("rvalue"));

        // The older video page takes the same extras.
        Intent intent = new Intent(sent).setClass(App.getInstance(), NewsVideoActivity.class);
        // The intent is retargeted at NewsVideoActivity but keeps every extra, including rvalue
        // 4002.
        NewsVideoActivity video = AppRun.open(NewsVideoActivity.class, intent);
        assertNotNull(find(video.getWindow().getDecorView(), "科尔沁马术表演"));
        video.findViewById(R.id.ll_newdetail_collection).performClick();
        // As a guest, collecting starts the login screen instead of changing the count.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        // The page is opened again after login so that it is created with the logged-in state.
        video = AppRun.open(NewsVideoActivity.class, intent);
        video.findViewById(R.id.ll_newdetail_praise).performClick();
        AppRun.settle();
        // One praise click moves the shown count from its starting value to "1".
        assertEquals("1", ((TextView) video.findViewById(R.id.praise_number_tx)).getText().toString());
        video.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());
        assertEquals("1", ((TextView) video.findViewById(R.id.collection_number_tx)).getText().toString());
        video.findViewById(R.id.ll_newdetail_comments).performClick();
        Activity comments = AppRun.next(video);
        assertTrue(comments instanceof CommentActivity);
        // The comment screen receives the video's id as nid, the same 4002 sent as rvalue.
        assertEquals("4002", comments.getIntent().getStringExtra("nid"));
    }
}
