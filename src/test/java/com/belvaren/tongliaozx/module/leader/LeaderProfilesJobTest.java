package com.belvaren.tongliaozx.module.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.fragment.News_Leader_Fragment;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * D19: the leader profiles. No screen of the app shows News_Leader_Fragment, so it runs in
 * {@link Host}; a leader opens LeaderDetailActivity (news and résumé pages), a title opens the
 * article.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderProfilesJobTest {
    private StubServer server;

    /** The host's part and no more: an activity that shows the leaders' list as its first page. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.content_layout);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, News_Leader_Fragment.newInstance(0)).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = AppRun.server();
        // the settings' defaults, as the app's start writes them (WelcomeActivity starts InitService)
        Robolectric.buildService(InitService.class).create();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String waitFor(Activity activity, String text) {
        for (int i = 0; i < 24 && !shown(activity).contains(text); i++) AppRun.settle(250);
        return shown(activity);
    }

    @Test
    public void aLeaderOpensWithNewsAndResumeAndATitleOpensTheArticle() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        String shown = waitFor(host, "李副市长");
        assertTrue(shown, shown.contains("[张市长][市长][市长主持召开专题会议][市长调研重点项目建设]"));
        assertTrue(shown, shown.contains("[李副市长][副市长][副市长检查防汛工作]"));

        find(host, "副市长检查防汛工作").performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());

        View leader = find(host, "张市长");
        while (leader.getId() != R.id.leader_info_root) leader = (View) leader.getParent();
        leader.performClick();
        Activity detail = AppRun.next(host);
        assertTrue(detail instanceof LeaderDetailActivity);
        shown = waitFor(detail, "市长调研重点项目建设");
        assertTrue(shown, shown.contains("[详情]") && shown.contains("[张市长][市长]"));
        assertTrue(shown, shown.contains("[市长主持召开专题会议]") && !shown.contains("防汛"));

        AppRun.click(detail, R.id.leader_detail_desc_tv);
        ViewPager pager = detail.findViewById(R.id.leader_detail_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(detail.findViewById(R.id.leader_detail_desc_tv).isSelected());
        // the résumé page is an X5 view over the platform WebView
        assertEquals(server.url() + "/page/channels/71.html", loadedIn(detail.findViewById(R.id.lvli_webview)));
    }

    private static String loadedIn(View page) {
        if (page instanceof WebView) return shadowOf((WebView) page).getLastLoadedUrl();
        if (page instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
            String url = loadedIn(((ViewGroup) page).getChildAt(i));
            if (url != null) return url;
        }
        return null;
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

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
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
