package com.belvaren.tongliaozx.testing;

import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * Each test's app process: a new one against a fresh stand-in server (AppRun.server()), with a
 * guest user; where the test's screens read what the app's start stores, InitService runs first,
 * as WelcomeActivity starts it. The server stops after the test.
 */
public final class AppProcess extends ExternalResource {
    private final boolean started;
    private StubServer server;

    public AppProcess() {
        this(false);
    }

    public AppProcess(boolean started) {
        this.started = started;
    }

    public String url() {
        return server.url();
    }

    @Override
    protected void before() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
        if (started) {
            Robolectric.buildService(InitService.class).create();
        }
    }

    @Override
    protected void after() {
        server.stop();
    }
}
