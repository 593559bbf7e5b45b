package com.belvaren.tongliaozx.module.news;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.tongliaozx.module.news.fragment.NewsDYHFragment;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.module.wxdyh.ChannelDetailActivityNew;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Subscribed accounts and their news; managing subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** Logged out, the tab offers only "去订阅", which asks for a login; after the login the
     *  subscribed account and its latest posts show, and a post opens in the web screen. */
    @Test
    public void subscribedAccountsShowTheirPostsAfterLogin() {
        MainActivity main = openMainOnChannel("订阅");
        View go = main.findViewById(R.id.goto_dy_bu);
        assertTrue(go.isShown());
        go.performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();   // the login broadcast reloads the tab
        assertTrue(!go.isShown());
        assertNotNull(find(main.findViewById(R.id.dyh_list), "通辽发布"));
        View post = find(main.findViewById(R.id.myframe), "通辽发布第4期：文化活动预告");
        assertNotNull(post);
        ((View) post.getParent()).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/991402.html"));
    }

    /** A user with no subscription subscribes to an account from the list, the tab shows it,
     *  the account opens with its posts, and unsubscribing turns the row back. */
    @Test
    public void subscribeAndUnsubscribeFromTheAccountList() {
        AppRun.login("13800000002", "abc123");
        MainActivity main = openMainOnChannel("订阅");
        main.findViewById(R.id.goto_dy_bu).performClick();
        Activity list = AppRun.next(main);
        assertEquals(MoreDYHChannelListActivity.class, list.getClass());
        ViewGroup rows = list.findViewById(R.id.wenba_list);
        assertEquals(3, rows.getChildCount());

        View row = (View) find(rows, "通辽发布").getParent();
        TextView button = row.findViewById(R.id.dyh_item_dybu);
        assertEquals("订阅", button.getText().toString());
        button.performClick();
        AppRun.settle();
        assertEquals("关注成功！", toast());
        assertEquals("已订阅", ((TextView) ((View) find(rows, "通辽发布").getParent()).findViewById(R.id.dyh_item_dybu)).getText().toString());
        assertNotNull(find(main.findViewById(R.id.dyh_list), "通辽发布"));

        ((View) find(rows, "通辽发布").getParent()).performClick();
        Activity account = AppRun.next(list);
        assertEquals(ChannelDetailActivityNew.class, account.getClass());
        assertNotNull(find(account.getWindow().getDecorView(), "通辽发布第4期：文化活动预告"));

        ((View) find(rows, "通辽发布").getParent()).findViewById(R.id.dyh_item_dybu).performClick();
        AppRun.settle();
        assertEquals("取消成功！", toast());
        assertEquals("订阅", ((TextView) ((View) find(rows, "通辽发布").getParent()).findViewById(R.id.dyh_item_dybu)).getText().toString());
    }

    /** On the older subscription page, opened logged out, a user who then logs in sees the
     *  subscribed account once a subscription changes. */
    @Test
    public void theOlderSubscriptionPageFillsOnASubscriptionChangeAfterALogin() {
        Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction)).create().handleIntent().destroy();
        NewsChannelBean channel = new NewsChannelBean();
        channel.setTid("138");
        FragmentHost host = AppRun.open(FragmentHost.class, new Intent(App.getInstance(), FragmentHost.class)
                .putExtra("fragment", NewsDYHFragment.class.getName()).putExtra("bean", channel));
        AppRun.loginSeedUser();
        EventBus.getDefault().post(new DingYueEvent());
        AppRun.settle();
        assertNotNull(find(host.findViewById(R.id.dyh_list), "通辽发布"));
    }

    /** The app as the launcher leaves it (InitService has run), on the news tab's channel named. */
    public static MainActivity openMainOnChannel(String name) {
        Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction)).create().handleIntent().destroy();
        AppRun.settle();
        MainActivity main = AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.news_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
                AppRun.settle();
                return main;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** The view of the news tab's page now shown. */
    public static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.news_pager);
        return ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
