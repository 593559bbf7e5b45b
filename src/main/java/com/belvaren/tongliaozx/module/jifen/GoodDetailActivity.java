/*
 * Shows a web page inside a toolbar activity with a fixed title, taking the page address from the
 * launching Intent's "url" extra. onCreate reads that extra and then calls init, which configures
 * the WebView and loads the address.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;

public class GoodDetailActivity extends ToolBarActivity {
    WebView jifen_shop_webview;
    TextView tv_title;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        // tv_title is used right after super.onCreate, so the view binding must already have run
        // by the time it returns.
        tv_title.setText("积分商城");
        // If the extra is absent, url is null and is handed to loadUrl unchanged.
        url=getIntent().getStringExtra("url");
        init();
    }

    private void init() {
        WebSettings settings = jifen_shop_webview.getSettings();
        // The " tongliaoapp" suffix on the default user agent marks every request from this
        // WebView, so the server and the page can read it.
        settings.setUserAgentString(settings.getUserAgentString() + " tongliaoapp");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        jifen_shop_webview.setWebViewClient(new WebViewClient());
        jifen_shop_webview.setWebChromeClient(new WebChromeClient());
        jifen_shop_webview.loadUrl(url);
    }

    @Override
    public int setMyContentView() {
        return R.layout.jifen_shop_layout;
    }
}
