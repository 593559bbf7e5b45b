/*
 * Opens the URL given in the "adstr" intent extra in an X5 WebView with JavaScript enabled, and
 * every link is loaded inside that same view. onPageStarted tracks the current page, and
 * isAdOriginPage compares its scheme, host and port with the starting URL. The JavaScript bridge
 * "MediaList" exposes the login state and a login trigger, and both act only while the current
 * page shares that origin. Page alerts become native dialogs that can only be confirmed.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

public class NewsHtmlActivityForAd extends ToolBarActivity {
    @BindView(R.id.webview_id)
    WebView mywebview;



    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml_forad;
    }
    @Override
    public void initView() {
        super.initView();

    }
    /**
     * The starting URL, which is also the origin that bridge calls are checked against.
     */
    private String url;
    /**
     * Written in onPageStarted and read from the bridge methods; volatile so those reads see the
     * latest value.
     */
    private volatile String currentPageUrl;
    @Override
    public void initData() {
        url = getIntent().getStringExtra("adstr");
            setToolBarVisiable(true);


        WebSettings webSettings = mywebview.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" " + InterfaceJsonfile.USERAGENT);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets every link load inside this WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                currentPageUrl = pageUrl;
                super.onPageStarted(view, pageUrl, favicon);
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());

        mywebview.addJavascriptInterface(this, "MediaList");
        mywebview.loadUrl(url);
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult finalJsResult) {
            new AlertDialog.Builder(webView.getContext())
                    .setMessage(s1)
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



    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }



    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        // Returns an empty string on any other origin, even when a user is logged in.
        if (!isAdOriginPage()) {
            return "";
        }
        if (spu.getUser() != null) {
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(activity);
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public void doLogin() {
        // On any other origin the call does nothing.
        if (!isAdOriginPage()) {
            return;
        }
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }

    private boolean isAdOriginPage() {
        String page = currentPageUrl;
        if (page == null || url == null) {
            return false;
        }
        Uri current = Uri.parse(page);
        Uri origin = Uri.parse(url);
        return current.getScheme() != null && current.getScheme().equals(origin.getScheme())
                && current.getHost() != null && current.getHost().equals(origin.getHost())
                && current.getPort() == origin.getPort();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the page with a blank one as the activity closes.
        mywebview.loadUrl("about:blank");
    }
}
