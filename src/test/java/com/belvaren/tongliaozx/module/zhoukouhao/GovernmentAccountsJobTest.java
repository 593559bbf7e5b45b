package com.belvaren.tongliaozx.module.zhoukouhao;

import static com.belvaren.tongliaozx.testing.AppRun.await;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow government accounts. ZkhFragment (shown by nothing in the app, so here in a plain
 * host activity) lists the accounts' latest news and leads to all accounts (MoreDYHActivity),
 * where one is followed and another opened (DYHDetailActivity) and followed there; the followed
 * tab then lists their news.
 */
@RunWith(RobolectricTestRunner.class)
public class GovernmentAccountsJobTest {
    @Rule
    public final AppProcess server = new AppProcess(true);

    /** The row of the account list that names the account. */
    private static View account(RecyclerView list, String name) {
        View label = find(list, name);
        while (label.getId() != R.id.dyh_root) label = (View) label.getParent();
        return label;
    }

    @Test
    public void accountsAreFollowedInTheListAndOnTheirPage() {
        FragmentHost host = FragmentHost.open(ZkhFragment.class);
        View pager = host.findViewById(R.id.dyh_pager);
        await(() -> find(pager, "文旅通辽：夏季旅游线路发布") != null);
        assertEquals(View.INVISIBLE, host.findViewById(R.id.focused_root).getVisibility());
        host.findViewById(R.id.viewmore_zkh).performClick();
        MoreDYHActivity more = (MoreDYHActivity) AppRun.next(host);
        RecyclerView list = more.findViewById(R.id.wenba_list);
        await(() -> find(list, "科尔沁之声") != null);

        // A guest is refused by the server.
        account(list, "科尔沁之声").findViewById(R.id.dybu).performClick();
        AppRun.settle();
        assertEquals("请先登录", toast());

        AppRun.loginSeedUser();
        more = AppRun.open(MoreDYHActivity.class, more.getIntent());
        RecyclerView accounts = more.findViewById(R.id.wenba_list);
        await(() -> find(accounts, "科尔沁之声") != null);
        account(accounts, "科尔沁之声").findViewById(R.id.dybu).performClick();
        AppRun.settle();
        assertEquals("关注成功！", toast());
        assertEquals("已关注", ((TextView) account(accounts, "科尔沁之声").findViewById(R.id.dybu)).getText().toString());

        // The account followed already (in the seed): its page shows its news; unfollowed and
        // followed again there, which the list follows.
        AppRun.settle(100);
        account(accounts, "文旅通辽").performClick();
        Activity page = AppRun.next(more);
        assertTrue(page instanceof DYHDetailActivity);
        assertEquals("文旅通辽", ((TextView) page.findViewById(R.id.daren_name)).getText().toString());
        View news = page.findViewById(R.id.recycler_newslist_id);
        await(() -> find(news, "文旅通辽：博物馆延时开放") != null);
        TextView follow = page.findViewById(R.id.ask_bu);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        AppRun.settle();
        assertEquals("取消成功！", toast());
        assertEquals("+关注", follow.getText().toString());
        assertEquals("+关注", ((TextView) account(accounts, "文旅通辽").findViewById(R.id.dybu)).getText().toString());
        follow.performClick();
        AppRun.settle();
        assertEquals("已关注", follow.getText().toString());
        assertEquals("已关注", ((TextView) account(accounts, "文旅通辽").findViewById(R.id.dybu)).getText().toString());

        // Signed in, the fragment has the followed tab with both accounts' news.
        host = FragmentHost.open(ZkhFragment.class);
        assertEquals(View.VISIBLE, host.findViewById(R.id.focused_root).getVisibility());
        host.findViewById(R.id.focused_root).performClick();
        AppRun.settle(200);
        View mine = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1).getView();
        await(() -> find(mine, "文旅：五一假期旅游市场平稳有序") != null);
        assertNotNull(find(mine, "文旅：五一假期旅游市场平稳有序"));
        assertNotNull(find(mine, "文旅：通辽十大特色美食"));
    }
}
