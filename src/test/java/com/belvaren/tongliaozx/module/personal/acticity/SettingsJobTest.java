/*
 * Checks the mine tab's night and eye-care switches, the system settings screen, logging out,
 * deleting an account and the feedback form. Every test starts from MineTab.open(), and the tests
 * that need a user log in first. The helpers follow the usual pattern: click a row, take the
 * activity that click started, or pick a view by id in the dialog shown last. webUrl finds the
 * page a settings row opened by searching the new activity's view tree.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.MineTab;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** The address the screen's web view loaded last. */
    private static String webUrl(View view) {
        // The search is depth-first in child order and returns the first non-null URL. A WebView
        // with no URL yet returns null, so the search goes on to its siblings. The result is null
        // when no WebView in the tree has a URL.
        if (view instanceof WebView) {
            return ((WebView) view).getUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = webUrl(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * The clicked row must start an activity, because AppRun.next(from) takes the activity started
     * from that screen.
     */
    private static Activity open(Activity from, int row) {
        AppRun.click(from, row);
        return AppRun.next(from);
    }

    private static void choose(int option) {
        // The option is a view id inside the latest dialog. Settling lets the choice reach the
        // screen and the stored settings.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        AppRun.settle(200);
    }

    /**
     * Failing here, at the type check, makes a wrong row or a changed screen show up before any
     * settings assertion runs.
     */
    private static Activity settings(MainActivity main) {
        Activity set = open(main, R.id.set_my);
        assertTrue(set instanceof SystemSetActivity);
        return set;
    }

    /** Night and eye-care modes, text size, image and video choices off wifi, cache, about and agreement pages. */
    @Test
    public void settings() {
        MainActivity main = MineTab.open();
        // After a switch, the label names the mode you can switch to. Night on shows "日间"; the
        // eye-care toggle then turns night off and shows "夜间".
        AppRun.click(main, R.id.rl_yejian);
        assertEquals("日间", text(main, R.id.tv_night));
        assertTrue(SPUtil.getInstance().getIsNight());
        AppRun.click(main, R.id.togglebutton_huyan);
        assertEquals("夜间", text(main, R.id.tv_night));
        assertFalse(SPUtil.getInstance().getIsNight());

        Activity set = settings(main);
        // Logged out, both the logout button and the account-deletion button are hidden.
        assertEquals(View.GONE, set.findViewById(R.id.unlogin).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.cancel_account_btn).getVisibility());
        AppRun.click(set, R.id.big_textsize);
        // The big and little buttons store 18 and 14 as the news text size.
        assertEquals(18, SPUtil.getInstance().getNewsDetailTextSize());
        AppRun.click(set, R.id.little_textsize);
        assertEquals(14, SPUtil.getInstance().getNewsDetailTextSize());

        AppRun.click(set, R.id.fwifi_set_activity);
        // Option tv_2 stores "1" for showing images off wifi and checks the network toggle.
        choose(R.id.tv_2);
        assertEquals("1", SPUtil.getInstance().getShowImage());
        assertTrue(((ToggleButton) set.findViewById(R.id.togglebtn_net)).isChecked());
        AppRun.click(set, R.id.fwifivideo_set_activity);
        choose(R.id.tv_2);
        // For video the same option id shows the label "提醒一次".
        assertEquals("提醒一次", text(set, R.id.tv_wifi_type));

        AppRun.click(set, R.id.cache_set_activity);
        // On the cache dialog the negative button starts the deletion, as the success message
        // below shows. runServices runs the started service, and the 2500 ms settle lets the
        // result dialog appear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.runServices();
        AppRun.settle(2500);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());

        // The about page carries a version query that is only checked in part; the other two pages
        // must end with their fixed file names.
        assertTrue(webUrl(open(set, R.id.about_set_activity).getWindow().getDecorView()).contains("9910576.html?version="));
        assertTrue(webUrl(open(set, R.id.maingy_set_activity).getWindow().getDecorView()).endsWith("9937724.html?v=1621995029"));
        assertTrue(webUrl(open(set, R.id.mianze_set_activity).getWindow().getDecorView()).endsWith("9910574.html"));
    }

    /** Log out from the settings; the mine tab is logged out again. */
    @Test
    public void logOut() {
        AppRun.loginSeedUser();
        MainActivity main = MineTab.open();
        // The seeded user's name on the mine tab confirms the login took effect before the
        // settings screen opens.
        assertEquals("通辽市民", text(main, R.id.name_1_usercenter_main));
        Activity set = settings(main);
        AppRun.click(set, R.id.unlogin);
        // Logging out closes the settings screen, clears the stored user and puts the mine tab
        // back to its login prompts.
        assertTrue(set.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
        assertEquals("登录", text(main, R.id.name_1_usercenter_main));
        assertEquals("立即登录", text(main, R.id.qiandao_user_main));
    }

    /** Delete the account; cancelling keeps it, confirming removes it from the server. */
    @Test
    public void deleteAccount() {
        // A second account is used so that deleting it leaves the seeded user for the other tests.
        AppRun.login("13800000002", "abc123");
        MainActivity main = MineTab.open();
        Activity set = settings(main);
        AppRun.click(set, R.id.cancel_account_btn);
        // The negative button cancels, so the stored user is still uid "2".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle(300);
        assertEquals("2", SPUtil.getInstance().getUser().getUid());

        AppRun.click(set, R.id.cancel_account_btn);
        // The positive button deletes. Settling without a limit waits for the server's reply
        // before the toast is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("注销成功", toast());
        assertTrue(set.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
        assertEquals("登录", text(main, R.id.name_1_usercenter_main));
        // Logging in again with the same number is refused as unregistered, which shows the server
        // itself removed the account.
        AppRun.login("13800000002", "abc123");
        assertEquals("该账号未注册", toast());
    }

    /** Feedback needs its content and an email; then the server thanks and the form closes. */
    @Test
    public void feedback() {
        // No login is needed to send feedback.
        MainActivity main = MineTab.open();
        Activity form = open(main, R.id.fankui_set_activity);
        assertTrue(form instanceof UserSuggestActivity);
        // The fields are checked in order: content first, then email. Each failed send leaves the
        // form open.
        AppRun.click(form, R.id.ok);
        assertEquals("请输入反馈内容", toast());
        ((EditText) form.findViewById(R.id.content_user_suggest)).setText("希望增加旗县天气");
        AppRun.click(form, R.id.ok);
        assertEquals("请填写您的邮箱", toast());
        ((EditText) form.findViewById(R.id.email_user_suggest)).setText("reader@example.com");
        AppRun.click(form, R.id.ok);
        assertEquals("感谢您的反馈", toast());
        // After the server's thanks the form closes itself.
        assertTrue(form.isFinishing());
    }
}
