package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen the activity shows on.
 */
public class ScreenUtils {

    /** Width in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
