// Stand-in for a Tencent Sonic session: a pass-through. When its client is ready, the client loads
// the URL directly; no resource is served from a cache, so the web view fetches each one itself.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public String getCurrentUrl() {
        return url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    /** The client's web view is ready: it loads the page itself. */
    public boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(url, null);
        return true;
    }

    /** Null: the web view fetches the resource itself. */
    public Object onClientRequestResource(String resourceUrl) {
        return null;
    }

    public void onClientPageFinished(String pageUrl) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
