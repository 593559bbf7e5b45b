/*
 * Shows a web page whose address comes from the launching intent's "fuwuurl" extra, inside a
 * toolbar activity. initData sets up the back button, WebView settings and certificate-error
 * handling, then loads the page. It uses the webView and ll_back fields, so the views must already
 * be bound. The hardware back key steps back through the WebView history before it leaves the
 * screen.
 */
package com.belvaren.tongliaozx.module.nanning.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MToolBarActivity;

public class FuWuActivity extends MToolBarActivity {

    WebView webView;
    LinearLayout ll_back;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fu_wu;
    }

    @Override
    public void initData() {
        super.initData();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        // A marker is appended to the default user-agent string so the pages can recognise
        // requests from this app.
        settings.setUserAgentString(settings.getUserAgentString() + " tongliaoapp");
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the load on any certificate error rather than proceeding.
                handler.cancel();
                // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }
        });
        // The extra is read with no default or check before it is loaded.
        String url = getIntent().getStringExtra("fuwuurl");
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; with none left, the normal handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
