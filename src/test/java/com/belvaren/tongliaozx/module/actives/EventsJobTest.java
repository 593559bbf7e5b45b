/*
 * Robolectric tests for the events list, reached from the main screen's 我的 tab. They reuse
 * ActivitySignUpJobTest's helpers for launching, list rows, test pictures and album-then-crop. One
 * test browses the list, then likes, collects, comments on and shares an event, and reopens its
 * page to confirm the counts came back from the server. The others show that collecting and my
 * events send a logged-out user to the login screen. Publishing goes through validation, a cover
 * picked by album and crop, and two dates, and then shows up under my events. The header entries
 * are found only after scrolling the list to position 0.
 */
package com.belvaren.tongliaozx.module.actives;

import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.albumThenCrop;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.main;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.picture;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.row;
import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongDetailActivity;
import com.belvaren.tongliaozx.module.actives.activity.MyHuodongActivity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.activity.CommentActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuHuodongActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The events (聚吧) from 我的, one event's page, publishing one, my events. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * main() runs the init service before MainActivity, then the 我的 tab and its events entry are
     * tapped in that order.
     */
    private static HuodongActivity events() {
        MainActivity main = main();
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.rl_active_id);
        return (HuodongActivity) AppRun.next(main);
    }

    /**
     * The helper finds the row whose rl_id root holds the title, scrolling as it goes, taps it,
     * and returns the screen the tap started.
     */
    private static Activity openRow(Activity list, String title) {
        View row = row(list.findViewById(R.id.recycler_list_id), R.id.rl_id, title);
        assertNotNull(title, row);
        row.performClick();
        AppRun.settle(200);
        return AppRun.next(list);
    }

    /** The list's header entry (发布活动 / 我的活动), scrolled into view. */
    private static View header(Activity list, int id) {
        // Both header entries are looked up right after scrolling to position 0, where the list
        // keeps them.
        RecyclerView rv = list.findViewById(R.id.recycler_list_id);
        rv.scrollToPosition(0);
        AppRun.settle(50);
        return rv.findViewById(id);
    }

    @Test
    public void browseEventsThenLikeCollectCommentAndShareOne() {
        AppRun.loginSeedUser();
        HuodongActivity list = events();
        RecyclerView rv = list.findViewById(R.id.recycler_list_id);
        assertNotNull(row(rv, R.id.rl_id, "摄影大赛：镜头里的科尔沁"));
        // An event that is not yet approved must not show in the public list.
        assertNull(row(rv, R.id.rl_id, "社区读书会"));          // not yet approved

        HuodongDetailActivity detail = (HuodongDetailActivity) openRow(list, "寻找最美通辽人");
        WebView page = detail.findViewById(R.id.webview_id);
        // Only the path is compared; the id 5001 in it is also the nid the comment screen must
        // receive.
        assertEquals("/page/activities/5001.html", Uri.parse(shadowOf(page).getLastLoadedUrl()).getPath());
        assertEquals("0", text(detail, R.id.praise_number_tx));

        AppRun.click(detail, R.id.ll_newdetail_praise);
        assertEquals("1", text(detail, R.id.praise_number_tx));
        AppRun.click(detail, R.id.ll_newdetail_collection);
        assertEquals("收藏成功", toast());
        assertEquals("1", text(detail, R.id.collection_number_tx));

        AppRun.click(detail, R.id.ll_newdetail_comments);
        // Comments are not shown in place; an intent for CommentActivity is started with the event
        // id as "nid".
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("5001", comments.getStringExtra("nid"));

        AppRun.click(detail, R.id.ll_newdetail_share);
        // The share tap shows a ShareDialog. Tapping ll_wxhy starts a chooser whose wrapped
        // EXTRA_INTENT text must contain the event's page path.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        sheet.findViewById(R.id.ll_wxhy).performClick();
        AppRun.settle(300);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/page/activities/5001.html"));

        // What the server now holds shows when the page opens again.
        HuodongDetailActivity again = (HuodongDetailActivity) openRow(list, "寻找最美通辽人");
        assertEquals("1", text(again, R.id.praise_number_tx));
        assertEquals("1", text(again, R.id.collection_number_tx));
    }

    @Test
    public void collectingNeedsALogin() {
        HuodongActivity list = events();
        HuodongDetailActivity detail = (HuodongDetailActivity) openRow(list, "寻找最美通辽人");
        AppRun.click(detail, R.id.ll_newdetail_collection);
        // Logged out, collecting starts LoginActivityNew and the count stays at 0.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", text(detail, R.id.collection_number_tx));
    }

    /**
     * DatePickerDialog months count from 0, hence m - 1. For example, (2030, 6, 10) becomes
     * updateDate(2030, 5, 10), and the form then shows "2030/6/10".
     */
    private static void date(int viewId, Activity screen, int y, int m, int d) {
        AppRun.click(screen, viewId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(y, m - 1, d);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
    }

    @Test
    public void publishAnEventThenFindItUnderMyEvents() throws Exception {
        AppRun.loginSeedUser();
        HuodongActivity list = events();
        // ll_2_id opens the publish form, while ll_3_id further down opens my events.
        header(list, R.id.ll_2_id).performClick();
        AppRun.settle(200);
        FabuHuodongActivity form = (FabuHuodongActivity) AppRun.next(list);
        ((EditText) form.findViewById(R.id.et_title_id)).setText("草原徒步周末");
        AppRun.click(form, R.id.tv_commit_id);
        // With only a title filled, content is the first check to fail; once content and place are
        // filled, the cover is next.
        assertEquals("内容不能为空", toast());
        ((EditText) form.findViewById(R.id.et_content_id)).setText("周六早八点出发，全程十公里。");
        ((EditText) form.findViewById(R.id.et_message_id)).setText("大青沟");
        AppRun.click(form, R.id.tv_commit_id);
        assertEquals("请选择封面图片", toast());

        AppRun.click(form, R.id.img_update_id);
        // The cover goes through the same album-then-crop path as the sign-up photo.
        albumThenCrop(form, picture("cover.png"));
        date(R.id.ll_starttime_id, form, 2030, 6, 8);
        date(R.id.ll_endtime_id, form, 2030, 6, 10);
        assertEquals("2030/6/10", text(form, R.id.tv_endtime_id));
        AppRun.click(form, R.id.tv_commit_id);
        assertEquals("提交成功，请耐心等待审核", toast());
        assertTrue(form.isFinishing());

        header(list, R.id.ll_3_id).performClick();
        AppRun.settle(200);
        MyHuodongActivity mine = (MyHuodongActivity) AppRun.next(list);
        RecyclerView rv = mine.findViewById(R.id.recycler_list_id);
        // My events include both the new event and the unapproved one, but not another user's
        // event.
        assertNotNull(row(rv, R.id.rl_id, "草原徒步周末"));
        assertNotNull(row(rv, R.id.rl_id, "社区读书会"));
        assertNull(row(rv, R.id.rl_id, "寻找最美通辽人"));
    }

    @Test
    public void myEventsNeedALogin() {
        HuodongActivity list = events();
        header(list, R.id.ll_3_id).performClick();
        AppRun.settle(200);
        // Logged out, my events starts LoginActivityNew instead of MyHuodongActivity.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
