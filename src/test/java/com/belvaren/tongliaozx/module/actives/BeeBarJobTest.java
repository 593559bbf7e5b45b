/*
 * Robolectric tests for the bee-bar screen, opened with a plain intent. The first test opens a
 * post from the rent tab and shows that commenting needs a login; after logging in it reopens the
 * post, likes it, and sends an empty and then a real comment through the input popup. The second
 * test publishes in each of tabs 1 to 5: it taps the send button, checks that the right form class
 * opened, submits empty, fills the fields, and adds a picture through pickPictures. Afterwards it
 * opens the rent tab's newest post and checks that the bean carries one picture URL served under
 * the test server's /files/ path. The tab helper relies on the fragment manager listing fragments
 * in pager order.
 */
package com.belvaren.tongliaozx.module.actives;

import static com.belvaren.tongliaozx.testing.AppRun.await;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.actives.activity.BeeBarDetailActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongActivityNew;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuHongniangActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuHuangouActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuZhaoPinActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuZhiyuanzheActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuZufangActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The bee-bar (HuodongActivityNew, opened with a plain intent): browse a bar's posts
 * (BeeBarFragment), open one (BeeBarDetailActivity), like and comment on it; publish in each of
 * the five bars through its form (Fabu*Activity), pictures included.
 */
@RunWith(RobolectricTestRunner.class)
public class BeeBarJobTest {
    /**
     * The pager index of the rent bar. It matches FabuZufangActivity at forms[5] and the "租房"
     * toolbar title.
     */
    private static final int RENT = 5;
    @Rule
    public final AppProcess server = new AppProcess(true);

    private static HuodongActivityNew openBars() {
        return AppRun.open(HuodongActivityNew.class, new Intent(App.getInstance(), HuodongActivityNew.class));
    }

    /** The bar's tab, picked, with its post list once it has loaded. */
    private static RecyclerView tab(HuodongActivityNew bars, int position, String firstTitle) {
        ViewPager pager = bars.findViewById(R.id.news_pager);
        pager.setCurrentItem(position);
        AppRun.settle(300);
        View page = bars.getSupportFragmentManager().getFragments().get(position).getView();
        await(() -> find(page, firstTitle) != null);
        return page.findViewById(R.id.recycler_list_id);
    }

    @Test
    public void aPostIsOpenedLikedAndCommented() {
        HuodongActivityNew bars = openBars();
        RecyclerView rent = tab(bars, RENT, "科尔沁区两室一厅出租");
        assertNotNull(find(rent, "开发区一室一厅出租"));
        // Layout position 1 is the second row shown; the post it opens is expected to load
        // /page/beebar/3.html.
        rent.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_id).performClick();
        Activity post = AppRun.next(bars);
        assertTrue(post instanceof BeeBarDetailActivity);
        assertEquals("租房", ((TextView) post.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals(server.url() + "/page/beebar/3.html",
                shadowOf((android.webkit.WebView) post.findViewById(R.id.webview_id)).getLastLoadedUrl());
        // The comment tap comes before any login, so the only result is the "请登录" toast.
        post.findViewById(R.id.ll_newdetail_comments).performClick();
        AppRun.settle(200);
        assertEquals("请登录", toast());

        AppRun.loginSeedUser();
        // The post is opened again with the same intent, so the new instance starts with the user
        // logged in.
        post = AppRun.open(BeeBarDetailActivity.class, post.getIntent());
        post.findViewById(R.id.ll_newdetail_praise).performClick();
        AppRun.settle();
        assertEquals("点赞成功", toast());
        assertEquals("1", ((TextView) post.findViewById(R.id.praise_number_tx)).getText().toString());
        post.findViewById(R.id.ll_newdetail_comments).performClick();
        AppRun.settle(100);
        // The comment input is a PopupWindow, taken as the application's latest popup.
        PopupWindow input = shadowOf(App.getInstance()).getLatestPopupWindow();
        // Sending with the field still empty must toast before any text is entered.
        input.getContentView().findViewById(R.id.zq_reply_tv_send).performClick();
        AppRun.settle(200);
        assertEquals("输入内容不能为空", toast());
        ((EditText) input.getContentView().findViewById(R.id.zq_reply_et_content)).setText("请问可以看房吗？");
        input.getContentView().findViewById(R.id.zq_reply_tv_send).performClick();
        AppRun.settle();
        assertEquals("评论成功", toast());
    }

    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void eachBarTakesANewPostFromItsForm() throws Exception {
        AppRun.loginSeedUser();
        HuodongActivityNew bars = openBars();
        ViewPager pager = bars.findViewById(R.id.news_pager);
        // Index 0 is null and the loop starts at 1, so the first tab is never posted to. forms[i]
        // is the form class that tab i's send button must open.
        Class<?>[] forms = {null, FabuZhiyuanzheActivity.class, FabuHongniangActivity.class, FabuHuangouActivity.class,
                FabuZhaoPinActivity.class, FabuZufangActivity.class};
        for (int i = 1; i < forms.length; i++) {
            pager.setCurrentItem(i);
            AppRun.settle(300);
            // The send button belongs to the bars screen. Which form it opens depends on the tab
            // selected just above.
            bars.findViewById(R.id.img_send_id).performClick();
            Activity form = AppRun.next(bars);
            assertEquals(forms[i], form.getClass());
            // The first submit is empty; the toast shows the title is checked first.
            form.findViewById(R.id.tv_commit_id).performClick();
            AppRun.settle(200);
            assertEquals("请填写标题", toast());
            fill(form, R.id.et_title_id, "新帖" + i);
            fill(form, R.id.et_content_id, "详情" + i);
            fill(form, R.id.et_name_id, "张女士");
            // Each bar gets a distinct phone; i=3, for example, gives "13800000003".
            fill(form, R.id.et_phone_id, "1380000000" + i);
            pickPictures(form);
            form.findViewById(R.id.tv_commit_id).performClick();
            AppRun.settle();
            // The form's simple name is the failure message, so a failing bar is identified.
            assertEquals(forms[i].getSimpleName(), "提交成功，请耐心等待审核", toast());
        }

        // The rent bar lists the new post, with the picture it was sent with.
        RecyclerView rent = tab(bars, RENT, "新帖5");
        rent.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_id).performClick();
        BeeBarDetailActivity post = (BeeBarDetailActivity) AppRun.next(bars);
        com.belvaren.tongliaozx.model.active.BeeBarBean bean =
                (com.belvaren.tongliaozx.model.active.BeeBarBean) post.getIntent().getSerializableExtra("bean");
        assertEquals(1, bean.getPhotoes().size());
        // The stored picture is a URL under the server's /files/ path rather than the local cache
        // file that was picked.
        assertTrue(bean.getPhotoes().get(0).startsWith(server.url() + "/files/"));
    }

    /** Taps the grid's add cell, lets the app have the camera and storage, and picks a picture. */
    private static void pickPictures(Activity form) throws Exception {
        // Camera and storage are granted before the add cell is tapped.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = form.findViewById(R.id.nine_photo);
        ((ViewGroup) grid.getLayoutManager().findViewByPosition(0)).getChildAt(0).performClick();
        AppRun.settle(200);
        Intent picker = shadowOf(form).getNextStartedActivity();
        File file = new File(App.getInstance().getCacheDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The test picture is a 6x6 JPEG in the cache dir. Each call overwrites "room.jpg".
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getPath());
        // The picker is answered with RESULT_OK and the one path under "EXTRA_SELECTED_PHOTOS",
        // after which the nine-photo grid must hold exactly one item.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        assertEquals(1, ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) grid).getItemCount());
    }
}
