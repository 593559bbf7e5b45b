package com.belvaren.tongliaozx.module.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

/**
 * Checks before adding a home-screen shortcut: the launcher's shortcut permission, whether the
 * system is HarmonyOS (whose launcher asks the user separately), and the settings page where the
 * user can grant it.
 */
public class CheckUtil {

    private static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";

    /**
     * PackageManager.PERMISSION_GRANTED (0) when shortcuts may be added, otherwise
     * PERMISSION_DENIED.
     */
    public static int check(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, INSTALL_SHORTCUT);
    }

    /**
     * True on HarmonyOS, which reports itself through com.huawei.system.BuildEx.getOsBrand().
     */
    public static boolean isHarmony(Activity activity) {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equals(getOsBrand.invoke(buildEx));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The app's system settings page, where the shortcut permission is granted.
     */
    public static Intent defaultApi(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
