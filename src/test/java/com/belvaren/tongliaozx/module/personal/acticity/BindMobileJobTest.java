/*
 * Robolectric tests that bind a mobile number to a third-party account in BindMobileActivity,
 * against the server run by the AppProcess rule. thirdPartyUser creates the account through the
 * HTTP service, and the activity is then opened with that account's bindid. fill requests an SMS
 * code, and submit enters the code and password. smsCode reads the code back from the SMSSDK log,
 * so it has to be called after fill. ChangePasswordBySmsJobTest also uses smsCode.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.usercenter.UserBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bind a mobile after a third-party login. BindMobileActivity opens as
 * PageCtrl.start2BindMobileActivity sends it (the user's "bindid"); the SMS code is read from the
 * SMSSDK stand-in's log, as the user reads the SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** A user who came in through a third-party sign-in, as the server knows them. */
    private static UserBean thirdPartyUser() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", "wx-openid-2024");
        map.put("gender", "1");
        map.put("nickname", "草原微信用户");
        map.put("photo", "");
        map.put("third", "Wechat");
        map.put("siteid", "1");
        // toBlocking().first() waits for the first response of the third-login call, so the
        // account exists on the server before the activity opens; data is the returned user, whose
        // bindid and uid the tests use.
        return Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map)).toBlocking().first().data;
    }

    /** The last code the SMS stand-in sent, as the user reads it from the message. */
    static String smsCode() {
        // Reads the newest entry under the "SMSSDK" tag, so it returns the code from the most
        // recent request. It throws if nothing has been logged yet.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        // Keeps the text after the last space, so a message ending in " 4821" gives "4821". A
        // message with no space is returned whole, because lastIndexOf gives -1.
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    private static void fill(Activity bind, String phone) {
        ((EditText) bind.findViewById(R.id.account_et_register_fragment)).setText(phone);
        // Requests the SMS code for the typed number; the tests read the code afterwards with
        // smsCode.
        AppRun.click(bind, R.id.code_tv_registre_fragment);
    }

    private static void submit(Activity bind, String code, String password) {
        ((EditText) bind.findViewById(R.id.code_et_register_fragment)).setText(code);
        ((EditText) bind.findViewById(R.id.pw_et_register_fragment)).setText(password);
        AppRun.click(bind, R.id.btn_register_fragment);
    }

    @Test
    public void theSmsCodeBindsTheMobileAndItLogsIn() {
        UserBean third = thirdPartyUser();
        Activity bind = AppRun.open(BindMobileActivity.class,
                new Intent(App.getInstance(), BindMobileActivity.class).putExtra("bindid", third.getBindid()));
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        fill(bind, "13900000021");
        assertEquals("验证码获取成功", toast());
        // Once a code is sent, the number field is disabled, so the number cannot change between
        // the request and the submit.
        assertFalse(bind.findViewById(R.id.account_et_register_fragment).isEnabled());

        submit(bind, smsCode(), "bind2024");
        assertEquals("注册成功", toast());
        assertTrue(bind.isFinishing());
        // Binding logs in as the third-party account itself: the stored uid is the one the server
        // gave that account.
        assertEquals(third.getUid(), SPUtil.getInstance().getUser().getUid());
        assertEquals("13900000021", SPUtil.getInstance().getUser().getMobile());

        // the server holds the mobile and password on the third-party account
        SPUtil.getInstance().setUser(null);
        AppRun.login("13900000021", "bind2024");
        assertEquals("草原微信用户", SPUtil.getInstance().getUser().getNickname());
    }

    @Test
    public void aWrongOrMissingCodeBindsNothing() {
        UserBean third = thirdPartyUser();
        Activity bind = AppRun.open(BindMobileActivity.class,
                new Intent(App.getInstance(), BindMobileActivity.class).putExtra("bindid", third.getBindid()));
        fill(bind, "13900000022");
        // An empty code is refused with a toast before any verification takes place.
        submit(bind, "", "bind2024");
        assertEquals("验证码不能为空!", toast());

        // Picks a code that surely differs from the one sent: "1111" if the real code is "0000",
        // otherwise "0000".
        String wrong = "0000".equals(smsCode()) ? "1111" : "0000";
        submit(bind, wrong, "bind2024");
        assertEquals("验证失败", toast());
        assertNull(SPUtil.getInstance().getUser());
        // A failed verification stores no user and empties the number field.
        assertEquals("", ((EditText) bind.findViewById(R.id.account_et_register_fragment)).getText().toString());

        // Logging in with the number still fails, which shows the server bound nothing.
        AppRun.login("13900000022", "bind2024");
        assertNull(SPUtil.getInstance().getUser());
    }
}
