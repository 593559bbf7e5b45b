/*
 * Drives the volunteer features end to end against the seeded server, with a fresh app in each
 * test through the AppProcess rule. Each test logs in, opens an entry under 我的, fills forms, and
 * reads back toasts, list badges and what the server stores. fromMine, record and badge find
 * screens and list rows. The sandbox doesn't pass a child screen's result back, so receiveResult
 * hands it to the parent by hand. Two seeded users act as the orderer and the volunteer.
 */
package com.belvaren.tongliaozx.wmsj;

import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.albumThenCrop;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.main;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.pick;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.picture;
import static com.belvaren.tongliaozx.module.actives.ActivitySignUpJobTest.row;
import static com.belvaren.tongliaozx.testing.AppRun.text;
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
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Apply as a volunteer, the volunteer's activities and orders, QR sign-in and sign-out, rating an order. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerJobTest {
    /**
     * The rule prepares each test's server; server.url() gives the base address that the direct
     * HTTP checks use.
     */
    @Rule
    public final AppProcess server = new AppProcess();

    /** 我的 of the given user, then the entry with the id. */
    private static Activity fromMine(String phone, String password, int entry) {
        AppRun.login(phone, password);
        MainActivity main = main();
        AppRun.click(main, R.id.bottom_mine_ll);
        // performClick would fire even on a hidden view, so the entry's visibility is checked
        // first, as a user would see it.
        assertEquals(View.VISIBLE, main.findViewById(entry).getVisibility());
        AppRun.click(main, entry);
        // The click only records the started intent; next opens that screen and lets its requests
        // settle.
        return AppRun.next(main);
    }

    /** Opens the row with the title in the records list (全部). */
    private static MyHuodongDetailActivity record(Activity list, String title) {
        View row = null;
        // Each tab page may hold its own RecyclerView, searched in tree order. The first list that
        // has the row wins, and later lists are skipped once row is set.
        for (RecyclerView rv : views(list.getWindow().getDecorView(), RecyclerView.class)) {
            if (row == null) row = row(rv, R.id.diandan_item_root, title);
        }
        assertNotNull(title, row);
        row.performClick();
        // A short settle is enough here, because next settles again after it opens the detail
        // screen.
        AppRun.settle(200);
        return (MyHuodongDetailActivity) AppRun.next(list);
    }

    private static String badge(Activity list, String title) {
        // Returns the need_confirm_tv text of the first row with the title. It returns an empty
        // string when that label is hidden, and null when no list holds the title.
        for (RecyclerView rv : views(list.getWindow().getDecorView(), RecyclerView.class)) {
            View row = row(rv, R.id.diandan_item_root, title);
            if (row != null) {
                TextView tv = row.findViewById(R.id.need_confirm_tv);
                return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
            }
        }
        return null;
    }

    @Test
    public void applyAsAVolunteer() throws Exception {
        // Storage and camera are granted beforehand, so the photo step below runs without a
        // permission question.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        VolunteerActivity form = (VolunteerActivity) fromMine("13800000001", "123456", R.id.user_sj_info_usercenter_main);
        // The phone field comes filled in from the logged-in user.
        assertEquals("13800000001", text(form, R.id.right_phone));
        ((EditText) form.findViewById(R.id.right_name)).setText("李明");
        ((EditText) form.findViewById(R.id.right_idcard)).setText("15050219900501");
        // The form checks fields in a fixed order. A 14-digit number fails the ID check; the
        // 18-digit one then passes, and the next gap, the team, is reported, then the photo.
        AppRun.click(form, R.id.sure_bu);
        assertEquals("请输入正确的身份证号", toast());
        ((EditText) form.findViewById(R.id.right_idcard)).setText("150502199005010018");
        AppRun.click(form, R.id.sure_bu);
        assertEquals("请选择所在服务队", toast());

        AppRun.click(form, R.id.right_szfwd);
        SortActivity teams = (SortActivity) AppRun.next(form);
        ListView list = teams.findViewById(R.id.sortListView);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("开鲁县志愿服务队".equals(((com.belvaren.tongliaozx.wmsj.model.ContactSortModel) list.getAdapter().getItem(i)).getName())) at = i;
        }
        list.performItemClick(null, at, at);
        // The form gets SortActivity's result by hand, matched by the request intent the team list
        // was started with.
        shadowOf(form).receiveResult(teams.getIntent(), shadowOf(teams).getResultCode(), shadowOf(teams).getResultIntent());
        assertEquals("开鲁县志愿服务队", text(form, R.id.right_szfwd));
        AppRun.click(form, R.id.sure_bu);
        assertEquals("请选择证件照片", toast());

        AppRun.click(form, R.id.right_userpic);
        // These steps come from the sign-up tests: they choose the local-picture option, then
        // return a picture through the album and crop screens.
        pick("选择本地图片");
        albumThenCrop(form, picture("idphoto.png"));
        AppRun.click(form, R.id.sure_bu);
        assertEquals("申请成功，等待审核", toast());
        // A successful submit closes the form.
        assertTrue(form.isFinishing());

        // Opened again, the application waits for review and can't be sent twice.
        VolunteerActivity again = (VolunteerActivity) fromMine("13800000001", "123456", R.id.user_sj_info_usercenter_main);
        // A second visit reads the pending application from the server. The button shows that
        // state and is disabled, and the chosen team is filled back in.
        assertEquals("已提交，审核中", text(again, R.id.sure_bu));
        assertFalse(again.findViewById(R.id.sure_bu).isEnabled());
        assertEquals("开鲁县志愿服务队", text(again, R.id.right_szfwd));

        // The seeded volunteer's history holds each review; an edit without a new photo keeps the stored one.
        VolunteerActivity edit = (VolunteerActivity) fromMine("13800000003", "pass0003", R.id.user_sj_info_usercenter_main);
        // my_message_tv opens this volunteer's review history; each review is a row holding its
        // title, and a refusal carries its reason.
        AppRun.click(edit, R.id.my_message_tv);
        RecyclerView history = views(AppRun.next(edit).getWindow().getDecorView(), RecyclerView.class).get(0);
        assertEquals("证件照片不清晰", ((TextView) row(history, R.id.msg_root, "您的志愿者申请已被拒绝！").findViewById(R.id.refuse_tv)).getText().toString());
        assertNotNull(row(history, R.id.msg_root, "您的志愿者申请已通过！"));
        // Submitting with no new photo chosen is the edit the comment above describes.
        AppRun.click(edit, R.id.sure_bu);
        assertEquals("修改成功，等待审核", toast());
        // The server is read directly. The stored info must still point at this volunteer's seeded
        // photo file, so the edit sent no new one.
        try (InputStream in = new URL(server.url() + "/wmsj/index.php?s=/ajax&m=Volunteer&a=getInfo&uid=3").openStream()) {
            assertTrue(new String(readAll(in), "UTF-8").contains("/files/img/vol3.png"));
        }
    }

    @Test
    public void myVolunteerActivitiesAndMyOrders() {
        Activity activities = fromMine("13800000003", "pass0003", R.id.huodong_sj_info_usercenter_main);
        // The badge shows only on an activity that still waits for the volunteer to confirm it.
        assertEquals("待确认参加", badge(activities, "社区老人助餐服务"));
        assertEquals("", badge(activities, "图书馆读书角值守"));
        MyHuodongDetailActivity detail = record(activities, "社区老人助餐服务");
        assertEquals("待确认参加", text(detail, R.id.need_confirm_tv));
        AppRun.click(detail, R.id.detail_confirm_bu);
        assertEquals("已确认参加", toast());
        // The confirm reached the server, but the list learns of it only from the detail's result,
        // handed back by hand. After that the badge is gone.
        shadowOf(activities).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("", badge(activities, "社区老人助餐服务"));
        // A second confirm of the same activity is refused by the server.
        AppRun.click(detail, R.id.detail_confirm_bu);
        assertEquals("该活动已处理", toast());

        // The orderer's side: each order with where it stands.
        Activity orders = fromMine("13800000001", "123456", R.id.diandan_sj_info_usercenter_main);
        // Each order's state gives a badge text, and a finished order shows none.
        assertEquals("审核中", badge(orders, "社区老人助餐服务"));
        assertEquals("已拒绝", badge(orders, "公园环境清扫"));
        assertEquals("审核通过", badge(orders, "图书馆读书角值守"));
        assertEquals("", badge(orders, "社区义诊协助"));
        // The second RecyclerView in tree order is the 进行中 list. It holds the approved order and
        // not the refused one.
        RecyclerView underWay = views(orders.getWindow().getDecorView(), RecyclerView.class).get(1);     // 进行中
        assertNotNull(row(underWay, R.id.diandan_item_root, "图书馆读书角值守"));
        assertNull(row(underWay, R.id.diandan_item_root, "公园环境清扫"));
        // The volunteer's activities screen shows two tabs.
        assertEquals(2, ((android.support.design.widget.TabLayout) activities.findViewById(R.id.tablayout_message)).getTabCount());
    }

    /** What the web view does with the page it is given: fetches it from the server. */
    private String load(WebView view) throws Exception {
        // The sandbox web view fetches nothing itself. Only the path and query it was given are
        // fetched, from the test server, whatever host the app put in the address.
        Uri page = Uri.parse(shadowOf(view).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + page.getEncodedPath() + "?" + page.getEncodedQuery()).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(readAll(in), "UTF-8");
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read gives -1 at the end of the stream; with a non-empty buffer it blocks rather than
        // returning 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private SignInOrOutActivity signScreen(MyHuodongDetailActivity detail, int button) {
        AppRun.click(detail, button);
        return (SignInOrOutActivity) AppRun.next(detail);
    }

    @Test
    public void signInThenOutOfAnActivityByItsCode() throws Exception {
        Activity activities = fromMine("13800000003", "pass0003", R.id.huodong_sj_info_usercenter_main);
        MyHuodongDetailActivity detail = record(activities, "图书馆读书角值守");

        SignInOrOutActivity signOut = signScreen(detail, R.id.detail_signout_bu);
        // Signing out before any sign-in reaches the server, whose page asks the user to sign in
        // first.
        assertEquals("签退", text(signOut, R.id.sure_bu));
        AppRun.click(signOut, R.id.sure_bu);
        SignScanResultActivity page = (SignScanResultActivity) AppRun.next(signOut);
        assertTrue(load(page.findViewById(R.id.webview)).contains("请先签到"));

        SignInOrOutActivity signIn = signScreen(detail, R.id.detail_signin_bu);
        assertEquals("扫一扫上方二维码，进行活动签到", text(signIn, R.id.sign_tv));
        assertEquals("签到", text(signIn, R.id.sure_bu));
        AppRun.click(signIn, R.id.sure_bu);
        page = (SignScanResultActivity) AppRun.next(signIn);
        // The sign-in address carries the call, its type, the order id and the user id as query
        // parameters.
        Uri url = Uri.parse(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("scanCall", url.getQueryParameter("a"));
        assertEquals("start", url.getQueryParameter("type"));
        assertEquals("8003", url.getQueryParameter("orderid"));
        assertEquals("3", url.getQueryParameter("uid"));
        assertTrue(load(page.findViewById(R.id.webview)).contains("签到成功"));
        // doback is the page's own back call, and it finishes the screen.
        page.doback();
        assertTrue(page.isFinishing());

        signIn = signScreen(detail, R.id.detail_signin_bu);
        // After a sign-in the screen shows it done and won't sign in twice. Sign-out then
        // succeeds, and a later sign-out screen shows that it is done.
        assertEquals("已签到", text(signIn, R.id.sure_bu));
        assertFalse(signIn.findViewById(R.id.sure_bu).isEnabled());
        signOut = signScreen(detail, R.id.detail_signout_bu);
        AppRun.click(signOut, R.id.sure_bu);
        page = (SignScanResultActivity) AppRun.next(signOut);
        assertTrue(load(page.findViewById(R.id.webview)).contains("签退成功"));
        assertEquals("已签退", text(signScreen(detail, R.id.detail_signout_bu), R.id.sure_bu));
    }

    @Test
    public void rateAFinishedOrder() {
        Activity orders = fromMine("13800000001", "123456", R.id.diandan_sj_info_usercenter_main);
        // An order that isn't finished offers no rating button.
        assertEquals(View.GONE, record(orders, "图书馆读书角值守").findViewById(R.id.detail_comment_bu).getVisibility());
        MyHuodongDetailActivity detail = record(orders, "社区义诊协助");
        assertEquals("已完成", text(detail, R.id.need_confirm_tv));
        AppRun.click(detail, R.id.detail_comment_bu);
        WmsjCommentActivity rate = (WmsjCommentActivity) AppRun.next(detail);
        AppRun.click(rate, R.id.sure_bu);
        // A rating without text is refused before anything is sent.
        assertEquals("请输入建议内容", toast());
        ((RatingBar) rate.findViewById(R.id.my_suggestion_ratingbar)).setRating(4);
        ((EditText) rate.findViewById(R.id.wmsj_comment_content)).setText("志愿者很耐心，服务周到。");
        // The counter shows the typed length out of 150. The sentence is 12 characters, the two
        // Chinese punctuation marks included.
        assertEquals("12/150", text(rate, R.id.comment_size));
        AppRun.click(rate, R.id.sure_bu);
        assertEquals("提交成功！", toast());
        // The result comes back with no data, and the detail hides its rating button on it.
        shadowOf(detail).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), null);
        assertEquals(View.GONE, detail.findViewById(R.id.detail_comment_bu).getVisibility());

        // The server holds the rating: the order shows its points and offers no second rating.
        Activity again = fromMine("13800000001", "123456", R.id.diandan_sj_info_usercenter_main);
        MyHuodongDetailActivity reopened = record(again, "社区义诊协助");
        // The 4 stars given above come back from the server as the order's points.
        assertEquals("4积分", text(reopened, R.id.diandan_item_jifen));
        assertEquals(View.GONE, reopened.findViewById(R.id.detail_comment_bu).getVisibility());
    }

    /** The feed's 文明实践 banner, turned to the page of the given column. */
    private static void tapBanner(MainActivity main, int page) {
        View banner = null;
        // The feed loads after the screen opens, so up to 20 rounds of 300 ms wait for the 文明实践
        // row to appear in a shown list.
        for (int i = 0; i < 20 && banner == null; i++) {
            AppRun.settle(300);
            for (RecyclerView rv : views(main.getWindow().getDecorView(), RecyclerView.class)) {
                if (banner == null && rv.isShown()) banner = row(rv, R.id.wmsj_root, "更多活动");
            }
        }
        assertNotNull("the 文明实践 row", banner);
        // The banner's first child is taken to be its ViewPager.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner.findViewById(R.id.mybanner)).getChildAt(0);
        // false turns the pager without an animation, so the page is in place at once.
        pager.setCurrentItem(page, false);
        AppRun.settle(200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages as children; the page on screen is the one whose
            // left edge equals the scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                AppRun.settle(300);
                return;
            }
        }
        throw new AssertionError("no banner page " + page);
    }

    @Test
    public void civilizationPlatformFromTheHomeBanner() {
        AppRun.loginSeedUser();
        MainActivity main = main();
        tapBanner(main, 1);
        WmsjMainActivityForWebView web = (WmsjMainActivityForWebView) AppRun.next(main);
        assertEquals("/files/app/html/wmsj.html", Uri.parse(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()).getPath());

        // What the page asks of the app through window.wmsjwebview.
        assertEquals("1", web.getuserinfo());
        // These are the calls the page makes through window.wmsjwebview, called directly here; for
        // a logged-in user the check starts with 1 and a comma.
        assertTrue(web.checkUserLogin().startsWith("1,"));
        web.gotoApplyVolunteer();
        assertEquals(VolunteerActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        web.doLogin();
        // doLogin starts nothing, because the user is already logged in.
        assertNull(shadowOf(web).getNextStartedActivity());
        web.doback();
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePlatformAsksAGuestToLogIn() {
        // No login happens in this test, so the user is a guest.
        MainActivity main = main();
        tapBanner(main, 1);
        // As a guest, tapping the banner shows a toast and starts the login screen instead of the
        // platform.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
