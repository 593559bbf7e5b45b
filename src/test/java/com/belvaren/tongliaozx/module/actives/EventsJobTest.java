package com.belvaren.tongliaozx.module.actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongDetailActivity;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.belvaren.tongliaozx.services.InitService;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the launcher does before the main screen: the init service's defaults and channels. */
    static void launched() {
        Robolectric.buildIntentService(InitService.class, new Intent(App.getInstance(), InitService.class).setAction(InitService.InitAction))
                .create().handleIntent();
        AppRun.settle(300);
    }

    static MainActivity mine() {
        launched();
        MainActivity main = AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        AppRun.click(main, R.id.bottom_mine_ll);
        return main;
    }

    /** Job 42. */
    @Test
    public void browseEventsOpenOneLikeAndCollect() {
        AppRun.loginSeedUser();
        MainActivity main = mine();
        AppRun.click(main, R.id.rl_active_id);
        HuodongActivity list = (HuodongActivity) AppRun.next(main);
        RecyclerView rv = list.findViewById(R.id.recycler_list_id);
        System.out.println("rows " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        View row = rv.findViewById(R.id.rl_id);
        row.performClick();
        AppRun.settle();
        HuodongDetailActivity detail = (HuodongDetailActivity) AppRun.next(list);
        System.out.println("url " + shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview_id)).getLastLoadedUrl());
        AppRun.click(detail, R.id.ll_newdetail_praise);
        System.out.println("praise " + ((TextView) detail.findViewById(R.id.praise_number_tx)).getText());
        AppRun.click(detail, R.id.ll_newdetail_collection);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " " + ((TextView) detail.findViewById(R.id.collection_number_tx)).getText());
    }
}
