/*
 * Shows one fixed page in a plain Android web view and lets that page open a detail screen. A page
 * script calls getInfo on the szbListner bridge with a JSON string holding title and url, and the
 * activity passes both to start2NewsPagerDetailActivity. initView sets up the web view and bridge
 * before initData loads the page.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivityWhite;
import com.belvaren.tongliaozx.utils.FjsonUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;

import butterknife.BindView;

public class NewsPagerActivity extends ToolBarActivityWhite {
    @BindView(R.id.webview_news_szb)
    WebView mWebView;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }

    @Override
    public void initView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + InterfaceJsonfile.USERAGENT);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No-cache mode loads every resource from the network and skips the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        // Page scripts can call only methods marked @JavascriptInterface, here getInfo.
        mWebView.addJavascriptInterface(NewsPagerActivity.this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    public void initData() {
        mWebView.loadUrl("https://cms.example/demo//web/GJSB_SZB/2016-12/08/7875.html");
    }

    @JavascriptInterface
    public void getInfo(String title) {
        LogUtils.e("getInfo-->" + title);

        // Expects a JSON object string such as {"title":"A","url":"B"}; getString gives null for a
        // missing key, and that null is passed on as is.
        JSONObject jsonObject = FjsonUtil.parseObject(title);
        String tit = jsonObject.getString("title");
        String url = jsonObject.getString("url");
        LogUtils.e("title-->" + tit);
        LogUtils.e("url-->" + url);

        PageCtrl.start2NewsPagerDetailActivity(activity,url,tit);
    }

}
