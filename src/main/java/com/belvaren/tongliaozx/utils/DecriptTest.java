package com.belvaren.tongliaozx.utils;

/**
 * Digest for tokens put in urls.
 */
public class DecriptTest {

    /** Lower-case hex md5 of the UTF-8 bytes. */
    public static String MD5(String str) {
        return CipherUtils.md5(str);
    }
}
