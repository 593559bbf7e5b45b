/*
 * Turns dp into pixels with the system display density.
 */
package com.belvaren.tongliaozx.utils;

import android.content.res.Resources;

/**
 * Conversions by the display's density.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        // Rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
