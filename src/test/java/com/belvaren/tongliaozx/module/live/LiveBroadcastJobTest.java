/*
 * Exercises the live-broadcast detail and the tabbed live screens under Robolectric against the
 * AppProcess server. openLive builds the same LiveItemBean extra that a host screen would send and
 * starts LiveDetailActivity with it. One test checks likes and comments as a guest, logs the seed
 * user in, reopens the screen, then posts a comment and collects and uncollects the item,
 * following the counters and toasts. The other test opens each tabbed screen and checks its page
 * count, its first row's title, and that a row opens the activity detail.
 */
package com.belvaren.tongliaozx.module.live;

import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.live.LiveItemBean;
import com.belvaren.tongliaozx.module.actives.activity.HuodongDetailActivity;
import com.belvaren.tongliaozx.module.live.activity.LiveDetailActivity;
import com.belvaren.tongliaozx.module.live.activity.TxtAndPicActivity;
import com.belvaren.tongliaozx.module.live.activity.VideoLivingActivity;
import com.belvaren.tongliaozx.module.news.activity.WinDowActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Watch a live broadcast and comment on it, like and collect it (LiveDetailActivity with
 * the bean its hosts send); the live screens with tabs (TxtAndPicActivity, VideoLivingActivity,
 * WinDowActivity) list the activities and open one.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastJobTest {
    /**
     * server.url() is the base for the live page address the web view must load.
     */
    @Rule
    public final AppProcess server = new AppProcess(true);

    /** The live item as ZhuantiOutListAdapter builds it from a news row (nid and videoid). */
    private static LiveDetailActivity openLive() {
        // Both the id and the videoid are 4501, the number that the expected page address ends in.
        LiveItemBean bean = new LiveItemBean();
        bean.setId("4501");
        bean.setVideoid("4501");
        Intent intent = new Intent(App.getInstance(), LiveDetailActivity.class);
        intent.putExtra("bean", bean);
        // Each call starts a new activity. After logging in, the test therefore calls this again
        // so the screen starts with the logged-in state.
        return AppRun.open(LiveDetailActivity.class, intent);
    }

    @Test
    public void watchCommentLikeAndCollect() {
        LiveDetailActivity live = openLive();
        WebView web = live.findViewById(R.id.webview_id);
        // The web view loads the server base plus /page/lives/ plus the bean's id, here 4501.
        assertEquals(server.url() + "/page/lives/4501.html", web.getUrl());
        assertEquals("0", text(live, R.id.comment_number_tx));

        // A guest may like; commenting sends the guest to log in.
        live.findViewById(R.id.ll_newdetail_praise).performClick();
        // The settle lets the like request finish before the count is read. The count goes from
        // its start value to 1.
        AppRun.settle();
        assertEquals("1", text(live, R.id.praise_number_tx));
        live.findViewById(R.id.ll_newdetail_comments).performClick();
        // A guest's comment tap starts the login screen instead of opening the reply dialog.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        // The reopened screen is the one whose reply dialog the test drives from here on.
        live = openLive();
        live.findViewById(R.id.ll_newdetail_comments).performClick();
        // The comment tap opens a dialog, taken as the most recent one shown.
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with an empty box only shows the "请输入内容" toast, and no comment is posted.
        reply.findViewById(R.id.tv_send).performClick();
        AppRun.settle(200);
        assertEquals("请输入内容", toast());
        ((EditText) reply.findViewById(R.id.et_reply)).setText("开幕式很精彩");
        reply.findViewById(R.id.tv_send).performClick();
        // After a comment with text, the comment counter goes from 0 to 1.
        AppRun.settle();
        assertEquals("评论成功", toast());
        assertEquals("1", text(live, R.id.comment_number_tx));

        // Collect is a toggle: the first tap shows "收藏成功" and sets the counter to 1, and the
        // second shows "收藏取消" and sets it back to 0.
        live.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());
        assertEquals("1", text(live, R.id.collection_number_tx));
        live.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏取消", toast());
        assertEquals("0", text(live, R.id.collection_number_tx));
    }

    @Test
    public void theTabbedLiveScreensListActivitiesAndOpenOne() {
        // Each row holds an activity class, the id of its ViewPager, and how many pages that pager
        // must have.
        Object[][] screens = {{TxtAndPicActivity.class, R.id.viewpager_txt_pic, 2},
                {VideoLivingActivity.class, R.id.viewpager_video, 2}, {WinDowActivity.class, R.id.news_pager, 4}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends FragmentActivity> cls = (Class<? extends FragmentActivity>) s[0];
            FragmentActivity screen = AppRun.open(cls, new Intent(App.getInstance(), cls));
            android.support.v4.view.ViewPager pager = screen.findViewById((Integer) s[1]);
            // The class's simple name is the assertion message, so a failure names the screen.
            assertEquals(cls.getSimpleName(), s[2], pager.getAdapter().getCount());
            // The first fragment in the support fragment manager is taken as the pager's first
            // page.
            Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = page.getView().findViewById(R.id.recycler_list_id);
            // The page asks for its list 200 ms after it shows.
            for (int i = 0; i < 20 && list.getChildCount() == 0; i++) {
                // The loop runs at most 20 × 200 ms, 4 s, for the delayed list request to fill the
                // list.
                AppRun.settle(200);
            }
            assertEquals("寻找最美通辽人", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.title)).getText().toString());
            // Row 1's rl_id area takes the click, and the started activity must be
            // HuodongDetailActivity.
            list.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_id).performClick();
            Activity detail = AppRun.next(screen);
            assertTrue(detail instanceof HuodongDetailActivity);
        }
    }
}
