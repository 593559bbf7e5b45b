/*
 * Wraps a Tencent X5 WebView that shows a news detail page, sizes the view to its content and
 * connects page JavaScript to native actions. initView inflates the layout, configures the
 * settings and clients, and registers this object under the script name "imagelistner". getView
 * then loads a URL. Page scripts call resize to set the view height. They call shareTo,
 * playContent and doLogin to post numbered messages to the supplied Handler, openImages to open
 * the album screen, and checkUserLogin to read the login state. A load error replaces the page
 * with the 404 layout and calls hidewhile404.hide.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.module.news.activity.Album_Activity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.NetWorkHelper;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MyWebView implements View.OnClickListener {
    private final SPUtil spu;

    /**
     * Plain factory that passes the detail activity in as the Activity used for inflation and
     * starting screens.
     */
    public static MyWebView instance(NewsDetailActivity activity, hidewhile404 myhide, Handler mhandler) {
        return new MyWebView(activity, myhide, mhandler);
    }

    public String getWebviewUrl() {
        return webview.getUrl();
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    /**
     * Goes back only when the web history allows it, so the call does nothing on the first page.
     */
    public void goback() {
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    private View root;
    private ImageView img_subscribe_id, img_remove_subscribe_id;
    private WebView webview;
    private GifImageView loading_img_id;// loading
    private LinearLayout ll_404_id;// 404页

    /**
     * The fields are assigned before initView because initView uses mActivity and the page
     * callbacks later use handler and myhide.
     */
    public MyWebView(Activity activity, hidewhile404 myhide, Handler mhandler) {
        this.myhide = myhide;
        mActivity = activity;
        handler = mhandler;
        spu = SPUtil.getInstance();
        initView();
    }

    private hidewhile404 myhide;
    private Handler handler;

    private Activity mActivity;

    public interface PlayListener {
        public void playMM();
    }

    /**
     * The loading animation is set again before each load and is hidden when
     * MyWebViewClient.onPageFinished runs.
     */
    public View getView(String newsdetailurl) {
        loading_img_id.setImageResource(R.drawable.loading);
        LogUtils.i("url5-->" + newsdetailurl);
        webview.loadUrl(newsdetailurl);
        return root;
    }

    public interface hidewhile404 {
        public void hide();
    }

    public WebView getWebview() {
        return webview;
    }

    // 由外提供
    public void setOnPlayClickListener(PlayListener mplay) {
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initView() {
        SPUtil mSpu = SPUtil.getInstance();
        // The stored text size is applied through setWebViewTextSize further down in this method.
        int textSize = mSpu.getNewsDetailTextSize();
        root = mActivity.getLayoutInflater().inflate(R.layout.view_my_webview,
                null);
        webview = (WebView) root.findViewById(R.id.webview_id);
        img_subscribe_id = (ImageView) root.findViewById(R.id.img_subscribe_id);
        img_remove_subscribe_id = (ImageView) root.findViewById(R.id.img_remove_subscribe_id);
        ll_404_id = (LinearLayout) root.findViewById(R.id.ll_404_id);
        loading_img_id = (GifImageView) root.findViewById(R.id.loading_img_id);
        TextView re_load = (TextView) root.findViewById(R.id.refresh_id);
        TextView error_txt = (TextView) root.findViewById(R.id.error_id);
        re_load.setOnClickListener(MyWebView.this);
        error_txt.setOnClickListener(MyWebView.this);
        WebView.PictureListener pictureListener;
        // Drawing can report a new picture many times for one page. The resize script is sent only
        // when the content height differs from the last height seen.
        pictureListener = new WebView.PictureListener() {
            int previousHeight;

            @Override
            public void onNewPicture(WebView view, Picture picture) {
                int currentHeight = view.getContentHeight();
                if (previousHeight == currentHeight)
                    return;
                previousHeight = currentHeight;
                LogUtils.e("WebView height" + currentHeight);
                // call javascript method after drawing html content finished
                // since listener may be called multiple times, previous height
                // is needed to indicate last drawing state
                view.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
            }
        };
        webview.setPictureListener(pictureListener);
        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The app's agent string is appended to the default one, not used in its place.
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + " " + InterfaceJsonfile.USERAGENT);// 设置用户代理，
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage 模式
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        // The name "imagelistner" must match the object name in the page scripts and in the
        // javascript: URLs built in this class.
        webview.addJavascriptInterface(this, "imagelistner");
        webview.loadUrl("javascript:playNews()");
        webview.setHorizontalScrollBarEnabled(false);// 隐藏滚动条
        webview.setVerticalScrollBarEnabled(false);
        // Online, the normal cache policy is used. Offline, cached content is preferred over the
        // network.
        if (NetWorkHelper.isNetConnected(mActivity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true);
        setWebViewTextSize(textSize);
        // This subclass keeps the parent's font interception and, through super, its hiding of the
        // loading image. After a page finishes it sends resize, applies the saved text size to the
        // page with size(), and calls playNews. Its shouldOverrideUrlLoading replaces the in-place
        // load, so every link opens in a separate web activity.
        webview.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                // 设置字体大小

                view.loadUrl("javascript:size(" + spu.getNewsDetailTextSize() + ")");
                view.loadUrl("javascript:playNews()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                PageCtrl.start2WebviewActivity(mActivity, url, "");
                return true;
            }

        });

        webview.setWebChromeClient(new WebChromeClient());
    }


    /**
     * @Title: setWebViewTextSize
     * @Description: 设置字体
     */
    public void setWebViewTextSize(int size) {
        LogUtils.e("setWebViewTextSize 字体-->2" + size);
        WebSettings webSettings = webview.getSettings();
        // Each text size constant maps to a zoom percentage, and any unknown value falls back to
        // 100.
        switch (size) {
            case CODE.textSize_smallest:
                webSettings.setTextZoom(60);
                break;
            case CODE.textSize_small:
                webSettings.setTextZoom(80);
                break;
            case CODE.textSize_normal:
                webSettings.setTextZoom(100);
                break;
            case CODE.textSize_big:
                webSettings.setTextZoom(115);
                break;
            case CODE.textSize_huge:
                webSettings.setTextZoom(130);
                break;
            default:
                webSettings.setTextZoom(100);
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView,
                                                          String url) {
            // A request whose URL contains the font file name is answered with
            // App.getFontResponse. Every other request keeps the default response.
            WebResourceResponse r = super.shouldInterceptRequest(webView, url);
            if (url != null && url.contains("fangzhengzhunya.TTF")) {
                r = App.getFontResponse();
                LogUtils.e("use native font");
            }
            return r;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wView, String url) {
            wView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            loading_img_id.setVisibility(View.GONE);
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);
            // measure(0, 0) measures with UNSPECIFIED specs, and the result is only logged.
            webview.measure(0, 0);
            LogUtils.e("webview height:" + webview.getMeasuredHeight());
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap btip) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, url, btip);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            LogUtils.i("webview-->finish3");
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // On error the WebView is hidden, the 404 layout is shown, and the owner is told to
            // hide its own views.
            ll_404_id.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            myhide.hide();
        }

    }

    @JavascriptInterface
    public void resize(final float height) {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        mActivity.getResources().getDisplayMetrics().widthPixels,
                        (int) (height * mActivity.getResources()
                                .getDisplayMetrics().density));
                webview.setLayoutParams(params);
            }
        });
    }

    @JavascriptInterface
    public void shareTo(String target) {// 第三方分享

        LogUtils.i("JavascriptInterface-->666");
        // Moment, Wechat, Weibo and QQ map to 800 through 803. Any other target sends message 0,
        // and the Handler decides what each number does.
        int what = 0;
        if ("Moment".equals(target)) {
            what = 800;
        } else if ("Wechat".equals(target)) {
            what = 801;
        } else if ("Weibo".equals(target)) {
            what = 802;
        } else if ("QQ".equals(target)) {
            what = 803;
        }
        handler.sendEmptyMessage(what);
    }

    @JavascriptInterface
    public void openImages(String img, String imgs) {
        LogUtils.i("img--1>" + img);
        LogUtils.i("img--2>" + imgs);
        ArrayList<String> listimg = new ArrayList<>();
        // imgs is a comma-separated list. position is the index of the last entry equal to img, or
        // 0 if none matches. For example, "a,b,c" with "b" gives position 1.
        String[] arr = imgs.split(",");
        int i = 0;
        int position = 0;
        for (String s : arr) {
            listimg.add(s);
            LogUtils.e("img----" + s);
            if (s.equals(img)) {
                position = i;
            }
            i++;
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", listimg);
        intent.setClass(mActivity, Album_Activity.class);
        mActivity.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry hides the 404 layout, shows the WebView again and reloads the current page.
            case R.id.refresh_id:// 重新加载
                ll_404_id.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.reload();
                break;
            default:
                break;

        }
    }

    @JavascriptInterface
    public void playContent() {// 播放音视频

        LogUtils.i("JavascriptInterface-->666");
        // Posts message 666 so the Handler can start playback.
        handler.sendEmptyMessage(666);
    }

    @JavascriptInterface
    public String checkUserLogin() {// 检查登录 并获取uid

        LogUtils.i("JavascriptInterface-->getUid");
        // Returns "uid,deviceInfo" for a logged-in user and an empty string otherwise, so the page
        // can tell the two cases apart.
        if (spu.getUser() != null) {
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(mActivity);
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public void doLogin() {// 请求登录

        LogUtils.i("JavascriptInterface-->777");
        // Posts message 777 so the Handler can start the login flow.
        handler.sendEmptyMessage(777);
    }
}
