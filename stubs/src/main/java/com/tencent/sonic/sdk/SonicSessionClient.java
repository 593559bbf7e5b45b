// Stand-in for Tencent Sonic's session client: the app's side of a session, bound to its web view.
// The app extends it and loads what the session asks for.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** Tells the session that the web view can load; the session then calls loadUrl. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    public Object requestResource(String url) {
        return session == null ? null : session.onClientRequestResource(url);
    }

    public void pageFinish(String url) {
        if (session != null) {
            session.onClientPageFinished(url);
        }
    }

    /** A pass-through session has no diff of the page: the callback gets an empty string. */
    public void getDiffData(SonicDiffDataCallback callback) {
        if (callback != null) {
            callback.callback("");
        }
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
