/*
 * Calls the app's login endpoint directly through Factory's HTTP service, with no screen involved:
 * a known phone number and password yield code 200 and that user's mobile number, while a wrong
 * password yields another code with a non-empty message.
 */
package com.belvaren.tongliaozx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;

import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.AESUtil;
import com.belvaren.tongliaozx.utils.ParamUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FactoryLoginTest {
    /**
     * No InitService here; the rule only resets the stored user and starts the server.
     */
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * Builds the same request the app sends: the password AES-encrypted with the given key and
     * trimmed, and the map turned into request parameters by ParamUtils; toBlocking().first()
     * waits for the single reply.
     */
    private UserEntity login(String phone, String pw) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", AESUtil.encrypt("AES_KEY_16_CHARS", pw).trim());
        return Factory.provideHttpService().login(ParamUtils.getRequestParam(map)).toBlocking().first();
    }

    @Test
    public void loginReachesTheStoredUserAndAWrongPasswordFails() throws Exception {
        UserEntity ok = login("13800000001", "123456");
        assertEquals("200", ok.code);
        assertEquals("13800000001", ok.data.getMobile());

        UserEntity wrong = login("13800000001", "654321");
        assertNotEquals("200", wrong.code);
        assertFalse(wrong.message.isEmpty());
    }
}
