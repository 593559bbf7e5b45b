/*
 * Checks the points screens reached from the Mine tab under Robolectric. The first test shows that
 * a guest is refused the points rules with a toast and no new screen. After login it checks the
 * rules in LevelActivity and the points detail that JifenShopActivity opens through
 * gotoStorescoresActivity. The second test logs in from the my-goods entry and checks the shop
 * page's address and the user JSON it hands to the page. It also checks which links stay in the
 * web view, and that the redeemed-goods list opens both from the shop and from the Mine tab.
 */
package com.belvaren.tongliaozx.module.jifen;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.MineTab;
import com.belvaren.tongliaozx.module.personal.acticity.LevelActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {
    /**
     * The shop page's exact address; links under it stay inside the web view.
     */
    private static final String SHOP = "https://api.news-portal.example/jhxtapi/jhxt/Store/index/";
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * Collects every text shown in the activity's window.
     */
    private static List<String> texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** The points rules need a login; then the rules, and the points detail the shop page opens. */
    @Test
    public void pointsRulesAndDetail() {
        MainActivity main = MineTab.open();
        AppRun.click(main, R.id.rl_jifen_id);
        assertEquals("请登录", toast());
        // The guest sees only the toast, and no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        AppRun.loginSeedUser();
        AppRun.click(main, R.id.rl_jifen_id);
        Activity rules = AppRun.next(main);
        assertTrue(rules instanceof LevelActivity);
        List<String> shown = texts(rules);
        // containsAll ignores order and extra texts, so other rows may appear without failing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("积分兑换规则", "每日签到", "每日上限1次", "10",
                "邀请好友", "不限次数", "20")));

        AppRun.click(main, R.id.jifen_shop_activity);
        JifenShopActivity shop = (JifenShopActivity) AppRun.next(main);
        // Called directly, as the shop page would call it through its bridge.
        shop.gotoStorescoresActivity();
        Activity detail = AppRun.next(shop);
        assertTrue(detail instanceof JifenDetailActivity);
        shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("积分明细", "每日登录", "+5", "每日签到", "+10", "邀请好友", "+20")));
    }

    /** My goods need a login; then the points shop page with the user, and my redeemed goods. */
    @Test
    public void pointsShopAndMyGoods() {
        MainActivity main = MineTab.open();
        AppRun.click(main, R.id.my_goods_activity);
        assertEquals("请先登录", toast());
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivityNew);
        // The login happens on the screen that was started, and main stays underneath, so the
        // later taps still go to main.
        AppRun.logIn(login, "13800000001", "123456");

        AppRun.click(main, R.id.jifen_shop_activity);
        JifenShopActivity shop = (JifenShopActivity) AppRun.next(main);
        assertEquals(SHOP, ((WebView) shop.findViewById(R.id.jifen_shop_webview)).getUrl());
        // getUserInfo returns JSON whose uid is the logged-in user's.
        assertEquals("1", new JsonParser().parse(shop.getUserInfo()).getAsJsonObject().get("uid").getAsString());
        // a link to another site opens in the browser, so its page never reaches H5Listener
        WebView view = shop.findViewById(R.id.jifen_shop_webview);
        // true means the app handles the address itself, here by starting an activity with the
        // address as its data.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/a.html"));
        assertEquals("https://other.example/a.html", shadowOf(shop).getNextStartedActivity().getDataString());
        // false leaves an address under SHOP to load inside the web view.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SHOP + "goods/1"));
        shop.gotoMyGoodsActivity();
        Activity goods = AppRun.next(shop);
        assertTrue(goods instanceof MyGoodsActivity);
        List<String> shown = texts(goods);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我兑换的商品", "通辽新闻定制水杯", "已发货",
                "草原文化节门票", "待领取")));

        // Now that the user is logged in, the Mine tab's entry opens the same screen directly.
        AppRun.click(main, R.id.my_goods_activity);
        assertTrue(AppRun.next(main) instanceof MyGoodsActivity);
    }
}
