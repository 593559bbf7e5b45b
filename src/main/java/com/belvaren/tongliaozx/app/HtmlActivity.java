/*
 * Shows the page named by the "url" intent extra in a WebView bound from the layout. It enables
 * JavaScript and zoom, adds an app marker to the user agent, cancels loads that hit SSL errors,
 * and shows JavaScript alerts as native dialogs. On finish, the WebView is pointed at a blank
 * page.
 */
package com.belvaren.tongliaozx.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.utils.LogUtils;

public class HtmlActivity extends MToolBarActivity {

    /**
     * Assigned by HtmlActivity_ViewBinding from R.id.webview_id.
     */
    WebView webView;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        String agent = webSettings.getUserAgentString();
        // The USERAGENT suffix lets pages tell that a request comes from this app.
        webSettings.setUserAgentString(agent + " " + InterfaceJsonfile.USERAGENT);

        LogUtils.i("htmlurl-->" + url);

        // Zoom works by gesture while the on-screen controls stay hidden. A wide viewport combined
        // with overview mode fits the page width to the screen.
        webSettings.setDisplayZoomControls(false);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops a page with a certificate error instead of proceeding with the
                // load.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the current page after finish so its scripts and media stop along with the
        // activity.
        webView.loadUrl("about:blank");

    }

    @Override
    protected int setLayoutId() {
        // The layout must contain R.id.webview_id, or binding the webView field fails.
        return R.layout.activity_html;
    }


    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finalJsResult.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }
}
