/*
 * Checks the leader-profile flow under Robolectric against the AppProcess server. The leader list
 * runs in FragmentHost, and the test polls the screen text until the seeded leaders appear. It
 * then checks that a news title starts the article screen and that a leader row opens a detail
 * screen with only that leader's news. Last, it switches the detail to the résumé tab and checks
 * the address its web view loaded.
 */
package com.belvaren.tongliaozx.module.leader;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.loadedIn;
import static com.belvaren.tongliaozx.testing.AppRun.row;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.fragment.News_Leader_Fragment;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The leader profiles. No screen of the app shows News_Leader_Fragment, so it runs in
 * {@link FragmentHost}; a leader opens LeaderDetailActivity (news and résumé pages), a title opens the
 * article.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderProfilesJobTest {
    @Rule
    public final AppProcess server = new AppProcess(true);

    /**
     * The helper polls up to 24 times with a 250 ms settle each time, about 6 s in all, and stops
     * as soon as the text shows. It returns the shown text either way, so each caller's assertion
     * can print it as its failure message.
     */
    private static String waitFor(Activity activity, String text) {
        for (int i = 0; i < 24 && !shown(activity).contains(text); i++) AppRun.settle(250);
        return shown(activity);
    }

    @Test
    public void aLeaderOpensWithNewsAndResumeAndATitleOpensTheArticle() {
        Activity host = FragmentHost.open(News_Leader_Fragment.class);
        String shown = waitFor(host, "李副市长");
        // The expected strings rely on shown() bracketing each piece of screen text in order. A
        // match therefore means the name, the title and the news titles appear one after another.
        assertTrue(shown, shown.contains("[张市长][市长][市长主持召开专题会议][市长调研重点项目建设]"));
        assertTrue(shown, shown.contains("[李副市长][副市长][副市长检查防汛工作]"));

        // A tap on a news title starts the article directly, so the intent is read from the host's
        // shadow.
        find(host.getWindow().getDecorView(), "副市长检查防汛工作").performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());

        // row() picks the leader_info_root container that holds the leader's name, and that
        // container takes the click.
        row(host.getWindow().getDecorView(), "张市长", R.id.leader_info_root).performClick();
        Activity detail = AppRun.next(host);
        assertTrue(detail instanceof LeaderDetailActivity);
        shown = waitFor(detail, "市长调研重点项目建设");
        assertTrue(shown, shown.contains("[详情]") && shown.contains("[张市长][市长]"));
        // The detail lists only this leader's news: the other leader's flood-control title must be
        // absent.
        assertTrue(shown, shown.contains("[市长主持召开专题会议]") && !shown.contains("防汛"));

        // A tap on the résumé tab turns the pager to page 1 and marks the tab as selected.
        AppRun.click(detail, R.id.leader_detail_desc_tv);
        ViewPager pager = detail.findViewById(R.id.leader_detail_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(detail.findViewById(R.id.leader_detail_desc_tv).isSelected());
        // the résumé page is an X5 view over the platform WebView
        assertEquals(server.url() + "/page/channels/71.html", loadedIn(detail.findViewById(R.id.lvli_webview)));
    }
}
