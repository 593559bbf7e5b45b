package com.belvaren.tongliaozx.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    private StubServer server;

    @Before
    public void setUp() { server = AppRun.server(); }

    @After
    public void tearDown() { server.stop(); }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + name + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void explore() {
        AppRun.loginSeedUser();
        org.robolectric.Robolectric.buildIntentService(com.belvaren.tongliaozx.services.InitService.class, new Intent(com.belvaren.tongliaozx.services.InitService.InitAction)).create().handleIntent().destroy();
        AppRun.settle();
        MainActivity main = AppRun.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.news_pager);
        System.out.println("pages " + pager.getAdapter().getCount());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) System.out.println(i + " " + pager.getAdapter().getPageTitle(i));
        pager.setCurrentItem(5);
        AppRun.settle();
        dump(pager, "");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
