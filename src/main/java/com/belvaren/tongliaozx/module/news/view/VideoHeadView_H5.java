/*
 * Builds a video header that shows the item's news page in a WebView and lets that page's script
 * ask for sharing through a "MediaList" bridge. Each share target the script names becomes a
 * message code sent to the Handler given to the constructor, so the host decides what each code
 * does.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class VideoHeadView_H5 {
    private Activity mActivity;
    private View root;
    WebView mWebView;
    private VideoItemBean mbean;
    private Handler handler;
    private String url;


    /**
     * The handler must be non-null, since every shareTo call posts to it; tid and isneed are not
     * stored.
     */
    public VideoHeadView_H5(Activity mActivity, VideoItemBean bean, String tid, boolean isneed, Handler handler) {
        this.mActivity = mActivity;
        this.handler = handler;
        initView(bean);
    }


    public static VideoHeadView_H5 instance(Activity activity, VideoItemBean bean, String tid, boolean isneed, Handler handler) {
        return new VideoHeadView_H5(activity, bean, tid, isneed, handler);
    }

    public View getView() {
        return root;
    }

    private void initView(final VideoItemBean mbean) {
        this.mbean = mbean;
        root = mActivity.getLayoutInflater().inflate(R.layout.header_video_new, null);
        mWebView = root.findViewById(R.id.newspaper_main_webview);

        //支持javascript
        WebSettings webSettings = mWebView.getSettings();
        // Pages see the default agent followed by a space and InterfaceJsonfile.USERAGENT.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + InterfaceJsonfile.USERAGENT);
        webSettings.setSavePassword(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        // LOAD_NO_CACHE makes loads skip the cache even though app cache is enabled on the next
        // line.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);

        //close the scroll bar
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes this object to page script as MediaList; from API 17 only methods marked
        // @JavascriptInterface, here shareTo, can be called.
        mWebView.addJavascriptInterface(this, "MediaList");
        mWebView.loadUrl(mbean.getNewsurl());

    }

    /**
     * Runs on the WebView's bridge thread, not the main thread, so results go through the handler.
     * "Moment", "Wechat", "Weibo" and "QQ" map to 800 to 803; any other value, including null,
     * still sends 0. For example, shareTo("QQ") posts what = 803.
     */
    @JavascriptInterface
    public void shareTo(String share) {
        LogUtils.i("JavascriptInterface-->666");

        int what = 0;
        if ("Moment".equals(share)) {
            what = 800;
        } else if ("Wechat".equals(share)) {
            what = 801;
        } else if ("Weibo".equals(share)) {
            what = 802;
        } else if ("QQ".equals(share)) {
            what = 803;
        }
        handler.sendEmptyMessage(what);

    }

}
