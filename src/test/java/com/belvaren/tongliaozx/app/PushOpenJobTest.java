/*
 * Sends the broadcast the push service gives on a tapped notification and checks which screen the
 * app opens from the JSON extra. The type field picks the target: "1" an article, "9528" a
 * government answer, "9527" the messages, and no type opens nothing. Each call of tapped takes the
 * next started activity, so one test can check several taps in turn.
 */
package com.belvaren.tongliaozx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.personal.acticity.MessageActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.NWebViewActivity2;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/**
 * Tapping a pushed notification opens what it points to (an article, a government answer,
 * the messages).
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** What the push service broadcasts when the user taps its notification. */
    private static Intent tapped(String extra) {
        App app = App.getInstance();
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Category and package are both set to the app's, so the broadcast reaches the app's own
        // receiver.
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_ALERT, "通知");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        AppRun.settle(300);
        // Null when the tap started no screen.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushedArticleOpensTheArticleScreenOnIt() {
        Intent open = tapped("{\"type\":\"1\",\"data\":{\"nid\":\"1004\",\"rtype\":\"1\",\"newsurl\":\"\",\"tid\":\"113\",\"type\":\"1\"}}");
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The nid reaches the screen both as a plain extra and inside the NewsBean passed with it.
        assertEquals("1004", open.getStringExtra("nid"));
        assertEquals("jpush", open.getStringExtra("from"));
        assertEquals("1004", ((NewsBean) open.getSerializableExtra("newbean")).getNid());
    }

    @Test
    public void governmentAnswersAndMessagesOpenTheirScreens() {
        Intent answer = tapped("{\"type\":\"9528\",\"data\":{\"status\":\"1\",\"info\":{\"id\":\"6001\",\"title\":\"问政回复\","
                + "\"newsurl\":\"" + server.url() + "/page/wenzheng/6001.html\",\"imgs\":[\"/files/img/a.png\"]}}}");
        assertEquals(NWebViewActivity2.class.getName(), answer.getComponent().getClassName());
        assertEquals("6001", answer.getStringExtra("nid"));
        // The url extra is the pushed newsurl unchanged.
        assertEquals(server.url() + "/page/wenzheng/6001.html", answer.getStringExtra("url"));

        Intent messages = tapped("{\"type\":\"9527\"}");
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(1, messages.getIntExtra("showwhich", 0));
    }

    @Test
    public void aPushWithoutATypeOpensNothing() {
        assertNull(tapped("{\"data\":{\"nid\":\"1004\"}}"));
        // An empty extra, which isn't JSON, must also open nothing.
        assertNull(tapped(""));
    }
}
