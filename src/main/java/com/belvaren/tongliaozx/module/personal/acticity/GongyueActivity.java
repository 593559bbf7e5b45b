/*
 * Shows the platform convention page in a WebView under a toolbar titled "平台公约", with a back
 * button that runs onBackPressed. The WebView gets JavaScript, zoom and a user agent tagged for
 * the app. Page load stops on any SSL error, and page alert() calls appear as native dialogs.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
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

public class GongyueActivity extends ToolBarActivity {
    LinearLayout ll_back;
    TextView tv_title;
    WebView webView;

    @Override
    public int setMyContentView() {
        return R.layout.activity_gongyue;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        tv_title.setText("平台公约");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // The app's tag is appended to the default user agent rather than replacing it, so the
        // page can recognise requests from this app.
        String userAgentString = webSettings.getUserAgentString() + " tongliaoapp";
        webSettings.setUserAgentString(userAgentString);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://static.news.example/files/app/html/News/202105/26/9937724.html?v=1621995029");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so the page is not shown over a
                // connection that failed validation.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void finish() {
        super.finish();
        // Loading a blank page after finishing stops any script or media still running in the
        // page.
        webView.loadUrl("about:blank");
    }

    /**
     * Returning true from onJsAlert means the app handles the alert itself, so the JsResult must
     * be confirmed or the page stays blocked. The dialog cannot be cancelled, so dismissing it
     * always means tapping OK, which confirms.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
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
