package com.belvaren.tongliaozx.module.shipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.news.activity.CommentActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.video.VideoFragment;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Job D5: the video channel (ShipinFragment with its live, video and TV tabs; TVFragment plays the
 * channel picked), the video list (VideoFragment) that opens a video, and the video page
 * (NewsVideoActivity, with the extras PageCtrl.start2VideoPlayActivity sends) with like, collect
 * and comments. Nothing in the app shows ShipinFragment or VideoFragment, so each runs in a plain
 * host activity here.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelJobTest {
    private StubServer server;

    /** A plain host: shows the fragment handed to it, as a screen of the app would. */
    public static class Host extends FragmentActivity {
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_fragment);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, next).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
        Robolectric.buildService(InitService.class).create();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Host host(Fragment fragment) {
        Host.next = fragment;
        return AppRun.open(Host.class, new Intent(App.getInstance(), Host.class));
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Whether a shown text view under root reads text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void waitFor(RecyclerView list) {
        for (int i = 0; i < 20 && list.getChildCount() == 0; i++) AppRun.settle(200);
    }

    @Test
    public void theChannelShowsLiveAndVideoTabsAndPlaysTheTvChannelPicked() {
        Host host = host(ShipinFragment.newInstance());
        ViewPager pager = host.findViewById(R.id.videopager);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("视频", pager.getAdapter().getPageTitle(1));
        assertEquals("电视", pager.getAdapter().getPageTitle(2));
        RecyclerView lives = (RecyclerView) pager.findViewById(R.id.recycler_newslist_id);
        waitFor(lives);
        assertTrue(shows(lives, "直播：第十届草原文化节开幕式"));
        assertTrue(shows(lives, "直播：科尔沁那达慕大会"));
        pager.setCurrentItem(1);
        AppRun.settle();
        assertTrue(shows(pager, "航拍通辽城区新貌"));

        pager.setCurrentItem(2);
        AppRun.settle(300);
        RecyclerView channels = host.findViewById(R.id.tv_list);
        waitFor(channels);
        assertEquals(2, ((TVListAdapter) channels.getAdapter()).getData().size());
        NiceVideoPlayer player = host.findViewById(R.id.myvideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(shows(player, "通辽新闻综合频道"));

        View second = channels.getLayoutManager().findViewByPosition(1);
        second.findViewById(R.id.tv_item_root).performClick();
        AppRun.settle(300);
        assertTrue(shows(player, "通辽城市服务频道"));
        assertFalse(player.isIdle());
        assertEquals(View.VISIBLE, channels.getLayoutManager().findViewByPosition(1).findViewById(R.id.status_tv).getVisibility());
        assertEquals(View.GONE, channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.status_tv).getVisibility());
    }

    @Test
    public void aVideoOpensFromTheListAndItsPageTakesLikesCollectsAndComments() {
        Host host = host(VideoFragment.newInstance("1"));
        RecyclerView list = host.findViewById(R.id.recycler_list_id);
        waitFor(list);
        assertTrue(shows(list, "航拍通辽城区新貌"));
        assertTrue(shows(list, "科尔沁马术表演"));
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.video_info_rl).performClick();
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsVideoActivity_H5.class.getName(), sent.getComponent().getClassName());
        assertEquals("4002", sent.getStringExtra("rvalue"));

        // The older video page takes the same extras.
        Intent intent = new Intent(sent).setClass(App.getInstance(), NewsVideoActivity.class);
        NewsVideoActivity video = AppRun.open(NewsVideoActivity.class, intent);
        assertTrue(shows(video.getWindow().getDecorView(), "科尔沁马术表演"));
        video.findViewById(R.id.ll_newdetail_collection).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        video = AppRun.open(NewsVideoActivity.class, intent);
        video.findViewById(R.id.ll_newdetail_praise).performClick();
        AppRun.settle();
        assertEquals("1", ((TextView) video.findViewById(R.id.praise_number_tx)).getText().toString());
        video.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());
        assertEquals("1", ((TextView) video.findViewById(R.id.collection_number_tx)).getText().toString());
        video.findViewById(R.id.ll_newdetail_comments).performClick();
        Activity comments = AppRun.next(video);
        assertTrue(comments instanceof CommentActivity);
        assertEquals("4002", comments.getIntent().getStringExtra("nid"));
    }
}
