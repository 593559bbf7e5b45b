package com.belvaren.tongliaozx.utils;

import android.app.Activity;

import com.belvaren.tongliaozx.R;

/**
 * Transitions to run right after startActivity.
 */
public class AAnim {

    /** The new screen slides in from the right and the old one out to the left. */
    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /** The new screen fades in over the old one. */
    public static void startScreen(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
