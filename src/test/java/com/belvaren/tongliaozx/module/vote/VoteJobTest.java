/*
 * A Robolectric test of the vote list opened with a plain intent. A guest who taps a vote gets a
 * login prompt and is sent to the login screen. The same row tapped after logging in opens a
 * WebviewActivity that has the vote's title and loads that vote's page from the AppProcess server.
 * row reads a view out of a laid-out list row.
 */
package com.belvaren.tongliaozx.module.vote;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Vote. The vote list opens as PageCtrl.start2VoteActivity sends it; a guest who picks a
 * vote is sent to log in, a signed-in user gets the vote's page.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * T is inferred from the caller's target type, so a wrong id or view type shows up as a cast
     * failure at the call site; a row that is not laid out makes findViewByPosition return null.
     */
    private static <T extends View> T row(RecyclerView list, int position, int id) {
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private static VoteMainActivity openVotes() {
        // The intent carries no extras, matching how the vote list is opened from elsewhere in the
        // app.
        return AppRun.open(VoteMainActivity.class, new Intent(App.getInstance(), VoteMainActivity.class));
    }

    @Test
    public void aGuestIsSentToLogInThenOpensTheVotePage() {
        VoteMainActivity votes = openVotes();
        RecyclerView list = votes.findViewById(R.id.recycler_newslist_id);
        assertEquals("通辽市最美志愿者评选", ((TextView) row(list, 0, R.id.dati_item_title)).getText().toString());
        assertEquals("我最喜爱的通辽美食", ((TextView) row(list, 1, R.id.dati_item_title)).getText().toString());
        assertEquals("投票时间：2024-07-01 — 2024-07-31", ((TextView) row(list, 1, R.id.dati_item_time)).getText().toString());

        // Row 1 is the second vote; as a guest, the click shows a toast and starts the login
        // screen.
        row(list, 1, R.id.dati_item_root).performClick();
        AppRun.settle(200);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(votes).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginSeedUser();
        // The same list is reused without reopening; the login state is read when the row is
        // clicked.
        row(list, 1, R.id.dati_item_root).performClick();
        Activity page = AppRun.next(votes);
        assertTrue(page instanceof WebviewActivity);
        assertEquals("我最喜爱的通辽美食", ((TextView) page.findViewById(R.id.title_toolbar)).getText().toString());
        WebView web = page.findViewById(R.id.webview_id);
        // The page address is the server base plus vote.html with the second vote's id 2 as query.
        assertEquals(server.url() + "/files/app/html/vote.html?id=2", shadowOf(web).getLastLoadedUrl());
    }
}
