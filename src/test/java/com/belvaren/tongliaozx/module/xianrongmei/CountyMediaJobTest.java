/*
 * A Robolectric test of the county media channels that runs XRMFragment in a FragmentHost. It
 * opens one channel's detail screen and checks that only that county's articles are listed. A
 * gated article sends the user to log in, and an ordinary one opens NewsDetailActivity. tap finds
 * a row by its text and clicks it.
 */
package com.belvaren.tongliaozx.module.xianrongmei;

import static com.belvaren.tongliaozx.testing.AppRun.row;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The county media channels. No screen of the app shows XRMFragment, so it runs in
 * {@link FragmentHost}, a plain activity that only shows it; a channel opens XRMDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CountyMediaJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void aCountyChannelOpensWithItsNewsAndGatedItemsAskForALogin() {
        Activity host = FragmentHost.open(XRMFragment.class);
        // shown returns the screen's visible texts as one string; it is also the assertion
        // message, so a failure prints what was on screen.
        String shown = shown(host);
        // The two names must appear as consecutive bracketed entries, which also checks their
        // order.
        assertTrue(shown, shown.contains("[科左中旗融媒][奈曼旗融媒]"));

        tap(host, "科左中旗融媒", R.id.xrm_item_root);
        Activity detail = AppRun.next(host);
        assertTrue(detail instanceof XRMDetailActivity);
        shown = shown(detail);
        assertTrue(shown, shown.contains("[科左中旗融媒][文章数量：2]"));
        assertTrue(shown, shown.contains("[科左中旗：春耕生产全面展开]") && shown.contains("[科左中旗：会员专享活动预告]"));
        // No text from the other county appears, so the detail list is filtered to the picked
        // channel.
        assertTrue(shown, !shown.contains("奈曼旗"));

        tap(detail, "科左中旗：会员专享活动预告", R.id.newsItem_root);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tap(detail, "科左中旗：春耕生产全面展开", R.id.newsItem_root);
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
    }

    /**
     * Finds the row with the given id that holds the text anywhere in the window, clicks it and
     * settles for 300 before the caller inspects started activities.
     */
    private static void tap(Activity activity, String text, int rowId) {
        row(activity.getWindow().getDecorView(), text, rowId).performClick();
        AppRun.settle(300);
    }
}
