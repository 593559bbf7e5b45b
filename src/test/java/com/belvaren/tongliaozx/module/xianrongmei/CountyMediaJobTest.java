package com.belvaren.tongliaozx.module.xianrongmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * D16: the county media channels. No screen of the app shows XRMFragment, so it runs in
 * {@link Host}, a plain activity that only shows it; a channel opens XRMDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CountyMediaJobTest {
    private StubServer server;

    /** The host's part and no more: an activity that shows the fragment. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.content_layout);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, XRMFragment.newInstance()).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCountyChannelOpensWithItsNewsAndGatedItemsAskForALogin() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        AppRun.settle();
        String shown = shown(host);
        assertTrue(shown, shown.contains("[科左中旗融媒][奈曼旗融媒]"));

        tap(host, "科左中旗融媒", R.id.xrm_item_root);
        Activity detail = AppRun.next(host);
        assertTrue(detail instanceof XRMDetailActivity);
        shown = shown(detail);
        assertTrue(shown, shown.contains("[科左中旗融媒][文章数量：2]"));
        assertTrue(shown, shown.contains("[科左中旗：春耕生产全面展开]") && shown.contains("[科左中旗：会员专享活动预告]"));
        assertTrue(shown, !shown.contains("奈曼旗"));

        tap(detail, "科左中旗：会员专享活动预告", R.id.newsItem_root);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tap(detail, "科左中旗：春耕生产全面展开", R.id.newsItem_root);
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
    }

    private static void tap(Activity activity, String text, int rowId) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (v.getId() != rowId) v = (View) v.getParent();
        v.performClick();
        AppRun.settle(300);
    }

    private static String shown(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
