// Stand-in for Umeng's analytics agent, a service that can't be had here: page visits are not
// reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
