/*
 * Shows a fixed digital-newspaper page in a WebView and opens a native detail screen when the page
 * reports a selected article. initView configures the WebView and registers the fragment as the
 * JavaScript object szbListner; initData loads the page. The page's script calls getInfo with a
 * JSON string whose title and url fields are passed to PageCtrl.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.utils.FjsonUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;

public class NewspagerFragment2 extends BaseFragment {

    WebView mWebView;

    public static NewspagerFragment2 newInstance() {
        return new NewspagerFragment2();
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }

    @Override
    public void initView() {
        // 启用webview Javascript支持
        WebSettings setting = mWebView.getSettings();
        String userAgentString = setting.getUserAgentString();
        // Keeps the WebView's default user agent and appends the app's own token, separated by a
        // space.
        setting.setUserAgentString(userAgentString + " " + InterfaceJsonfile.USERAGENT);
        setting.setSavePassword(false);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Pages are always fetched from the network instead of the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        setting.setAppCacheEnabled(true);
        // 设置与Js交互的类 就是js中的window.szbListner
        mWebView.addJavascriptInterface(this, "szbListner");
        // 隐藏垂直滚动条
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
        // Fixed address; the page is requested each time the fragment's data is initialised.
        mWebView.loadUrl("https://epaper.example/demo//web/GJSB_SZB/2016-12/08/7875.html");
    }


    /**
     * 获取接口回调
     *
     * @param result json结果
     */
    @JavascriptInterface
    public void getInfo(String result) {
        LogUtils.e("getInfo-->" + result);
        // Called by the WebView on its own background thread, not the main thread. fastjson's
        // getString returns null for a missing key, so title or url may reach PageCtrl as null.
        JSONObject jsobj = FjsonUtil.parseObject(result);
        String title = jsobj.getString("title");
        String url = jsobj.getString("url");
        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + url);
        PageCtrl.start2NewsPagerDetailActivity(activity, url, title);
    }
}
