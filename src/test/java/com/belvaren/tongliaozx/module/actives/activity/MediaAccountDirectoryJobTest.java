/*
 * Robolectric tests for the media and enterprise account directories, each opened directly by
 * intent. Each check compares AppRun.shown, which gives the screen's visible texts in brackets and
 * in order. Subscribing toggles through an account cell's dybu button, and logged out it only asks
 * for a login. Every rmh() call opens a fresh directory, so a button label read from that fresh
 * screen reflects what the server kept.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.wxdyh.ChannelDetailActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The media (融媒号) and enterprise (政企号) account directories, opened as
 * PageCtrl.start2RMHActivity / start2ZQHActivity do: subscribe to an account and open it
 * (ChannelDetailActivityNew with its posts).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaAccountDirectoryJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    private static Activity rmh() {
        return AppRun.open(RMHActivity.class, new Intent(App.getInstance(), RMHActivity.class));
    }

    @Test
    public void subscribeToAMediaAccountAndOpenIt() {
        Activity rmh = rmh();
        // The whole directory is compared in order, headings and button labels included.
        assertEquals("[融媒号][市级融媒][通辽融媒][订阅][通辽广播电视台][订阅][旗县融媒][科尔沁区融媒][订阅][开鲁县融媒][订阅]", shown(rmh));
        // logged out, subscribing only asks for a login
        button(rmh, "通辽融媒").performClick();
        AppRun.settle(300);
        assertEquals("请先登录！", toast());

        AppRun.loginSeedUser();
        // The directory is opened again after login, so the new screen knows about the user.
        rmh = rmh();
        button(rmh, "通辽融媒").performClick();
        AppRun.settle();
        assertEquals("关注成功！", toast());
        // the server holds it: the list as loaded again shows the account subscribed
        rmh = rmh();
        assertEquals("已订阅", button(rmh, "通辽融媒").getText().toString());
        assertEquals("订阅", button(rmh, "开鲁县融媒").getText().toString());

        // Tapping the account's cell, not its button, opens ChannelDetailActivityNew with the
        // account's posts.
        row(rmh, "通辽融媒").performClick();
        Activity account = AppRun.next(rmh);
        assertTrue(account instanceof ChannelDetailActivityNew);
        String shown = shown(account);
        assertTrue(shown, shown.contains("[通辽融媒]"));
        assertTrue(shown, shown.contains("[通辽融媒：城区新增公交线路]") && shown.contains("[通辽融媒：草原音乐节开幕]"));

        // The first directory instance is still used here, and a second press cancels the
        // subscription; the result is then checked on a fresh instance.
        button(rmh, "通辽融媒").performClick();
        AppRun.settle();
        assertEquals("取消成功！", toast());
        assertEquals("订阅", button(rmh(), "通辽融媒").getText().toString());
    }

    @Test
    public void theEnterpriseDirectoryListsItsAccounts() {
        Activity zqh = AppRun.open(ZQHActivity.class, new Intent(App.getInstance(), ZQHActivity.class));
        assertEquals("[政企号][政企号][通辽税务][订阅][通辽供电][订阅]", shown(zqh));
    }

    /** The account's cell in the directory grid. */
    private static View row(Activity activity, String name) {
        // The cell is looked up in the whole window by name, using item_news_scroll_picrl as its
        // root id.
        return AppRun.row(activity.getWindow().getDecorView(), name, R.id.item_news_scroll_picrl);
    }

    /**
     * The subscribe button inside the named account's cell.
     */
    private static TextView button(Activity activity, String name) {
        return row(activity, name).findViewById(R.id.dybu);
    }
}
