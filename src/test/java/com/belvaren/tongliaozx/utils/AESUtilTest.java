package com.belvaren.tongliaozx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {

    /** The keys the login, register and password screens pass. */
    private static final String[] KEYS = {"AES_KEY_16_CHARS", "AES_KEY_16_BYTES", "YOUR_AES_KEY_16B",
            "YOUR_AES_KEY_HERE", "YOUR_AES_KEY"};

    @Test
    public void encryptIsRepeatableAndOnlyItsKeyDecryptsIt() throws Exception {
        String password = "密码pass123";
        for (String key : KEYS) {
            String sent = AESUtil.encrypt(key, password);
            assertNotEquals(password, sent);
            assertEquals(sent, AESUtil.encrypt(key, password));
            assertEquals(password, AESUtil.decrypt(key, sent));
        }
        String sent = AESUtil.encrypt(KEYS[0], password);
        String other;
        try {
            other = AESUtil.decrypt("ANOTHER_KEY_16_B", sent);
        } catch (Exception e) {
            other = null;
        }
        assertNotEquals(password, other);
    }
}
