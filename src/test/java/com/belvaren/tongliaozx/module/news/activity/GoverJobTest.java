/*
 * Covers the government question screens: my questions, followed ones, search and asking a new
 * question. myQuestions() logs in the seed user and reaches MyGoverActivity through the main
 * screen's 我的 tab. question() looks for a row by title in whichever question list is shown, and
 * open() taps it and returns the screen that tap started. Picker screens are finished by a tap,
 * and their result is handed back to the asking screen with receiveResult. So choose() and the
 * picture step must run in that order before the commit.
 */
package com.belvaren.tongliaozx.module.news.activity;

import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.main;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.picture;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.row;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static com.belvaren.tongliaozx.testing.AppRun.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.wenzheng.SelectBumenActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.NWebViewActivity2;
import com.belvaren.tongliaozx.module.zhengwu.activity.SearchWzActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** My questions to the government and the ones I follow; asking one and reading the answers. */
@RunWith(RobolectricTestRunner.class)
public class GoverJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * Each call goes through main() and the 我的 tab again, so the last steps of a test read a
     * screen that loads its lists after the test's changes.
     */
    private static MyGoverActivity myQuestions() {
        AppRun.loginSeedUser();
        MainActivity main = main();
        AppRun.click(main, R.id.bottom_mine_ll);
        AppRun.click(main, R.id.gover_usercenter_main);
        return (MyGoverActivity) AppRun.next(main);
    }

    /** The list row (root R.id.item) with the title, on the shown page of the screen. */
    private static View question(Activity screen, String title) {
        for (RecyclerView rv : views(screen.getWindow().getDecorView(), RecyclerView.class)) {
            // Skips lists that are hidden or off screen, such as the other ViewPager page, and
            // every recycler_id_1, the picture list nested in each row. Only the shown page's
            // question list is searched.
            if (!rv.isShown() || !rv.getGlobalVisibleRect(new android.graphics.Rect()) || rv.getId() == R.id.recycler_id_1) continue;
            View row = row(rv, R.id.item, title);
            if (row != null) return row;
        }
        // Null means no shown list holds the title; the tests use this to assert a question is
        // absent.
        return null;
    }

    private static Activity open(Activity screen, String title) {
        View row = question(screen, title);
        // The title is the assertion message, so a missing row names itself.
        assertNotNull(title, row);
        row.performClick();
        AppRun.settle(200);
        return AppRun.next(screen);
    }

    private static void tab(Activity screen, int page) {
        ((ViewPager) screen.findViewById(R.id.vp_message)).setCurrentItem(page, false);
        AppRun.settle(300);
    }

    @Test
    public void myQuestionsAndTheOnesIFollow() {
        MyGoverActivity mine = myQuestions();
        // The followed question must not appear on the first page, which holds the user's own
        // questions.
        assertNull(question(mine, "建议增加夜间公交线路"));
        NWebViewActivity2 own = (NWebViewActivity2) open(mine, "小区周边道路破损");
        // Only the path of the loaded address is compared, so query parameters on the page don't
        // affect the check.
        assertEquals("/page/wenzheng/6002.html", Uri.parse(shadowOf((WebView) own.findViewById(R.id.webview_id)).getLastLoadedUrl()).getPath());
        // On the user's own question the follow bar is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.collection_tool_bar).getVisibility());

        tab(mine, 1);
        NWebViewActivity2 followed = (NWebViewActivity2) open(mine, "建议增加夜间公交线路");
        assertEquals("/page/wenzheng/6001.html", Uri.parse(shadowOf((WebView) followed.findViewById(R.id.webview_id)).getLastLoadedUrl()).getPath());
        // On a followed question, tapping the follow bar unfollows it.
        AppRun.click(followed, R.id.collection_tool_bar);
        assertEquals("已取消关注", toast());
        // Pulled down, the list of followed questions lets it go.
        View list = question(mine, "建议增加夜间公交线路");
        while (list.getId() != R.id.refresh_id) list = (View) list.getParent();
        // Climbs from the row to its refresh_id container and pulls it; after the reload the
        // unfollowed question must be gone.
        AppRun.pull(list);
        AppRun.settle();
        assertNull(question(mine, "建议增加夜间公交线路"));

        // A screen reached again confirms the server dropped the follow, not only the refreshed
        // list.
        MyGoverActivity again = myQuestions();
        tab(again, 1);
        assertNull(question(again, "建议增加夜间公交线路"));
    }

    @Test
    public void aSearchThatFindsNothingShowsNoneOfTheLastOnesRows() {
        SearchWzActivity search = AppRun.open(SearchWzActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchWzActivity.class));
        EditText box = search.findViewById(R.id.search_edittext_id);
        View rows = search.findViewById(R.id.recycler_id);
        box.setText("公交");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        assertNotNull(find(rows, "建议增加夜间公交线路"));
        // A second search with no hits must clear the first search's rows as well as show
        // search_none_tv.
        box.setText("地铁");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_none_tv).getVisibility());
        assertNull(find(rows, "建议增加夜间公交线路"));
    }

    @Test
    public void askADepartmentWithPicturesThenReadTheAnswers() throws Exception {
        // Storage permission is granted before the picture step, before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyGoverActivity mine = myQuestions();
        find(mine.getWindow().getDecorView(), "掌上问政").performClick();
        AppRun.settle(200);
        AskZhengActivity hub = (AskZhengActivity) AppRun.next(mine);
        // The longer wait lets the hub's list load before question() searches it.
        AppRun.settle(1000);
        assertNotNull(question(hub, "建议增加夜间公交线路"));

        // 全部问政: the questions with their answers.
        hub.findViewById(R.id.ll_id_1).performClick();
        AppRun.settle(200);
        AllZhengActivity all = (AllZhengActivity) AppRun.next(hub);
        View answered = question(all, "建议增加夜间公交线路");
        // The answered question's row shows its reply in tv_replace, prefixed 回复: .
        assertEquals("回复: 已纳入线网优化方案，下月起试运行。", ((TextView) answered.findViewById(R.id.tv_replace)).getText().toString());

        // 我要问政: department, type, title, content and two pictures.
        hub.findViewById(R.id.ll_id_3).performClick();
        AppRun.settle(200);
        WenZhengDetialActivity ask = (WenZhengDetialActivity) AppRun.next(hub);
        // Committing with nothing chosen stops at the department check first.
        AppRun.click(ask, R.id.btn_commit);
        assertEquals("请选择部门", toast());
        choose(ask, R.id.goto_select_bumen, "市住建局");
        choose(ask, R.id.goto_select_type, "投诉");
        assertEquals("市住建局", ((TextView) ask.findViewById(R.id.selected_bumen_tv)).getText().toString());
        ((EditText) ask.findViewById(R.id.et_title_id)).setText("霍林河大街路灯不亮");
        // With department, type and title set, empty content is the next thing refused.
        AppRun.click(ask, R.id.btn_commit);
        assertEquals("内容不能为空", toast());
        ((EditText) ask.findViewById(R.id.et_content_id)).setText("霍林河大街西段路灯连续一周不亮。");

        RecyclerView photos = ask.findViewById(R.id.nine_photo);
        find(photos, "+").performClick();
        AppRun.settle(200);
        // Two hops: the add tile starts a picker screen, the picker starts a gallery, and each
        // result is delivered back by hand in turn.
        Activity picker = AppRun.next(ask);
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        // ClipData with two file URIs, the form a multi-select gallery returns; the files come
        // from picture().
        ClipData two = ClipData.newRawUri("", Uri.fromFile(new File(picture("lamp1.png"))));
        two.addItem(new ClipData.Item(Uri.fromFile(new File(picture("lamp2.png")))));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        AppRun.settle(500);
        // The picker's own result code and intent are passed on to the asking screen, as it would
        // receive them on return.
        shadowOf(ask).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle(300);
        // Both chosen pictures must land in the nine-photo layout.
        assertEquals(2, ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) photos).getData().size());

        assertTrue(((android.widget.ToggleButton) ask.findViewById(R.id.togglebutton_wz)).isChecked());     // public, as sent
        AppRun.click(ask, R.id.btn_commit);
        assertEquals("提交成功，请等待部门回复", toast());
        // A successful send clears the title, so the second question is typed into an empty form
        // and is sent with no pictures.
        assertEquals("", ((EditText) ask.findViewById(R.id.et_title_id)).getText().toString());
        ((EditText) ask.findViewById(R.id.et_title_id)).setText("路灯何时修好");
        ((EditText) ask.findViewById(R.id.et_content_id)).setText("请告知维修时间。");
        AppRun.click(ask, R.id.btn_commit);
        assertEquals("提交成功，请等待部门回复", toast());

        // It is among my questions now, with its two pictures.
        MyGoverActivity again = myQuestions();
        View sent = question(again, "霍林河大街路灯不亮");
        assertNotNull(sent);
        // The first question's row holds its two pictures in recycler_id_1; the second has no
        // pictures, with either no adapter or an empty one.
        assertEquals(2, ((RecyclerView) sent.findViewById(R.id.recycler_id_1)).getAdapter().getItemCount());
        RecyclerView none = question(again, "路灯何时修好").findViewById(R.id.recycler_id_1);
        assertTrue(none.getAdapter() == null || none.getAdapter().getItemCount() == 0);
    }

    /** Picks the named department or type on the selection screen, which returns it. */
    private static void choose(WenZhengDetialActivity ask, int entry, String name) {
        // The entry opens SelectBumenActivity; tapping the named item must finish it with a
        // result.
        AppRun.click(ask, entry);
        SelectBumenActivity select = (SelectBumenActivity) AppRun.next(ask);
        View item = row(select.findViewById(R.id.bumen_list), R.id.item_root, name);
        item.performClick();
        AppRun.settle(200);
        assertTrue(select.isFinishing());
        // The result is handed back by hand so the asking screen shows the chosen department or
        // type.
        shadowOf(ask).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRun.settle(200);
    }
}
