/*
 * Checks AESUtil.encrypt against a decryption done in the test. For each key that the login,
 * register and password screens pass, the output differs from the password, is the same on a
 * second call, and decrypts back to the password with that key. A different key must not recover
 * the password. serverReads is the reading the server is taken to do.
 */
package com.belvaren.tongliaozx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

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
            // Repeatable output means no random IV or salt is mixed in, which the ECB decryption
            // in serverReads relies on.
            assertNotEquals(password, sent);
            assertEquals(sent, AESUtil.encrypt(key, password));
            assertEquals(password, serverReads(key, sent));
        }
        String sent = AESUtil.encrypt(KEYS[0], password);
        String other;
        // A wrong key usually breaks the padding check and throws. That counts as not reading the
        // password, as do any other bytes it returns.
        try {
            other = serverReads("ANOTHER_KEY_16_B", sent);
        } catch (Exception e) {
            other = null;
        }
        assertNotEquals(password, other);
    }

    /** What the server does with a password sent: AES/ECB with the key's bytes cut or padded to 16. */
    private static String serverReads(String key, String sent) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf pads a short key with zero bytes and cuts a long one at 16. So the
        // 17-character and 12-character keys in KEYS still make a 128-bit AES key.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"));
        return new String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)), "UTF-8");
    }
}
