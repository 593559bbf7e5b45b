// Stand-in for MobSDK (ShareSDK's core), a sign-in and share service that can't be had here:
// it records that it was started and does nothing else.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context ctx) {
        Log.i("MobSDK", "stand-in initialised");
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
