// Stand-in for Tencent Sonic's engine, a page-acceleration engine (cache, preload, diff) that isn't
// rebuilt here: it makes pass-through sessions that let the web view load each URL directly.
package com.tencent.sonic.sdk;

import android.util.Log;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called first");
        }
        return instance;
    }

    public SonicRuntime getRuntime() {
        return runtime;
    }

    public SonicConfig getConfig() {
        return config;
    }

    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        runtime.log("SonicEngine", Log.DEBUG, "pass-through session for " + url);
        return new SonicSession(url, sessionConfig);
    }
}
