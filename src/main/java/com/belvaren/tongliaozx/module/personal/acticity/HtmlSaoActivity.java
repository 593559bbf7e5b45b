/*
 * Shows the text passed in the "url" intent extra. If it parses as an http or https address it is
 * loaded in a WebView, and otherwise the raw text is shown in a TextView. The WebView allows
 * JavaScript, zooming and fit-to-width layout, and appends an app token to its user agent. Page
 * navigations are filtered through isWebUrl, and JavaScript alerts are shown as native dialogs by
 * MyWebChromeClient.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;

public class HtmlSaoActivity extends MToolBarActivity {

    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sao_html;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String path = getIntent().getStringExtra("url");
        // The scheme check is done once here and decides below whether the WebView or the text
        // view is shown.
        boolean truePath = isWebUrl(path);

        WebSettings settings = webView.getSettings();
        String defaultUSer = settings.getUserAgentString();
        // The default user agent is kept and the app token is appended after a space.
        String s = defaultUSer + " tongliaoapp";
        settings.setUserAgentString(s);
        // Pinch zoom stays enabled through the built-in controls, while the on-screen zoom buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //设置html缩放
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        // a web address is shown in the WebView, any other scanned text as plain text
        if (truePath) {
            webView.setVisibility(View.VISIBLE);
            tv_id.setVisibility(View.GONE);
            webView.loadUrl(path);
        } else {
            tv_id.setText(path);
            webView.setVisibility(View.GONE);
            tv_id.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Replaces the shown page with a blank one once the activity is finishing.
        webView.loadUrl("about:blank");
    }

    /**
     * Null gives false. Otherwise the trimmed text is parsed and only an http or https scheme, in
     * any letter case, is accepted. Text with no scheme, such as plain words, yields a null scheme
     * and false, and a "tel:" string gives "tel" and false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public class MyWebChromeClient extends WebChromeClient {

        /**
         * Shows page alerts as a native dialog. The dialog cannot be cancelled, so it closes only
         * through OK, which confirms the result and lets the page's script continue. Returning
         * true tells the WebView the alert was handled here.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });

            b.setCancelable(false);
            b.create().show();

            return true;
        }
    }


}
