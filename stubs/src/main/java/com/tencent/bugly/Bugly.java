// Stand-in for Bugly's upgrade-SDK entry point, a crash-report service: its init records the start
// only (the served crashreport artifact has no such class).
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "stand-in initialised");
    }
}
