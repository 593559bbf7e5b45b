/*
 * Robolectric tests of the login, third-party sign-in, registration and password reset screens,
 * reached from the mine tab. loginScreen opens LoginActivityNew from the mine tab. register fills
 * and sends the register form. smsCode reads the latest SMSSDK log message the same way
 * BindMobileJobTest does. Each test checks the toasts shown and the user stored in SPUtil, and
 * several end with a fresh login to show that the server kept the change.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The mine tab's login row opens the login screen. */
    private static Activity loginScreen(MainActivity main) {
        AppRun.click(main, R.id.login_usercenter_main);
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivityNew);
        return login;
    }

    /** The code the SMS service sent last, read as the user reads the SMS. */
    /** Fills the register form with the number, the code it was sent and a password, and sends it. */
    private static void register(Activity reg, String phone) {
        // The code request has to come before smsCode, because smsCode reads the newest log entry;
        // otherwise it would return the code of an earlier request.
        type(reg, R.id.account_et_register_fragment, phone);
        AppRun.click(reg, R.id.code_tv_registre_fragment);
        type(reg, R.id.code_et_register_fragment, smsCode());
        type(reg, R.id.pw_et_register_fragment, "pass99");
        AppRun.click(reg, R.id.btn_register_fragment);
    }

    private static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        // Returns the text after the last space of the newest SMSSDK log message, or the whole
        // message if it has no space.
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    /** From the mine tab to the login screen; a wrong password is refused, the right one logs in. */
    @Test
    public void logInWithPhoneAndPassword() {
        MainActivity main = MineTab.open();
        Activity login = loginScreen(main);
        // The wrong password is refused and nothing is stored, so the screen stays open for the
        // retry below.
        AppRun.logIn(login, "13800000001", "000000");
        assertEquals("密码错误", toast());
        assertNull(SPUtil.getInstance().getUser());

        // Only the password is retyped; the number from the failed try is still in its field.
        type(login, R.id.pw_et_login_fragment, "123456");
        AppRun.click(login, R.id.btn_login_fragment);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertEquals("13800000001", SPUtil.getInstance().getUser().getMobile());
        // After login, the mine tab's name view shows the stored user's nickname.
        assertEquals(SPUtil.getInstance().getUser().getNickname(),
                ((TextView) main.findViewById(R.id.name_1_usercenter_main)).getText().toString());
    }

    /** QQ, WeChat and Weibo sign-in; without the service each ends in the app's failure message. */
    @Test
    public void logInWithQqWechatOrWeibo() {
        Activity login = loginScreen(MineTab.open());
        for (int id : new int[]{R.id.login_qq_login_fragment, R.id.login_weixin_login_fragment, R.id.login_weibo_login_fragment}) {
            // Resetting per button makes the toast count and the last toast belong to this click
            // alone.
            ShadowToast.reset();
            AppRun.click(login, id);
            // Each sign-in click shows exactly two toasts, the last being the failure message, and
            // stores no user.
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("登录失败", toast());
            assertNull(SPUtil.getInstance().getUser());
            assertFalse(login.isFinishing());
        }
    }

    /** Register with an SMS code; a wrong code is refused, the right one makes an account that logs in. */
    @Test
    public void registerWithSmsCode() {
        Activity login = loginScreen(MineTab.open());
        AppRun.click(login, R.id.register_tv_login_fragment);
        Activity reg = AppRun.next(login);
        assertTrue(reg instanceof RegisterActivity);
        ((CheckBox) reg.findViewById(R.id.checkbox_id)).setChecked(true);

        // The checkbox has already been ticked, before any code is requested or the form is sent.
        type(reg, R.id.account_et_register_fragment, "13900000009");
        AppRun.click(reg, R.id.code_tv_registre_fragment);
        assertEquals("验证码获取成功", toast());
        String code = smsCode();
        // The wrong code is "4321" if the sent code is "1234", and "1234" otherwise.
        type(reg, R.id.code_et_register_fragment, code.equals("1234") ? "4321" : "1234");
        type(reg, R.id.pw_et_register_fragment, "pass99");
        AppRun.click(reg, R.id.btn_register_fragment);
        assertEquals("验证失败", toast());
        assertNull(SPUtil.getInstance().getUser());

        // a number that has an account: the server's answer shows and the screen stays for another try
        register(reg, "13800000001");
        assertEquals("该手机号已注册", toast());
        assertFalse(reg.isFinishing());

        // A fresh code is requested inside register, so this try does not reuse the refused code.
        register(reg, "13900000009");
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        assertEquals("13900000009", SPUtil.getInstance().getUser().getMobile());

        // The stored user is cleared, so the login below proves the account exists on the server.
        SPUtil.getInstance().setUser(null);
        AppRun.login("13900000009", "pass99");
        assertEquals("登录成功", toast());
    }

    /** Reset a password with an SMS code; a wrong code is refused, afterwards only the new password logs in. */
    @Test
    public void resetPasswordWithSmsCode() {
        Activity login = loginScreen(MineTab.open());
        AppRun.click(login, R.id.forget_tv_login_fragment);
        Activity find = AppRun.next(login);
        assertTrue(find instanceof FindbackActivity);

        type(find, R.id.phone_et_findpw_fragment, "13800000002");
        AppRun.click(find, R.id.tv_findpw_fragment);
        assertEquals("验证码获取成功", toast());
        String code = smsCode();
        // Unlike ForgetPWActivity, FindbackActivity checks the code and sets the password with one
        // button.
        type(find, R.id.code_et_findpw_fragment, code.equals("1234") ? "4321" : "1234");
        type(find, R.id.pw_1_findpw, "newpw22");
        type(find, R.id.pw_2_findpw, "newpw22");
        AppRun.click(find, R.id.btn_login_fragment);
        assertEquals("验证码错误", toast());

        // The same sent code, retyped after the failed try, is still accepted.
        type(find, R.id.code_et_findpw_fragment, code);
        AppRun.click(find, R.id.btn_login_fragment);
        assertEquals("密码修改成功", toast());
        assertTrue(find.isFinishing());

        AppRun.login("13800000002", "abc123");
        assertEquals("密码错误", toast());
        AppRun.login("13800000002", "newpw22");
        assertEquals("登录成功", toast());
    }

    /** The older login screen, opened by the mine tab's volunteer row: wrong password, register by SMS code, log in. */
    @Test
    public void olderLoginScreen() {
        MainActivity main = MineTab.open();
        // The volunteer row needs a login: it shows a toast and opens the older LoginActivity
        // instead.
        AppRun.click(main, R.id.user_sj_info_usercenter_main);
        assertEquals("请先登录", toast());
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.account_et_login_fragment, "13800000003");
        type(login, R.id.pw_et_login_fragment, "wrong1");
        AppRun.click(login, R.id.btn_login_fragment);
        assertEquals("密码错误", toast());
        assertNull(SPUtil.getInstance().getUser());

        // Registration happens inside the same LoginActivity; the register link switches the form
        // in place.
        AppRun.click(login, R.id.register_tv_login_fragment);
        type(login, R.id.account_et_register_fragment, "13900000052");
        AppRun.click(login, R.id.code_tv_registre_fragment);
        assertEquals("验证码获取成功", toast());
        type(login, R.id.code_et_register_fragment, smsCode());
        type(login, R.id.pw_et_register_fragment, "older52");
        AppRun.click(login, R.id.btn_register_fragment);
        assertEquals("注册成功", toast());
        assertTrue(login.isFinishing());
        assertEquals("13900000052", SPUtil.getInstance().getUser().getMobile());

        // The user is cleared and the row clicked again, so the gate opens a fresh login screen
        // for the new account.
        SPUtil.getInstance().setUser(null);
        AppRun.click(main, R.id.user_sj_info_usercenter_main);
        login = AppRun.next(main);
        type(login, R.id.account_et_login_fragment, "13900000052");
        type(login, R.id.pw_et_login_fragment, "older52");
        AppRun.click(login, R.id.btn_login_fragment);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertEquals("13900000052", SPUtil.getInstance().getUser().getMobile());
    }
}
