/*
 * Returns str unchanged unless it is longer than length, else its first length characters plus
 * "...", e.g. ("abcdef", 3) gives "abc...".
 */
package com.belvaren.tongliaozx.utils;

public class TextUtils {
    public static String getLengthText(String str, int length) {
        if (str.length() > length) {
            return str.substring(0, length) + "...";
        } else {
            return str;
        }
    }
}
