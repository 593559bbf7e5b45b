/*
 * Turns a string into the uppercase hex form of its MD5 digest: each of the 16 digest bytes
 * becomes two hex digits, giving 32 characters.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String encrypt(String string){
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so the digest depends
            // on that charset for non-ASCII text.
            md5.update(string.getBytes());
            byte[] bytes = md5.digest();
            int i;
            StringBuffer stringBuffer = new StringBuffer("");
            for (int j = 0; j < bytes.length; j++) {
                i = bytes[j];
                // Java bytes are signed, so a byte such as -1 is shifted to 255 before it is
                // formatted.
                if (i < 0) {
                    i += 256;
                }
                // Pads values below 16, so 10 becomes "0a" (later "0A") rather than "a".
                if (i < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i));
            }
            string = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return string.toUpperCase();
    }

}
