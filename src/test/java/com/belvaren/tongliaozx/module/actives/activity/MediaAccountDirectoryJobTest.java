package com.belvaren.tongliaozx.module.actives.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.wxdyh.ChannelDetailActivityNew;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * D15: the media (融媒号) and enterprise (政企号) account directories, opened as
 * PageCtrl.start2RMHActivity / start2ZQHActivity do: subscribe to an account and open it
 * (ChannelDetailActivityNew with its posts).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaAccountDirectoryJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity rmh() {
        return AppRun.open(RMHActivity.class, new Intent(App.getInstance(), RMHActivity.class));
    }

    @Test
    public void subscribeToAMediaAccountAndOpenIt() {
        Activity rmh = rmh();
        assertEquals("[融媒号][市级融媒][通辽融媒][订阅][通辽广播电视台][订阅][旗县融媒][科尔沁区融媒][订阅][开鲁县融媒][订阅]", shown(rmh));
        // logged out, subscribing only asks for a login
        button(rmh, "通辽融媒").performClick();
        AppRun.settle(300);
        assertEquals("请先登录！", toast());

        AppRun.loginSeedUser();
        rmh = rmh();
        button(rmh, "通辽融媒").performClick();
        AppRun.settle();
        assertEquals("关注成功！", toast());
        // the server holds it: the list as loaded again shows the account subscribed
        rmh = rmh();
        assertEquals("已订阅", button(rmh, "通辽融媒").getText().toString());
        assertEquals("订阅", button(rmh, "开鲁县融媒").getText().toString());

        row(rmh, "通辽融媒").performClick();
        Activity account = AppRun.next(rmh);
        assertTrue(account instanceof ChannelDetailActivityNew);
        String shown = shown(account);
        assertTrue(shown, shown.contains("[通辽融媒]"));
        assertTrue(shown, shown.contains("[通辽融媒：城区新增公交线路]") && shown.contains("[通辽融媒：草原音乐节开幕]"));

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

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The account's cell in the directory grid. */
    private static View row(Activity activity, String name) {
        View v = find(activity.getWindow().getDecorView(), name);
        while (v.getId() != R.id.item_news_scroll_picrl) v = (View) v.getParent();
        return v;
    }

    private static TextView button(Activity activity, String name) {
        return row(activity, name).findViewById(R.id.dybu);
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
