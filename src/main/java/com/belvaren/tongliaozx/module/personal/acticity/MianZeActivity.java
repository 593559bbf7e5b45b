/*
 * Shows the privacy policy page in a WebView under the toolbar. initView sets the title and the
 * back action, configures the WebView for scripts, zoom and fit-to-screen layout, and loads the
 * page. It then installs two clients: one cancels the load on SSL errors, the other shows script
 * alerts as native dialogs. finish replaces the page with a blank one.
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

public class MianZeActivity extends ToolBarActivity {

    TextView tv_title;
    WebView webView;
    LinearLayout ll_back;

    @Override
    public int setMyContentView() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        tv_title.setText("隐私政策");
        // The back row behaves like the system back key.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // 设置WebView使用的User-Agent请求头
        userAgent += " tongliaoapp";
        settings.setUserAgentString(userAgent);
        // 设置是否显示缩放工具.
        settings.setDisplayZoomControls(false);
        // 1 设置允许js强制执行
        settings.setJavaScriptEnabled(true);
        // 2 设置可以读取文件
        settings.setAllowFileAccess(true);
        //设置支持页面缩放
        settings.setSupportZoom(true);
        // 设置自适应屏幕，两者合用
        settings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode scales the page down to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://static.portal.example/files/app/html/News/202006/11/9910574.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // Any SSL error cancels the request instead of proceeding, so the page does not
                // load when the certificate check fails.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * 处理WebView的JavaScript对话框,网页上的警报信息
     * 通过原生对话框展示Html中的alert对话框
     */

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Returning true tells the WebView this alert is handled here. The page's script waits
         * until confirm is called, and only the OK button calls it, because the dialog cannot be
         * cancelled.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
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

    @Override
    public void finish() {
        super.finish();
        // After finishing, a blank page replaces the policy page so its scripts and media stop
        // running.
        webView.loadUrl("about:blank");
    }
}
