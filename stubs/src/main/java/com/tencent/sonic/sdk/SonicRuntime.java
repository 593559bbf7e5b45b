// Stand-in for Tencent Sonic's runtime: what the app supplies to the engine (its context and a log).
// The app extends it.
package com.tencent.sonic.sdk;

import android.content.Context;
import android.util.Log;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** level is one of android.util.Log's priorities. */
    public void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }
}
