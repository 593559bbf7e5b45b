package com.belvaren.tongliaozx.module.service.activity;

import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.row;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The government service lists (办事 / 民生) in BanshiActivityMain, a group's services, and a
 * group's news in NewsListActivity. No screen of the app opens BanshiActivityMain; it runs from
 * the Intent its host would send, with the "isbanshi" extra its own code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GovernmentServiceListJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    private static Activity banshi(boolean isbanshi) {
        Intent intent = new Intent(App.getInstance(), BanshiActivityMain.class).putExtra("isbanshi", isbanshi);
        return AppRun.open(BanshiActivityMain.class, intent);
    }

    @Test
    public void groupsShowTheirServicesAndNewsAndMoreOpensTheGroupsList() {
        Activity banshi = banshi(true);
        String shown = shown(banshi);
        assertTrue(shown, shown.startsWith("[办事]"));
        // a grid group with its two services, and a news group with all three titles of its
        // channel, which fit on page one
        for (String s : new String[]{"个人办事", "社保查询", "公积金查询", "办事指南", "身份证换领办理指南", "社保卡补办流程", "不动产登记预约说明"}) {
            assertTrue(s + " in " + shown, shown.contains("[" + s + "]"));
        }

        tapRow(banshi, "社保查询", R.id.zhsz_item_root);
        Intent web = org.robolectric.Shadows.shadowOf(banshi).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("社保查询", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("service.html"));

        click(banshi, "查看更多");
        Activity list = AppRun.next(banshi);
        assertTrue(list instanceof NewsListActivity);
        String listed = shown(list);
        assertTrue(listed, listed.startsWith("[办事指南][身份证换领办理指南][社保卡补办流程][不动产登记预约说明]"));

        // an item that needs a user sends the logged-out user to the login screen instead
        tapRow(list, "社保卡补办流程", R.id.zhengce_item_root);
        assertEquals(LoginActivityNew.class.getName(),
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        AppRun.loginSeedUser();
        tapRow(list, "社保卡补办流程", R.id.zhengce_item_root);
        Intent article = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
    }

    @Test
    public void theOtherCategoryListsItsOwnGroups() {
        String shown = shown(banshi(false));
        assertTrue(shown, shown.startsWith("[民生]"));
        assertTrue(shown, shown.contains("[法人办事]") && shown.contains("[企业开办]"));
        assertFalse(shown, shown.contains("个人办事"));
    }

    /** Taps the text itself. */
    static void click(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        AppRun.settle();
    }

    /** Taps the row (the view with rowId) that shows the text. */
    static void tapRow(Activity activity, String text, int rowId) {
        row(activity.getWindow().getDecorView(), text, rowId).performClick();
        AppRun.settle();
    }
}
