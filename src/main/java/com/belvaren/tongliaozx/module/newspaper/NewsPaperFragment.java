/*
 * Shows one web page whose address comes from the "url" argument that newInstance sets. initView
 * configures the WebView and its link handling, and initData reads the argument and loads it.
 * Links that do not start with "http" go to PageCtrl.start2SystemApp; all others load in the same
 * view.
 */
package com.belvaren.tongliaozx.module.newspaper;

import android.os.Bundle;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewsPaperFragment extends BaseFragment {
    @BindView(R.id.mywebview)
    WebView mywebview;

    private String url;

    /**
     * Create the fragment this way: initData reads "url" from the arguments, and without this
     * method getArguments() would be null.
     */
    public static final NewsPaperFragment newInstance(String url) {
        NewsPaperFragment fragment = new NewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        WebSettings webSettings = mywebview.getSettings();
        LogUtils.i("ua-->" + webSettings.getUserAgentString());
        // Pages receive the default agent followed by " tongliaoapp".
        webSettings.setUserAgentString(webSettings.getUserAgentString() +" tongliaoapp");

        LogUtils.i("ua-->" + webSettings.getUserAgentString());
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode scale the page to fit the screen width, with zoom
        // allowed and the on-screen zoom buttons hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // "http" also matches "https". A link such as "tel:123" is handed to the system,
                // and returning true stops the WebView from trying to load it itself.
                if (!url.startsWith("http")) {
                    PageCtrl.start2SystemApp(webView.getContext(), url);
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }
        });
        mywebview.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public void initData() {
        url = getArguments().getString("url");
        mywebview.loadUrl(url);
    }


    @Override
    public int setMyContentView() {
        return R.layout.layout_newspaper_item;
    }
}
