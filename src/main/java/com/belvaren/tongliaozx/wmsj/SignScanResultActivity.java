/*
 * Opens the URL passed in the "url" extra in a WebView titled for sign-in, shows a progress dialog
 * until the page finishes loading, and lets page script close the screen. JavaScript and DOM
 * storage are on, and the cache mode depends on whether the network is connected when the page
 * opens.
 */
package com.belvaren.tongliaozx.wmsj;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.utils.NetWorkHelper;

public class SignScanResultActivity extends ToolBarActivity {
    TextView title_toolbar;
    WebView webview;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("签到");
        // The URL comes from the intent; SignInOrOutActivity passes the scan-call URL here through
        // PageCtrl.
        url = getIntent().getStringExtra("url");
        initWebview();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_scanresult;
    }

    private void initWebview() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        /* 设置缓存模式
         * public static final int LOAD_DEFAULT = -1;
         * public static final int LOAD_NORMAL = 0;
         * public static final int LOAD_CACHE_ELSE_NETWORK = 1;
         * public static final int LOAD_NO_CACHE = 2;
         * public static final int LOAD_CACHE_ONLY = 3; // with no network load
         */
        if (NetWorkHelper.isNetConnected(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control决定是否从网络上取数据
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网，则从本地获取，即离线加载
        }
        // Registers this activity under the name "wmsjwebview", so page script can call its
        // @JavascriptInterface methods, which here is only doback.
        webview.addJavascriptInterface(this, "wmsjwebview");
        webSettings.setAllowFileAccess(true); // 设置是否可访问文件连接
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog opened just before loadUrl, once the page has finished
                // loading.
                disMissDialog();
            }
        });
        webview.setWebChromeClient(new WebChromeClient());
        // Shown before loading so the user sees progress until onPageFinished.
        showDialog();
        webview.loadUrl(url);
    }

    @JavascriptInterface
    public void doback() {
        finish();
    }


}
