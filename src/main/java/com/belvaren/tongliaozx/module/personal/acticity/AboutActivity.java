/*
 * Shows a fixed remote about page inside the layout's WebView. onCreate tunes the WebView settings
 * and loads the page with the app's version name as a query parameter. It then installs a
 * WebViewClient that cancels loads on SSL errors and a WebChromeClient that turns JavaScript
 * alerts into native dialogs. finish blanks the WebView once the activity starts finishing. The
 * code needs webView to be non-null as soon as super.onCreate returns, because it is used on the
 * very next lines.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;

public class AboutActivity extends ToolBarActivity_primarytop {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("关于我们");
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Keeps the WebView's default user agent and adds a space plus a fixed app token, so the
        // page sees both the normal identifier and the marker.
        userAgent += " " + "tongliaoapp";
        webSettings.setUserAgentString(userAgent);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        webSettings.setDisplayZoomControls(false);
        // JavaScript must be on for the page's scripts to run, and so for onJsAlert below to be
        // reached at all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport plus overview mode scale the page to fit the screen width, and
        // SINGLE_COLUMN reflows content into one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // The app's version name from App.getVerName is appended as the version query parameter of
        // a fixed page address.
        webView.loadUrl("https://static.newsapp.example/files/app/html/News/202006/11/9910576.html?version=" + App.getVerName(activity));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Returning true tells the WebView the alert is handled here. The page's script waits
         * until result.confirm() runs. Because the dialog cannot be cancelled, the OK button is
         * the only way to release it.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // 使用Android代码调用JS中的alert()，可以把结果返回
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the page is replaced by an empty document and its scripts
        // and media stop while the activity winds down.
        webView.loadUrl("about:blank");
    }

    @Override
    public int setMyContentView() {
        // This layout must contain R.id.webview_id, which the view binding looks up as a required
        // WebView.
        return R.layout.activity_about;
    }

}
