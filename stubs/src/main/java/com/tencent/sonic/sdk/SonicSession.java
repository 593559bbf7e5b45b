// Stand-in for a Tencent Sonic session, a page-acceleration engine (cache, preload, diff) that isn't
// rebuilt here: the app only holds a session's client; no resource is served from a cache.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final SonicSessionClient sessionClient;

    SonicSession(SonicSessionClient client) {
        sessionClient = client;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }
}
