/*
 * Runs the app's first launch under Robolectric. Each test resets the stored consent and first-run
 * flags, opens the welcome screen from the launcher intent, and answers the agreement dialog.
 * Accepting stores consent and runs the started services, which fill the channel table and the
 * stored start ad. The test then pages the guide to the main screen and launches again to see the
 * ad in place of the agreement. Declining leaves no consent, no started service and no next
 * screen. MainStartJobTest also calls runServices().
 */
package com.belvaren.tongliaozx.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The first launch from the launcher — the agreement, the guide, the start-up data, and
 * the start ad on the next launch.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Before
    public void setUp() {
        // SPUtil is a shared singleton, so each test starts from a fresh-install state: no
        // consent, first run, no stored welcome value and no shortcut.
        SPUtil spu = SPUtil.getInstance();
        spu.setHasAgreed(false);
        spu.setIsFirst(true);
        spu.setWelcome("");
        spu.clearShortcut();
    }

    /** The launcher's screen, as the platform starts it. */
    static Activity launch() {
        App app = App.getInstance();
        // The launcher intent carries the MAIN action and LAUNCHER category, as a start from the
        // home screen would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return AppRun.open(WelcomeActivity.class, intent);
    }

    /** Runs the services the app started, as the platform would. */
    public static void runServices() throws Exception {
        AppRun.runServices();
        AppRun.settle();
    }

    @Test
    public void agreeingStoresTheConsentLoadsTheChannelsAndTheGuideLeadsToTheMainScreen() throws Exception {
        Activity welcome = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        TextView text = agreement.findViewById(R.id.xieyi_content);
        assertTrue(text.getText().toString().contains("《用户协议》和《隐私政策》"));

        agreement.findViewById(R.id.tv_queding_id).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(SPUtil.getInstance().getHasAgreed());
        runServices();
        // Only chosen channels (ischoice = 1) are read, sorted by sortOrder, so index 0 must be
        // the channel the start-up data puts first.
        List<NewsChannelBean> channels = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        assertEquals("推荐", channels.get(0).getCnname());
        // Finding the ad's file name in the welcome value shows the services stored the start ad.
        assertTrue(SPUtil.getInstance().getWelcome().contains("ad1.png"));

        // Four guide pages; the way in shows on the last one only.
        ViewPager guide = welcome.findViewById(R.id.viewpager);
        View enter = welcome.findViewById(R.id.btn_guide_enter);
        assertEquals(4, guide.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        // Jumping to index 3, the last of the four pages, is what makes the enter button visible.
        guide.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertFalse(SPUtil.getInstance().getIsFirst());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The next launch asks nothing and shows the stored start ad; tapping it opens its page
        // above the main screen.
        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        // setUp runs only once per test, so the consent and the stored ad from the first launch
        // are still in place for this second welcome screen.
        Activity again = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // The latest dialog is still the first launch's agreement, so this launch opened no new
        // dialog.
        assertSame(agreement, ShadowDialog.getLatestDialog());
        TextView skip = again.findViewById(R.id.tv_welcome_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("跳过"));
        // The tap starts two screens in order, the ad's web page and then the main screen.
        // getNextStartedActivity removes them from the queue one at a time.
        again.findViewById(R.id.adflash_img_ad).performClick();
        Intent ad = shadowOf(again).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("/991001.html"));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementLeavesTheAppWithoutConsentOrStartUpData() {
        Activity welcome = launch();
        // Cancel finishes the welcome screen straight away, before any service or screen is
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_id).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtil.getInstance().getHasAgreed());
        assertNull(shadowOf(App.getInstance()).getNextStartedService());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
