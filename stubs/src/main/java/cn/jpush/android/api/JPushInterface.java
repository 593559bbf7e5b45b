// Stand-in for JPush, a push service that can't be had here: it keeps its switches and sends nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Log.i("JPushInterface", "stand-in initialised");
    }
}
