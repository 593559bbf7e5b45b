/*
 * Drives the service-matrix screens from start to finish under Robolectric, against the server the
 * AppProcess rule provides. The matrix fragment opens in FragmentHost while the device is offline,
 * and a retry is tapped once it is back online. A tapped matrix leads to its groups screen, a
 * tapped account to its news screen, and a link account to a web-page intent. Each step first
 * waits with AppRun.await for text from the server's data, and then asserts on it. Each new screen
 * is taken with AppRun.next from the activity that started it.
 */
package com.belvaren.tongliaozx.module.juzhen;

import static com.belvaren.tongliaozx.testing.AppRun.await;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.news.activity.NewsHtmlActivityForAd;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service matrix. JuzhenMainFragment (shown by nothing in the app, so here in a plain
 * host activity) shows the matrices; one opens its groups of accounts (JuZhenItemMainActivity);
 * an account opens its page with its news (JuzhenDetailActivity), a link account its web page
 * (NewsHtmlActivityForAd).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMatrixJobTest {
    /**
     * server.url() is the base for the expected web-page link at the end of the test.
     */
    @Rule
    public final AppProcess server = new AppProcess(true);

    /** Taps the grid cell that reads name. */
    private static void tap(View screen, String name) {
        // The tap helper fails with an exception if no view shows this name or if no ancestor of
        // that view is a GridView.
        View cell = find(screen, name);
        while (!(cell.getParent() instanceof GridView)) cell = (View) cell.getParent();
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        // It passes the adapter's own item id, so a listener that reads the id gets the same value
        // a real tap would give.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    @Test
    public void aMatrixOpensItsAccountsAndAnAccountItsNews() {
        // Offline, the fragment offers a retry panel; tapped once online, it loads.
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current active network is kept so it can be restored after the offline phase.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the fragment keeps the matrix list hidden, which the GONE check
        // below confirms.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentHost host = FragmentHost.open(JuzhenMainFragment.class);
        RecyclerView matrices = host.findViewById(R.id.zhsz_rv);
        assertEquals(View.GONE, matrices.getVisibility());
        // The network comes back before the retry tap, so the reload that the click starts can
        // reach the server.
        shadowOf(cm).setActiveNetworkInfo(online);
        host.findViewById(R.id.zhsz_error_rl).performClick();
        // The test waits for one matrix name to appear before it looks up another, because the
        // list fills asynchronously after the retry.
        await(() -> find(matrices, "媒体矩阵") != null);
        assertNotNull(find(matrices, "矩阵"));
        tap(matrices, "政务矩阵");
        // The groups screen is taken as the activity that the host started.
        Activity groups = AppRun.next(host);
        assertTrue(groups instanceof JuZhenItemMainActivity);
        assertEquals("政务矩阵", ((TextView) groups.findViewById(R.id.title_toolbar)).getText().toString());
        View accounts = groups.findViewById(R.id.zhsz_rv);
        await(() -> find(accounts, "通辽交警") != null);
        assertNotNull(find(accounts, "市直部门"));
        assertNotNull(find(accounts, "旗县市区"));

        // A tap on an account in the groups list opens that account's own page.
        tap(accounts, "通辽发布");
        Activity account = AppRun.next(groups);
        assertTrue(account instanceof JuzhenDetailActivity);
        assertEquals("通辽发布", ((TextView) account.findViewById(R.id.title_toolbar)).getText().toString());
        View news = account.findViewById(R.id.rv_id);
        // The test waits for both the account text and a news row, so the size check below runs on
        // a bound list.
        await(() -> find(news, "市政府新闻办") != null && news.findViewById(R.id.newsItem_root) != null);
        // The account is expected to have exactly two news items in the adapter's data.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) news).getAdapter()).getData().size());

        // The groups screen still holds the accounts list. The link account's activity is
        // therefore read from the groups screen's started intents, not through AppRun.next.
        tap(accounts, "政务服务网");
        Intent web = shadowOf(groups).getNextStartedActivity();
        assertEquals(NewsHtmlActivityForAd.class.getName(), web.getComponent().getClassName());
        // The web page's address travels in the "adstr" extra as the server base plus a fixed
        // path.
        assertEquals(server.url() + "/files/app/html/service.html", web.getStringExtra("adstr"));
    }
}
