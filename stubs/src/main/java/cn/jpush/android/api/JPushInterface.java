// Stand-in for JPush, a push service that can't be had here: it logs its switches, tags and alias
// and sends nothing. The ACTION_ and EXTRA_ names are those of the broadcasts that a push service
// would send to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static Set<String> tags = Collections.emptySet();
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Log.i(TAG, "stand-in initialised");
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(newTags);
        log("tags " + tags);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("alias " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        log("alias deleted");
    }

    public static void stopPush(Context context) {
        log("push stopped");
    }

    public static void resumePush(Context context) {
        log("push resumed");
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
