/*
 * Checks the quiz list under Robolectric: its rows come from the server's quiz listing. A guest
 * tapping a row gets a login toast and LoginActivityNew, and after login the same tap opens
 * DatiHuodongActivityForWebView with that quiz's page. A second test puts FailingLaterPages in
 * front of the listing and checks which page numbers are requested around a retry. That instance
 * is kept in a field so that @After can stop it even when an assertion fails.
 */
package com.belvaren.tongliaozx.module.dati;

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
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FailingLaterPages;
import com.belvaren.tongliaozx.webview.DatiHuodongActivityForWebView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

/**
 * Take a quiz. The quiz list opens with a plain intent; a guest is sent to log in, a
 * signed-in user gets the quiz page, which asks the app for the user through H5Listener.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * Set only by the retry test and null otherwise, which stopBetween checks before stopping it.
     */
    private FailingLaterPages between;

    @After
    public void stopBetween() {
        if (between != null) between.stop();
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, so callers must pass
     * positions that are on screen.
     */
    private static <T extends View> T row(RecyclerView list, int position, int id) {
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    @Test
    public void aGuestIsSentToLogInThenTheQuizPageKnowsTheUser() {
        DatiListActivity quizzes = AppRun.open(DatiListActivity.class, new Intent(App.getInstance(), DatiListActivity.class));
        RecyclerView list = quizzes.findViewById(R.id.recycler_newslist_id);
        assertEquals("安全生产知识竞答", ((TextView) row(list, 0, R.id.dati_item_title)).getText().toString());
        assertEquals("民法典知识问答", ((TextView) row(list, 1, R.id.dati_item_title)).getText().toString());
        assertEquals("活动时间：2024-07-01 — 2024-07-31", ((TextView) row(list, 1, R.id.dati_item_time)).getText().toString());

        row(list, 1, R.id.dati_item_root).performClick();
        AppRun.settle(200);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(quizzes).getNextStartedActivity().getComponent().getClassName());

        // After login the list is not reopened: the same row is tapped again and now starts the
        // quiz page.
        AppRun.loginSeedUser();
        row(list, 1, R.id.dati_item_root).performClick();
        Activity page = AppRun.next(quizzes);
        assertTrue(page instanceof DatiHuodongActivityForWebView);
        assertEquals("民法典知识问答", ((TextView) page.findViewById(R.id.title_toolbar)).getText().toString());
        WebView web = page.findViewById(R.id.webview_id);
        // The second row's quiz page is loaded from this test's server, at a path ending in
        // 2.html.
        assertEquals(server.url() + "/page/quizzes/2.html", shadowOf(web).getLastLoadedUrl());
        // What the page's script gets when it asks H5Listener for the user.
        String user = ((DatiHuodongActivityForWebView) shadowOf(web).getJavascriptInterface("H5Listener")).getUserInfo();
        // The user JSON is passed as the assertion message, so a failure shows what the bridge
        // returned.
        assertTrue(user, user.contains("\"uid\":\"1\""));
    }

    /** A page of quizzes that failed to load is asked for again on the retry, not the page after it. */
    @Test
    public void aFailedPageIsAskedForAgainOnTheRetry() throws IOException {
        // Requests to the listing path jhxt/Quizzes/lists now go through FailingLaterPages.
        between = new FailingLaterPages(server.url(), "jhxt/Quizzes/lists");
        DatiListActivity quizzes = AppRun.open(DatiListActivity.class, new Intent(App.getInstance(), DatiListActivity.class));
        RecyclerView list = quizzes.findViewById(R.id.recycler_newslist_id);
        // The pages requested are 1, then 2, then 2 again on the retry rather than 3.
        assertEquals(Arrays.asList("1", "2", "2"), between.pagesAfterARetry(list));
    }
}
