/*
 * Robolectric tests for ForgetPWActivity, where one toolbar button does two jobs. The first click
 * verifies the SMS code and reveals the reset_ll_findpw panel. The second click submits the two
 * new passwords. Codes come from BindMobileJobTest.smsCode, so each code request has to come
 * before it is read. The tests end with logins that check what the server now holds.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Change a password by SMS code in ForgetPWActivity (no screen opens it; it takes no
 * extras). The code is read from the SMSSDK stand-in's log, as the user reads the SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordBySmsJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theSmsCodeLetsANewPasswordBeSet() {
        Activity forget = AppRun.open(ForgetPWActivity.class, new Intent(App.getInstance(), ForgetPWActivity.class));
        type(forget, R.id.phone_et_findpw_fragment, "13800000002");
        // Requests a code for the typed number; the code is logged and read back on the next step.
        AppRun.click(forget, R.id.tv_findpw_fragment);
        assertEquals("验证码获取成功", toast());

        type(forget, R.id.code_et_findpw_fragment, BindMobileJobTest.smsCode());
        // While the reset panel is hidden, the toolbar's right view verifies the code.
        AppRun.click(forget, R.id.tv_right_toolbar);
        assertEquals("验证成功", toast());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.reset_ll_findpw).getVisibility());

        type(forget, R.id.pw_1_findpw, "newpw2024");
        type(forget, R.id.pw_2_findpw, "newpw2024");
        // The same view, with the panel now showing, submits the new password.
        AppRun.click(forget, R.id.tv_right_toolbar);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());

        // the server holds the new password, not the old one
        AppRun.login("13800000002", "abc123");
        assertNull(SPUtil.getInstance().getUser());
        AppRun.login("13800000002", "newpw2024");
        assertNotNull(SPUtil.getInstance().getUser());
    }

    @Test
    public void aWrongCodeOrUnequalPasswordsChangeNothing() {
        Activity forget = AppRun.open(ForgetPWActivity.class, new Intent(App.getInstance(), ForgetPWActivity.class));
        // A ten-digit number fails the length check locally with a toast.
        type(forget, R.id.phone_et_findpw_fragment, "1380000000");
        AppRun.click(forget, R.id.tv_findpw_fragment);
        assertEquals("手机号位数不对!", toast());

        type(forget, R.id.phone_et_findpw_fragment, "13800000003");
        AppRun.click(forget, R.id.tv_findpw_fragment);
        // The wrong code is "1111" if the sent code is "0000", and "0000" otherwise.
        String wrong = "0000".equals(BindMobileJobTest.smsCode()) ? "1111" : "0000";
        type(forget, R.id.code_et_findpw_fragment, wrong);
        AppRun.click(forget, R.id.tv_right_toolbar);
        assertEquals("验证码错误", toast());
        // After a failed check the reset panel stays GONE.
        assertEquals(View.GONE, forget.findViewById(R.id.reset_ll_findpw).getVisibility());

        // A fresh code is requested and verified, so the password step is reached before the
        // mismatch.
        AppRun.click(forget, R.id.tv_findpw_fragment);
        type(forget, R.id.code_et_findpw_fragment, BindMobileJobTest.smsCode());
        AppRun.click(forget, R.id.tv_right_toolbar);
        type(forget, R.id.pw_1_findpw, "newpw2024");
        type(forget, R.id.pw_2_findpw, "newpw2025");
        AppRun.click(forget, R.id.tv_right_toolbar);
        assertEquals("俩次密码不一致！", toast());

        // The account's password "pass0003" still logs in, which shows the mismatched passwords
        // changed nothing.
        AppRun.login("13800000003", "pass0003");
        assertNotNull(SPUtil.getInstance().getUser());
    }
}
