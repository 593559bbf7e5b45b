/*
 * Robolectric tests that run the app from launch through the home feed into the activities screen,
 * open one activity's page and sign up through its form, checking the toast each step shows and
 * the screen state left behind. Each test runs under a fresh AppProcess rule, and most start with
 * launched() so the init service has run before MainActivity opens. Any login through
 * AppRun.loginSeedUser comes before the taps that need it. The public static helpers for
 * launching, dialog picks, test pictures, album-then-crop and list rows are also called from
 * EventsJobTest, so changing their behaviour changes those tests as well.
 */
package com.belvaren.tongliaozx.module.actives;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static com.belvaren.tongliaozx.testing.AppRun.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.active.ActiveBeanNew;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.actives.activity.FabuDetailActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuoDongDetailActivityNew;
import com.belvaren.tongliaozx.module.actives.activity.HuodongMainActivity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.google.gson.Gson;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Sign up for an activity from the home feed; see my applications. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** What the launcher does before the main screen: the init service's defaults and channels. */
    public static void launched() {
        // The init service is built with InitService.InitAction, then create() and handleIntent()
        // run on the test thread, so its work is finished before main() opens MainActivity.
        Robolectric.buildIntentService(InitService.class, new Intent(App.getInstance(), InitService.class).setAction(InitService.InitAction))
                .create().handleIntent();
        AppRun.settle(300);
    }

    /**
     * launched() must come first; calling AppRun.open on MainActivity without it skips the init
     * service's defaults and channels.
     */
    public static MainActivity main() {
        launched();
        return AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
    }

    /** Taps the row of the latest dialog that shows the text. */
    public static void pick(String text) {
        // Only the most recently shown dialog is searched, so the tap that opens the dialog must
        // come directly before this call.
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The searched text is the failure message, so a failing run names the row it could not
        // find.
        assertNotNull(text, row);
        row.performClick();
        AppRun.settle(300);
    }

    /** A picture on the device, as the album would list it. */
    public static String picture(String name) throws Exception {
        // The file goes in the app's cache dir under the given name, so a second call with the
        // same name overwrites it.
        File f = new File(App.getInstance().getCacheDir(), name);
        // The picture is a 40x40 ARGB bitmap filled with one opaque colour, written as PNG; the
        // returned absolute path is what the album pick and the crop result both carry.
        Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** The album opens and hands its pick to the caller's onResult; the crop screen returns its result Intent. */
    public static void albumThenCrop(Activity screen, String path) {
        // The screen must have just started the album activity, or this assertion fails before any
        // pick is made.
        assertTrue(AppRun.next(screen) instanceof AlbumActivity);
        AlbumFile file = new AlbumFile();
        file.setPath(path);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // The album's static result action is called directly with a one-file list, just as a
        // confirmed pick would be. The caller's handler then starts the crop screen.
        AlbumActivity.sResult.onAction(picked);
        AppRun.settle(200);
        // The crop screen's intent is answered with RESULT_OK and the same path under
        // "AlbumCrop.KEY_OUTPUT_IMAGE_LIST", so the cropped output is the original file.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> out = new ArrayList<>();
        out.add(path);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", out));
        AppRun.settle();
    }

    /**
     * Only shown lists whose adapter is NewsItemListViewAdapterNew are searched, for the first
     * item whose type equals the one given. The list then scrolls to that position and up to three
     * past it, looking for the view id after each settle. For example, a match at index 7 tries
     * positions 7, 8, 9 and 10.
     */
    private static View feedRow(MainActivity main, String type, int id) {
        for (RecyclerView rv : views(main.getWindow().getDecorView(), RecyclerView.class)) {
            if (!(rv.getAdapter() instanceof NewsItemListViewAdapterNew) || !rv.isShown()) continue;
            NewsItemListViewAdapterNew a = (NewsItemListViewAdapterNew) rv.getAdapter();
            for (int i = 0; i < a.getData().size(); i++) {
                if (type.equals(a.getData().get(i).getType())) {
                    View found = null;
                    for (int k = 0; k < 4 && found == null; k++) {
                        rv.scrollToPosition(i + k);
                        AppRun.settle(100);
                        found = rv.findViewById(id);
                    }
                    // The search ends with the first item of that type, even when its view was
                    // never found; later lists are not tried.
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the view with rootId) that shows the text, scrolled into view; null if none. */
    public static View row(RecyclerView rv, int rootId, String text) {
        // Every adapter position is scrolled to in turn, and only the children attached at that
        // moment are checked. The first root holding the text is returned.
        int count = rv.getAdapter().getItemCount();
        for (int p = 0; p < count; p++) {
            rv.scrollToPosition(p);
            AppRun.settle(50);
            for (int c = 0; c < rv.getChildCount(); c++) {
                // A child may itself carry rootId or may contain it deeper down, so both cases are
                // tried.
                View root = rv.getChildAt(c).getId() == rootId ? rv.getChildAt(c) : rv.getChildAt(c).findViewById(rootId);
                if (root != null && find(root, text) != null) return root;
            }
        }
        return null;
    }

    /** Fills the form field whose label (or hint) shows the name. */
    static void fill(Activity form, String label, String text) {
        // Only the direct children of form_root are scanned. The first one that shows the label
        // gets its rightet EditText set, and the search stops there.
        ViewGroup root = form.findViewById(R.id.form_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            View field = root.getChildAt(i);
            if (find(field, label) != null) {
                ((EditText) field.findViewById(R.id.rightet)).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + label);
    }

    /**
     * The feed is polled up to 20 times, settling 300 ms before each try, for the type "111"
     * item's ll_more2_id view. The activities screen this starts is returned.
     */
    private static HuodongMainActivity activitiesFromTheFeed(MainActivity main) {
        View more = null;
        for (int i = 0; i < 20 && more == null; i++) {
            AppRun.settle(300);
            more = feedRow(main, "111", R.id.ll_more2_id);
        }
        assertNotNull("the feed's 更多活动", more);
        more.performClick();
        AppRun.settle(200);
        return (HuodongMainActivity) AppRun.next(main);
    }

    /**
     * The first shown list holding the title wins. The view returned is the one showing the text,
     * which may sit below the row's root.
     */
    private static View row(Activity screen, String title) {
        View row = null;
        for (RecyclerView rv : views(screen.getWindow().getDecorView(), RecyclerView.class)) {
            if (rv.isShown() && row == null) row = find(rv, title);
        }
        return row;
    }

    /**
     * The code climbs from the matched text up to huodong_list_item_root so the click lands on the
     * row itself, then returns the detail screen that the click starts.
     */
    private static HuoDongDetailActivityNew open(HuodongMainActivity home, String title) {
        View row = row(home, title);
        assertNotNull(title, row);
        while (row.getId() != R.id.huodong_list_item_root) row = (View) row.getParent();
        row.performClick();
        AppRun.settle(200);
        return (HuoDongDetailActivityNew) AppRun.next(home);
    }

    /**
     * Login and the storage and camera permissions are set before main() so the picture pick later
     * in the test can proceed.
     */
    @Test
    public void signUpFromTheFeedThenSeeItUnderMyActivities() throws Exception {
        AppRun.loginSeedUser();
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        MainActivity main = main();
        HuodongMainActivity home = activitiesFromTheFeed(main);
        HuoDongDetailActivityNew detail = open(home, "草原文化节志愿者招募");
        // Only the path of the loaded URL is compared, so its host, port and query do not matter.
        assertEquals("/page/applies/1.html", Uri.parse(shadowOf((WebView) detail.findViewById(R.id.webview_id)).getLastLoadedUrl()).getPath());

        AppRun.click(detail, R.id.active_apply);
        FabuDetailActivity form = (FabuDetailActivity) AppRun.next(detail);
        ((EditText) form.findViewById(R.id.active_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.active_phone)).setText("13912345678");
        fill(form, "特长", "摄影");
        AppRun.click(form, R.id.submitbu);
        // Name, phone and speciality are filled first; the toasts show that age is checked before
        // the personal photo.
        assertEquals("年龄不能为空", toast());
        fill(form, "年龄", "28");
        AppRun.click(form, R.id.submitbu);
        assertEquals("个人照片未选择", toast());

        form.findViewById(R.id.select_cover).performClick();
        AppRun.settle(200);
        pick("选择本地图片");
        // The photo goes through album then crop before the third submit, which is the one
        // expected to succeed.
        albumThenCrop(form, picture("me.png"));
        AppRun.click(form, R.id.submitbu);
        assertEquals("报名成功", toast());
        assertTrue(form.isFinishing());

        // The form's result code is handed back to the detail screen with null data. This is
        // enough for the apply button to read "已报名" and become disabled.
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        TextView apply = detail.findViewById(R.id.active_apply);
        assertEquals("已报名", apply.getText().toString());
        assertFalse(apply.isEnabled());

        // The application is listed under 我的活动, where its page offers no second sign-up.
        home = activitiesFromTheFeed(main);
        AppRun.click(home, R.id.my_huodong);
        HuoDongDetailActivityNew mine = open(home, "草原文化节志愿者招募");
        assertEquals(View.GONE, mine.findViewById(R.id.active_apply).getVisibility());
        // The other activity must not be listed among this user's applications.
        assertNull(row(home, "全民健身徒步大会报名"));
    }

    @Test
    public void signUpNeedsALoginAndAnOpenActivity() {
        MainActivity main = main();
        HuodongMainActivity home = activitiesFromTheFeed(main);
        HuoDongDetailActivityNew detail = open(home, "新年音乐会观众招募");
        AppRun.click(detail, R.id.active_apply);
        assertEquals("请先登录！", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        AppRun.loginSeedUser();
        AppRun.click(detail, R.id.active_apply);
        assertEquals("活动尚未开始报名", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void submittingAWithdrawnActivitysFormStaysOnTheForm() {
        AppRun.loginSeedUser();
        // Gson reads this single-quoted, unquoted-key JSON leniently. The bean has only an id and
        // a title, and the form is opened directly with it as the "bean" extra.
        ActiveBeanNew bean = new Gson().fromJson("{id:'999',title:'已撤下的活动'}", ActiveBeanNew.class);
        FabuDetailActivity form = AppRun.open(FabuDetailActivity.class,
                new Intent(App.getInstance(), FabuDetailActivity.class).putExtra("bean", bean));
        ((EditText) form.findViewById(R.id.active_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.active_phone)).setText("13912345678");
        AppRun.click(form, R.id.submitbu);
        // Only name and phone are filled in here, and the form must stay open after submit.
        assertFalse(form.isFinishing());
    }

    @Test
    public void theActivitiesScreenKeepsOneOfEachListWhenRecreated() {
        // setup() drives the screen to resumed, and recreate() tears it down and rebuilds it. The
        // count then covers fragments in myframe after the rebuild, which must be exactly 2.
        ActivityController<HuodongMainActivity> screen = Robolectric.buildActivity(HuodongMainActivity.class,
                new Intent(App.getInstance(), HuodongMainActivity.class)).setup();
        AppRun.settle();
        screen.recreate();
        AppRun.settle();
        int lists = 0;
        for (android.support.v4.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.myframe) lists++;
        }
        assertEquals(2, lists);
    }
}
