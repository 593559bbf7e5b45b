package com.belvaren.tongliaozx.module.service.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;

/**
 * Plain system WebView page for static documents such as the user agreement and the privacy
 * policy (opened from the agreement dialog before any SDK is allowed to start). Reads the "url"
 * and "title" extras.
 */
public class NativeWebviewActivity extends ToolBarActivity {

    WebView webView;

    @Override
    public int setMyContentView() {
        return R.layout.activity_native_webview;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        TextView title_toolbar = (TextView) findViewById(R.id.title_toolbar);
        String title = getIntent().getStringExtra("title");
        if (title_toolbar != null) {
            title_toolbar.setText(title == null ? "" : title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
