/*
 * Switches the shadowed connectivity state to take the smart-city directory from its offline retry
 * panel to its loaded section list, then opens one service. The network is turned off before the
 * screen opens, so the first load sees no connection. It is turned on before the retry click, and
 * the test polls until the two sections are laid out. Every view lookup after that relies on those
 * rows being present.
 */
package com.belvaren.tongliaozx.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.module.service.activity.ZhiHuiCityActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The smart-city service directory (ZhiHuiCityActivity, opened as
 * PageCtrl.start2ZhiHuiCityActivity sends it, showing ZhiHuiCityFragment): offline it offers a
 * retry panel; online it lists the service sections, and a service opens in WebviewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartCityJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * When on, a connected wifi NetworkInfo becomes the active network. When off, the active
     * network is set to null, which is how ConnectivityManager reports no connection.
     */
    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void offlineThenRetriedTheDirectoryOpensAService() {
        network(false);
        ZhiHuiCityActivity city = AppRun.open(ZhiHuiCityActivity.class, new Intent(App.getInstance(), ZhiHuiCityActivity.class));
        assertEquals("智慧城市", ((TextView) city.findViewById(R.id.title_toolbar)).getText().toString());
        View retry = city.findViewById(R.id.zhsz_error_rl);
        RecyclerView sections = city.findViewById(R.id.zhsz_rv);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, sections.getVisibility());

        network(true);
        retry.performClick();
        // Polls at most 20 times with 200 ms each, about 4 s of settling, stopping once two rows
        // are laid out. If that never happens, the assertions below fail.
        for (int i = 0; i < 20 && sections.getChildCount() < 2; i++) AppRun.settle(200);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(2, sections.getAdapter().getItemCount());
        // findViewByPosition only returns rows that are laid out, which the loop above waited for.
        View first = sections.getLayoutManager().findViewByPosition(0);
        View second = sections.getLayoutManager().findViewByPosition(1);
        assertEquals("政务服务", ((TextView) first.findViewById(R.id.zhsztv1)).getText().toString());
        assertEquals("生活服务", ((TextView) second.findViewById(R.id.zhsztv1)).getText().toString());

        // The second section, "生活服务", holds a grid of two services.
        GridView services = second.findViewById(R.id.csfwgv);
        assertEquals(2, services.getAdapter().getCount());
        // Grid item 1 is "违章查询". It opens WebviewActivity with that title and a page on the test
        // server.
        services.performItemClick(null, 1, 1);
        Activity page = AppRun.next(city);
        assertTrue(page instanceof WebviewActivity);
        assertEquals("违章查询", ((TextView) page.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals(server.url() + "/files/app/html/service.html", shadowOf((WebView) page.findViewById(R.id.webview_id)).getLastLoadedUrl());
    }
}
