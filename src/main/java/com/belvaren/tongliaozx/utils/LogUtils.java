/*
 * Thin wrappers over android.util.Log that pass every message through String.valueOf, so a null
 * message is logged as the text "null".
 */
package com.belvaren.tongliaozx.utils;

import android.util.Log;

/**
 * App-wide logging; the one-argument forms log under the app's tag.
 */
public class LogUtils {
    /**
     * Tag used by the forms that take no tag argument.
     */
    private static final String TAG = "tongliaozx";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
