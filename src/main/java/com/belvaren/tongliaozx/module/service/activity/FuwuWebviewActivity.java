/*
 * Shows the web page named by the "url" intent extra inside a toolbar screen. onCreate sets the
 * title and makes the back row call onBackPressed. It configures the WebView, loads the url, then
 * installs a WebViewClient that handles SSL errors and a chrome client that turns JavaScript
 * alerts into native dialogs. finish loads a blank page once the activity is closing.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;

public class FuwuWebviewActivity extends ToolBarActivity {

    private String url;
    private String cname;
    LinearLayout ll_back;
    WebView webView;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        url = getIntent().getStringExtra("url");
        tv_title.setText(cname);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings setting = webView.getSettings();
        // With built-in zoom on and display controls off, pinch zoom works while the on-screen
        // zoom buttons stay hidden.
        setting.setDisplayZoomControls(false);
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode opens pages zoomed out to fit the screen
        // width.
        setting.setUseWideViewPort(true);
        // 设置布局方式
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否加载缩放
        setting.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        // On any SSL certificate error, handler.cancel stops the load instead of continuing to the
        // page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Returning true from onJsAlert tells the WebView the alert is handled here. The script stays
     * paused until confirm is called, so the dialog is made non-cancellable and OK is the only way
     * to close it.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create().show();
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replacing the page with about:blank stops the current page's scripts and media after the
        // activity starts finishing.
        webView.loadUrl("about:blank");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fuwuwebview;
    }
}
