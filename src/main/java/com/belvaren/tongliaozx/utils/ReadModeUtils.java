/*
 * Makes the current window follow the system brightness: with automatic brightness on, the window
 * override is cleared, and otherwise the system's manual level is copied into the window. Missing
 * settings read as manual mode and level 0, which also clears the override.
 */
package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class ReadModeUtils {

    public static void setNightOrDayMode(AppCompatActivity activity) {
        boolean autoBrightness = isAutoBrightness(activity);
        int brightness;
        if (autoBrightness) {
            brightness = -1;
        } else {
            brightness = getBrightness(activity);
        }
        setBrightness(activity, brightness);
    }

    // 获取是否开启了亮度自动调节功能
    public static boolean isAutoBrightness(Activity activity) {
        boolean automicBrightness = false;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            // getInt throws SettingNotFoundException when the setting is absent; that is printed
            // and treated as manual mode.
            automicBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();

        }
        return automicBrightness;
    }


    public static int getBrightness(Activity activity) {
        int brightness = 0;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            brightness = android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightness;
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Zero or negative (including the -1 passed for automatic mode) removes the override; a
        // positive system level in 0 to 255 is scaled to 0 to 1, e.g. 128 gives about 0.50.
        if (brightness <= 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = (brightness / 255.0f);
        }
        activity.getWindow().setAttributes(lp);
    }
}
