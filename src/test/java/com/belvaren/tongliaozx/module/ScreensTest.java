/*
 * Smoke-tests the app under Robolectric. One test starts from the launcher as a first run and
 * accepts the agreement. It pages through the guide, then clicks each of the five bottom tabs and
 * checks the visible fragment. The other test opens every screen the manifest declares with the
 * extras its callers put in the Intent. It lets each screen run for a second, closes it, and
 * collects every crash into one failure. Exceptions thrown on the main thread outside a test call
 * are caught by a thread handler and rethrown against the screen being tested.
 */
package com.belvaren.tongliaozx.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveBeanNew;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.active.BeeBarBean;
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentBean;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBean;
import com.belvaren.tongliaozx.model.leader.LeaderInfo;
import com.belvaren.tongliaozx.model.live.LiveItemBean;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.usercenter.UserBean;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.model.wenjuan.WenjuanListBean;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiBean;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.module.news.ZixunFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsHtmlFragment;
import com.belvaren.tongliaozx.module.news.fragment.RadioFragment;
import com.belvaren.tongliaozx.module.news.fragment.TelevisionFragment;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.wmsj.model.DiandanItemBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app starts from its launcher (agreement, then the main screen with its five tabs),
 * and every screen of the manifest opens as its callers open it, without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** The screens a user reaches logged out (the login gate sends them there). */
    private static final Set<String> LOGGED_OUT = new HashSet<>(Arrays.asList(
            "LoginActivityNew", "LoginActivity", "RegisterActivity", "FindbackActivity", "ForgetPWActivity"));

    @Rule
    public final AppProcess server = new AppProcess();
    /**
     * Read from the rule in each setUp; bean() and url() put it in front of paths.
     */
    private String base;
    /** What the main thread threw outside a call of the test (RxAndroid hands it there: a crash on a device). */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * The handler in place before the test, put back in tearDown.
     */
    private Thread.UncaughtExceptionHandler platform;

    @Before
    public void setUp() {
        base = server.url();
        platform = Thread.currentThread().getUncaughtExceptionHandler();
        // Records errors instead of letting them end the run; rethrowCrash() turns the first one
        // into a failure of the step that saw it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() {
        Thread.currentThread().setUncaughtExceptionHandler(platform);
    }

    /** Agreement first, then the guide, then the main screen; its five tabs each show their page. */
    @Test
    public void launcherShowsTheAgreementThenMainWithFiveTabs() throws Exception {
        MainActivity main = startApp();

        int[] tabs = {R.id.bottom_newsll, R.id.bottom_newspaper_ll, R.id.bottom_television_ll, R.id.bottom_radio_ll, R.id.bottom_mine_ll};
        // Four labels are checked against four names by index; the loop after covers all five
        // tabs.
        int[] labels = {R.id.bottom_firsttv, R.id.bottom_secondtv, R.id.bottom_forthtv, R.id.bottom_fifthtv};
        Class<?>[] pages = {ZixunFragment.class, NewsHtmlFragment.class, TelevisionFragment.class, RadioFragment.class, WodeFragment.class};
        String[] names = {"资讯", "读报", "广播", "我的"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(names[i], ((TextView) main.findViewById(labels[i])).getText().toString());
        }
        // For each tab, the fragment in frame_fragment that is not hidden must be that tab's page.
        // If more than one matches, the last one found is used.
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(main, tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.frame_fragment && !f.isHidden()) {
                    shown = f;
                }
            }
            assertNotNull(shown);
            assertEquals(pages[i], shown.getClass());
        }
        // Comparing the list's text with "[]" puts any recorded crashes into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * A first start from the launcher: the agreement is shown before anything else and agreed to,
     * the services the app starts run, the guide is read, and the main screen opens.
     */
    private MainActivity startApp() throws Exception {
        // Forces the first-run state so the agreement comes before anything else.
        SPUtil.getInstance().setHasAgreed(false);
        SPUtil.getInstance().setIsFirst(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Opens whatever class the launcher intent names, so the manifest's launcher entry decides
        // the first screen; the next line checks that it is the welcome screen.
        Activity welcome = AppRun.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertTrue(welcome instanceof WelcomeActivity);
        // Before consent, no service may have started and no screen may be queued;
        // peekNextStartedActivity looks at the queue without emptying it.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(welcome).peekNextStartedActivity());

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the agreement is shown first", agreement != null && agreement.isShowing());
        assertFalse(welcome.findViewById(R.id.viewpager).isShown());
        agreement.findViewById(R.id.tv_queding_id).performClick();
        assertTrue(SPUtil.getInstance().getHasAgreed());
        AppRun.runServices();
        AppRun.settle(300);

        ViewPager guide = welcome.findViewById(R.id.viewpager);
        // Steps to pages 1 through count minus 1 in order, which leaves the pager on the last page
        // where the enter button shows.
        for (int i = 1; i < guide.getAdapter().getCount(); i++) {
            guide.setCurrentItem(i);
        }
        AppRun.click(welcome, R.id.btn_guide_enter);
        Activity main = AppRun.next(welcome);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Every screen: each activity of the manifest opens from the Intent its callers give it. */
    @Test
    public void everyDeclaredScreenOpensAsItsCallersOpenIt() throws Exception {
        startApp();
        // The seed user stored here is kept in user and set again for each screen below.
        AppRun.loginSeedUser();
        UserBean user = SPUtil.getInstance().getUser();
        Map<String, Object[]> table = extras();
        Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills activities with every activity the manifest declares.
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        Set<String> unused = new HashSet<>(table.keySet());
        for (ActivityInfo info : declared) {
            if (info.name.startsWith("com.yanzhenjie.")) {
                continue;   // the album's and crop's own screens, opened by their builders in the jobs' tests
            }
            // The simple class name is the key for LOGGED_OUT and for the extras table; for
            // example, a.b.LoginActivity gives LoginActivity.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // Keys still in unused after the loop belong to no declared screen, and the test fails
            // on them.
            unused.remove(name);
            // Clears the user for logged-out screens and stores the seed user for all the others.
            SPUtil.getInstance().setUser(LOGGED_OUT.contains(name) ? null : user);
            // Names the current phase for the failure message; it moves on as each phase
            // completes.
            String step = "create";
            try {
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                Intent intent = new Intent(app, cls);
                Object[] pairs = table.get(name);
                // Entries alternate key and value; a screen with no entry gets a bare Intent.
                for (int i = 0; pairs != null && i < pairs.length; i += 2) {
                    put(intent, (String) pairs[i], pairs[i + 1]);
                }
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
                step = "requests";
                // What a screen asks for in its first second (some wait before they ask), answered.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                AppRun.settle(300);
                // A crash posted to the main thread surfaces here and is charged to this screen
                // and phase.
                rethrowCrash();
                step = "close";
                // Errors from pause, stop or destroy are reported as a close failure.
                screen.pause().stop().destroy();
                AppRun.settle(100);
                rethrowCrash();
            } catch (Throwable e) {
                // Clears the recorded crashes so one screen's crash is not charged to the next
                // screen.
                crashes.clear();
                Throwable cause = e;
                // Walks to the innermost cause, stopping at a cause that points to itself so the
                // loop ends.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                StackTraceElement at = null;
                // The first frame in the app's own package shows where in app code it failed; the
                // message leaves it out when there is none.
                for (StackTraceElement el : cause.getStackTrace()) {
                    if (el.getClassName().startsWith("com.belvaren")) {
                        at = el;
                        break;
                    }
                }
                cause.printStackTrace(System.out);
                failures.add(name + " (" + step + "): " + cause + (at == null ? "" : " at " + at));
            }
        }
        assertEquals("extras for screens the manifest lacks", "[]", unused.toString());
        if (!failures.isEmpty()) {
            // Reports every failing screen at once, for example "2 of 80 screens crashed:"
            // followed by one line per screen.
            fail(failures.size() + " of " + declared.length + " screens crashed:\n" + String.join("\n", failures));
        }
    }

    /**
     * Only the first recorded crash is thrown; the catch clears the rest.
     */
    private void rethrowCrash() throws Throwable {
        if (!crashes.isEmpty()) {
            throw crashes.get(0);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(Intent intent, String key, Object value) {
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof ArrayList) {
            // The unchecked cast depends on string elements, and each list in the table holds
            // strings.
            intent.putStringArrayListExtra(key, (ArrayList<String>) value);
        } else {
            intent.putExtra(key, (Serializable) value);
        }
    }

    /** A bean as the server sends it: the seed's row, with its paths on the server. */
    private <T> T bean(Class<T> cls, String json) {
        // Puts the base URL in front of every quoted value that starts with '/, so
        // '/files/img/a.png' becomes the same path under base. Gson's lenient parsing accepts the
        // single quotes and unquoted names.
        return new Gson().fromJson(json.replace("'/", "'" + base + "/"), cls);
    }

    private String url(String path) {
        return base + path;
    }

    /**
     * What the callers put in each screen's Intent (PageCtrl, MyActivitymanager, adapters, other
     * screens); a screen no caller starts gets what it reads itself, one its callers give nothing
     * is left out. Ids are the seed's.
     */
    private Map<String, Object[]> extras() {
        // Beans shared by several screens' entries below, each built from a row of the seed data.
        NewsBean article = bean(NewsBean.class, "{nid:'1001',tid:'113',type:'2',rtype:'1',title:'通辽市召开全市重点项目推进会',imgs:['/files/img/n1001_0.png']}");
        NewsBean album = bean(NewsBean.class, "{nid:'1003',tid:'113',type:'5',rtype:'2',rvalue:'3001',title:'图集：通辽春耕备耕忙'}");
        NewsBean h5 = bean(NewsBean.class, "{nid:'1007',tid:'113',rtype:'3',newsurl:'/files/app/html/News/991007.html',title:'H5：一图读懂政府工作报告'}");
        NewsBean video = bean(NewsBean.class, "{nid:'1005',tid:'113',type:'8',rtype:'6',rvalue:'4001',videoid:'4001',listVideoUrl:'/files/video/4001.mp4',title:'视频：西辽河畔湿地公园开园'}");
        NewsBean subject = bean(NewsBean.class, "{nid:'1009',tid:'113',rtype:'5',rvalue:'1009',title:'专题：奋进新时代 建设新通辽'}");
        ChildsBean account = bean(ChildsBean.class, "{tid:'1381',cnname:'通辽发布',type:'1',logo:'/files/img/dyh1381.png'}");
        Map<String, Object[]> m = new HashMap<>();
        m.put("HtmlActivity", new Object[]{"url", url("/files/app/html/service.html")});
        m.put("BeeBarDetailActivity", new Object[]{"title", "房屋出租", "type", "HouseRent", "bean",
                bean(BeeBarBean.class, "{id:'1',title:'科尔沁区两室一厅出租',content:'家具家电齐全，拎包入住。',photoes:['/files/img/bb1.png'],publicTime:'2024-05-05 09:00:00'}")});
        ActiveBeanNew apply = bean(ActiveBeanNew.class, "{id:'1',title:'草原文化节志愿者招募',header_img:'/files/img/apply1.png',do_btime:'2024-01-01 00:00',do_etime:'2099-12-31 23:59',url:'/page/applies/1.html'}");
        m.put("FabuDetailActivity", new Object[]{"bean", apply});
        m.put("HuoDongDetailActivityNew", new Object[]{"bean", apply, "ismyactive", false});
        m.put("HuodongDetailActivity", new Object[]{"bean", bean(ActiveListBean.class,
                "{nid:'5001',title:'寻找最美通辽人',headpic:'/files/img/act5001.png',starttime:'2024-05-01',url:'/page/activities/5001.html',shareUrl:'/page/activities/5001.html'}")});
        m.put("NewspagerActivity", new Object[]{"url", url("/files/app/html/epaper.html")});
        m.put("CommentActivity_JHXT", new Object[]{"nid", "9001"});
        m.put("CommentDetailActivity_JHXT", new Object[]{"nid", "1001", "bean",
                bean(JHXT_CommentBean.class, "{id:'1',nickname:'草原小记者',content:'支持！',ctime_text:'2024-05-02 10:00'}")});
        m.put("GoodDetailActivity", new Object[]{"url", url("/files/app/html/service.html")});
        m.put("JuZhenItemMainActivity", new Object[]{"jzid", "7001", "title", "政务矩阵"});
        m.put("JuzhenDetailActivity", new Object[]{"juzhenbean", bean(JuZhenItemBean.class,
                "{id:'7011',name:'通辽发布',logo:'/files/img/dyh1381.png',link:'/files/app/html/service.html',tid:'1381',type:'1',accountdesc:'市政府新闻办'}")});
        m.put("LeaderDetailActivity", new Object[]{"leaderbean", bean(LeaderInfo.class, "{tid:'71',cnname:'张市长',governmentpost:'市长'}")});
        m.put("LiveDetailActivity", new Object[]{"bean", bean(LiveItemBean.class, "{id:'4501',videoid:'4501'}")});
        m.put("MapPoiActivity", new Object[]{"beforelocation", ""});
        m.put("FuWuActivity", new Object[]{"fuwuurl", url("/files/app/html/service.html")});
        m.put("ChannelDetailActivity", new Object[]{"bean", account});
        m.put("Album_Activity", new Object[]{"position", 0, "imags",
                new ArrayList<>(Arrays.asList(url("/files/img/ugc9001.png"), url("/files/img/ugc9003.png")))});
        m.put("CommentActivity", new Object[]{"nid", "1001"});
        m.put("CommentDetailActivity", new Object[]{"nid", "1001", "bean",
                bean(CommBean.class, "{cid:'1',uid:'2',nickname:'草原小记者',content:'项目建设加油！',dateline:'2024-05-02 10:00:00'}")});
        m.put("ImgActivity", new Object[]{"imgurl", url("/files/img/subject1009.png")});
        // The null title and nid go in as null extras, so the screen reads them as null.
        m.put("NWebViewActivity", new Object[]{"url", url("/page/wenzheng/6001.html"), "title", null, "nid", null});
        m.put("NewsAlbum_Activity", new Object[]{"newbean", album, "nid", "1003", "rvalue", "3001"});
        m.put("NewsDetailActivity", new Object[]{"newbean", article, "nid", "1001", "tid", "113", "from", "news"});
        m.put("NewsHtmlActivity", new Object[]{"newbean", h5, "nid", "1007", "tid", "113", "from", "news", "url", url("/files/app/html/News/991007.html")});
        m.put("NewsHtmlActivityForAd", new Object[]{"adstr", url("/files/app/html/service.html")});
        m.put("NewsHtmlActivityForAlbum", new Object[]{"newbean", album, "nid", "1003", "tid", "113", "from", "news"});
        m.put("NewsHtmlActivityForVideo", new Object[]{"newbean", video});
        m.put("NewsSzbDetailActivity", new Object[]{"SZBuRL", url("/files/app/html/epaper.html"), "SZBTITLEE", "通辽日报"});
        m.put("NewsVideoActivity", new Object[]{"rvalue", "4001", "nid", "4001", "tid", "4001"});
        m.put("NewsVideoActivity_H5", new Object[]{"rvalue", "4001", "nid", "4001", "tid", "4001", "from", "videoItemFragment", "videoItemBean",
                bean(VideoItemBean.class, "{vid:'4001',title:'航拍通辽城区新貌',mainpic:'/files/img/v4001.png',videourl:'/files/video/4001.mp4'}")});
        m.put("ZhuantiActivityNew", new Object[]{"newbean", subject});
        m.put("BindMobileActivity", new Object[]{"bindid", "qq-1001"});
        m.put("HtmlSaoActivity", new Object[]{"url", url("/files/app/html/service.html")});
        m.put("MessageActivity", new Object[]{"showwhich", 1});
        m.put("PersonPageActivity", new Object[]{"uid", "2"});
        m.put("BanshiActivityMain", new Object[]{"isbanshi", true});
        m.put("ChengjiActivity", new Object[]{"bean", bean(ChengjiBean.class,
                "{name:'王小明',sex:'男',school:'通辽市第一中学',totalFaction:'92',rating:'优秀',jumpFaction:'19',basketballFaction:'18'}")});
        m.put("FuwuWebviewActivity", new Object[]{"url", url("/files/app/html/service.html")});
        m.put("NativeWebviewActivity", new Object[]{"url", url("/files/app/html/agreement.html"), "title", "用户协议"});
        m.put("NewsListActivity", new Object[]{"tid", "91", "title", "科尔沁"});
        m.put("TongLiaoQuanActivity", new Object[]{"tid", "173", "title", "通辽圈"});
        m.put("WebNewsShortActivity", new Object[]{"url", url("/files/app/html/service.html"), "title", "社保查询"});
        m.put("WebviewActivity", new Object[]{"url", url("/files/app/html/service.html"), "title", "社保查询"});
        m.put("WenjuanDetailActivity", new Object[]{"bean", bean(WenjuanListBean.class, "{id:'1',title:'通辽新闻客户端满意度调查',desc:'感谢您参与本次调查。'}")});
        m.put("SelectBumenActivity", new Object[]{"type", "0"});
        m.put("ChannelDetailActivityNew", new Object[]{"bean", account});
        m.put("XRMDetailActivity", new Object[]{"bean", bean(NewsChannelBean.class, "{tid:'91',cnname:'科尔沁',type:'1',logo:'/files/img/ch91.png'}")});
        m.put("NWebViewActivity2", new Object[]{"url", url("/page/wenzheng/6001.html"), "title", "问政详情", "nid", "6001",
                "img", url("/files/img/wzpush1.png"), "isfocus", "1", "ismy", false});
        m.put("WenBaDetailActivity", new Object[]{"bottomname", "提问", "bean", bean(WenbaDetailBean.class,
                "{id:'1',tid:'13',uid:'2',title:'通辽哪里的羊肉最好吃？',content:'想给外地朋友推荐几家店。',headpic:'/files/img/wb1.png',topicurl:'/page/wenba/1.html'}")});
        m.put("DYHDetailActivity", new Object[]{"bean", bean(ChildsBean.class, "{tid:'w1',cnname:'文旅通辽',logo:'/files/img/w1.png',isSubscribe:'1'}")});
        m.put("ZhuantiActivity_Yueyang", new Object[]{"nid", "1009", "tid", "113"});
        m.put("ZhuantiActivity_Yueyang_New", new Object[]{"newbean", subject, "nid", "1009", "rvalue", "1009", "tid", "113"});
        m.put("ZhuantiDetailActivity", new Object[]{"cid", "2101", "name", "要闻"});
        m.put("UgcListActivity", new Object[]{"uid", "2", "username", "草原小记者"});
        m.put("VideoEditActivity", new Object[]{"url", url("/files/video/9002.mp4")});
        m.put("VideoPlayActivity", new Object[]{"url", url("/files/video/9002.mp4")});
        m.put("DatiHuodongActivityForWebView", new Object[]{"url", url("/page/quizzes/1.html"), "title", "安全生产知识竞答"});
        m.put("MyHuodongActivity", new Object[]{"type", 2, "showwhich", 2});
        m.put("MyHuodongDetailActivity", new Object[]{"position", 0, "type", 2, "selectedbean", bean(DiandanItemBean.class,
                "{id:'8001',project_title:'社区老人助餐服务',project_cover:'/files/img/order8001.png',order_content:'为社区老人送餐。',status:'4',check_status:'1',is_confirm:'1',socre:'5'}")});
        m.put("SignInOrOutActivity", new Object[]{"type", 1, "orderid", "8001"});
        m.put("SignScanResultActivity", new Object[]{"url", url("/files/app/html/wmsj.html")});
        m.put("WmsjCommentActivity", new Object[]{"order_id", "8001"});
        m.put("BGAPhotoPickerActivity", new Object[]{"EXTRA_MAX_CHOOSE_COUNT", 9, "EXTRA_PAUSE_ON_SCROLL", true});
        // One list serves as both the preview and the selected photos, and positions index into
        // it, so position 1 is the second path.
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("/sdcard/DCIM/Camera/1.png", "/sdcard/DCIM/Camera/2.png"));
        m.put("BGAPhotoPickerPreviewActivity", new Object[]{"EXTRA_PREVIEW_PHOTOS", chosen, "EXTRA_SELECTED_PHOTOS", chosen,
                "EXTRA_MAX_CHOOSE_COUNT", 9, "EXTRA_CURRENT_POSITION", 1, "EXTRA_IS_FROM_TAKE_PHOTO", false});
        m.put("WmsjMainActivityForWebView", new Object[]{"url", url("/files/app/html/wmsj.html")});
        return m;
    }
}
