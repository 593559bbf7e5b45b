// Stand-in for Tencent Sonic's session client: the app's side of a session, bound to its web view.
// The app extends it and loads what the session asks for; the web view fetches each resource itself.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    /** Null: the web view fetches the resource itself. */
    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
    }

    /** A pass-through session has no diff of the page: the callback gets an empty string. */
    public void getDiffData(SonicDiffDataCallback callback) {
        if (callback != null) {
            callback.callback("");
        }
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
