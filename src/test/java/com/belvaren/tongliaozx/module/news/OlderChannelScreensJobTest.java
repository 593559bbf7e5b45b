/*
 * Drives three older screens in a Robolectric process and checks what each shows after server
 * replies. account() asks the subscription list (tid 138) for one account's ChildsBean, optionally
 * as a given user. channel() opens ChannelDetailActivity with that bean. The subscribe test then
 * logs in and asks for the account again, to see the server's record of the subscription. The
 * writer test hosts SubscribeNewsListFragment in FragmentHost and calls its refresh() directly.
 * Each test reads the screen through shown() and matches bracketed titles.
 */
package com.belvaren.tongliaozx.module.news;

import static com.belvaren.tongliaozx.testing.AppRun.row;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.subscribe.FocusUserDetailBean;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.ZhengWuActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.subscribe.fragment.SubscribeNewsListFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The older channel detail (ChannelDetailActivity, subscribe and read), a writer's news
 * (SubscribeNewsListFragment, which no screen shows: it runs in {@link FragmentHost}, which hands it
 * the writer as the fragment's refresh() expects) and the government category list (ZhengWuActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderChannelScreensJobTest {
    /**
     * Built with the flag true, where the other tests here use the no-argument AppProcess; what
     * the flag turns on is decided inside AppProcess.
     */
    @Rule
    public final AppProcess server = new AppProcess(true);

    /** The account as the server lists it (under 订阅, tid 138), seen by the given user. */
    private static ChildsBean account(String tid, String uid) {
        // The request always asks for tid 138, so the tid argument only picks which returned row
        // to keep.
        Map<String, String> map = new HashMap<>();
        map.put("tid", "138");
        // uid is sent only when given, so a logged-out lookup carries no user and the bean holds
        // no per-user state.
        if (uid != null) map.put("uid", uid);
        // Blocks on the first emission of the list call and scans its data for the row with the
        // matching tid; the bean's subscribe flag reflects the uid that was sent.
        for (ChildsBean c : Factory.provideHttpService().getRMHList(ParamUtils.getRequestParam(map)).toBlocking().first().data) {
            if (tid.equals(c.getTid())) return c;
        }
        // An account missing from the list fails the test here, before a null bean could reach
        // channel().
        throw new AssertionError("no account " + tid);
    }

    private static Activity channel(ChildsBean bean) {
        // The bean goes in under the extra name bean, which is the key ChannelDetailActivity is
        // opened with in these tests.
        return AppRun.open(ChannelDetailActivity.class, new Intent(App.getInstance(), ChannelDetailActivity.class).putExtra("bean", bean));
    }

    @Test
    public void aChannelShowsItsNewsAndSubscribingNeedsALogin() {
        // Looked up with no uid, so the channel opens as a logged-out reader sees it.
        Activity detail = channel(account("1381", null));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("[通辽发布][订阅]"));
        assertTrue(shown, shown.contains("[通辽发布：本周天气早知道]") && shown.contains("[通辽发布：政务服务热线12345全天候服务]"));
        TextView focus = detail.findViewById(R.id.focus_bu);
        // Logged out, the subscribe button must refuse: a login toast, and LoginActivityNew as the
        // next started activity.
        focus.performClick();
        // The toast is read only after this wait, so the click's handling has finished.
        AppRun.settle(300);
        assertEquals("请先登录！", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        String uid = SPUtil.getInstance().getUser().getUid();
        // The second account is fetched with the stored user's uid, so its bean carries this
        // user's view of it.
        detail = channel(account("1382", uid));
        detail.findViewById(R.id.focus_bu).performClick();
        AppRun.settle();
        assertEquals("关注成功！", toast());
        assertEquals("已订阅", ((TextView) detail.findViewById(R.id.focus_bu)).getText().toString());
        // Re-querying as the same user checks that the server recorded the subscription, not only
        // that the button text changed.
        assertEquals("1", account("1382", uid).getIsSubscribe());
    }

    @Test
    public void aWritersNewsListOpensItsArticles() {
        // FragmentHost gets the fragment class and a writer extra holding tid 60 as JSON; the list
        // must show that writer's two titles.
        FragmentHost host = FragmentHost.open(SubscribeNewsListFragment.class, "writer", "{\"tid\":\"60\"}");
        String shown = shown(host);
        assertTrue(shown, shown.contains("[文旅：五一假期旅游市场平稳有序]") && shown.contains("[文旅：大青沟景区游览攻略]"));
        // row() finds the newsItem_root of the row with this title; tapping it must start
        // NewsDetailActivity.
        row(host.getWindow().getDecorView(), "文旅：大青沟景区游览攻略", R.id.newsItem_root).performClick();
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Handed another writer, the list shows that writer's news only.
        ((SubscribeNewsListFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_layout))
                .refresh(new Gson().fromJson("{\"tid\":\"1381\"}", FocusUserDetailBean.class));
        // refresh() was handed a bean parsed from JSON with only tid set; the list is read again
        // only after this settle.
        AppRun.settle();
        shown = shown(host);
        // Both halves matter: the new writer's title appears and the old writer's title is gone,
        // so the list is replaced, not appended to.
        assertTrue(shown, shown.contains("[通辽发布：本周天气早知道]") && !shown.contains("[文旅：大青沟景区游览攻略]"));
    }

    @Test
    public void theGovernmentListSwitchesCategories() {
        // Opened with no extras; the first category's items are shown first.
        Activity zhengwu = AppRun.open(ZhengWuActivity.class, new Intent(App.getInstance(), ZhengWuActivity.class));
        String shown = shown(zhengwu);
        assertTrue(shown, shown.contains("[市政府常务会议研究部署近期工作]") && shown.contains("[通辽市优化营商环境新举措发布]"));
        // Switching to the second category must drop the first category's items, checked by 营商环境
        // no longer showing.
        AppRun.click(zhengwu, R.id.rl_id_2);
        shown = shown(zhengwu);
        assertTrue(shown, shown.contains("[2024年通辽市政府工作报告解读]"));
        assertFalse(shown, shown.contains("营商环境"));
        // a category with nothing in it empties the list
        AppRun.click(zhengwu, R.id.rl_id_3);
        // The third category has nothing in it, so the second category's report title must no
        // longer show either.
        assertFalse(shown(zhengwu).contains("政府工作报告"));
    }
}
