package com.belvaren.tongliaozx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id for the server: a random UUID made on first use and kept in preferences.
 */
public class DeviceUtils {
    private static final String PREFS = "device";
    private static final String KEY_UUID = "uuid";

    public static synchronized String getMyUUID(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /** What pages and requests get as "device": the same kept id. */
    public static String getDeviceInfo(Context context) {
        return getMyUUID(context);
    }
}
