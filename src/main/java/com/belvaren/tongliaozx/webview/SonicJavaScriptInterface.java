package com.belvaren.tongliaozx.webview;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicDiffDataCallback;

import org.json.JSONObject;

/**
 * Object the page reaches as window.sonic. getDiffData(callbackName) asks the Sonic session for
 * the page's changed data and calls the named page function with it. Without a session client
 * there is no page to call back.
 */
public class SonicJavaScriptInterface {

    private final SonicSessionClientImpl sessionClient;

    /**
     * intent is the page's starting intent; nothing is read from it.
     */
    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
    }

    @JavascriptInterface
    public void getDiffData(final String jsCallbackFunc) {
        if (sessionClient == null) {
            return;
        }
        sessionClient.getDiffData(new SonicDiffDataCallback() {
            @Override
            public void callback(String resultData) {
                callJs(sessionClient.getWebView(), jsCallbackFunc, resultData);
            }
        });
    }

    /**
     * Calls the page function on the main thread with data as a quoted JS string.
     */
    private void callJs(final WebView webView, final String function, String data) {
        if (webView == null || function == null || !function.matches("[A-Za-z_$][\\w$.]*")) {
            return;
        }
        final String script = "javascript:" + function + "(" + JSONObject.quote(data == null ? "" : data) + ")";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
