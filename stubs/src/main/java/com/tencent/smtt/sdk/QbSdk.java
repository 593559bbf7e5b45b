// Stand-in for the Tencent X5 web core loader: no X5 core exists here, so it reports that the
// system web view is used.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        Log.i("QbSdk", "stand-in initialised");
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
