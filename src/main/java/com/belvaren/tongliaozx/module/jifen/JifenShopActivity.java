/*
 * Hosts the points store as a web page and lets its scripts call into the app through a bridge
 * named H5Listener. init configures the WebView, keeps same-host navigation inside it, sends links
 * to other hosts to PageCtrl, and loads the store index. The bridge methods return the user's uid
 * and a device id as JSON, open native screens, and sign parameter strings. doclick steps back
 * through web history before closing the screen, and onDestroy clears cookies, WebView databases
 * and caches.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.UserBeanForH5;
import com.belvaren.tongliaozx.utils.CipherUtils;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.TUtils;

public class JifenShopActivity extends ToolBarActivity_primarytop {
    WebView jifen_shop_webview;
    LinearLayout ll_back_wodedetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("积分商城");
        init();
    }

    private void init() {
        WebSettings settings = jifen_shop_webview.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " tongliaoapp");
        // Registering this activity exposes every @JavascriptInterface method below to page
        // scripts as H5Listener. The registration happens before loadUrl, so the first page can
        // already use the bridge.
        jifen_shop_webview.addJavascriptInterface(this, "H5Listener");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        jifen_shop_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 商城之外的网站不带H5Listener，交给浏览器打开
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    // If the new link has the same host as the current page (TextUtils.equals also
                    // treats two null hosts as equal), returning false lets this WebView load it.
                    return false;
                }
                // Returning true marks the URL as handled, so the WebView does not load it itself.
                PageCtrl.start2SystemApp(activity, url);
                return true;
            }
        });
        jifen_shop_webview.setWebChromeClient(new WebChromeClient());
        jifen_shop_webview.loadUrl("https://api.news-portal.example/jhxtapi/jhxt/Store/index/");
    }

    /**
     * Page scripts call this on the WebView's JavaScript thread, not the main thread. It returns
     * UserBeanForH5 as JSON with the uid and the device id. With no user logged in, the uid is an
     * empty string, a toast asks the user to log in and the login screen opens, but the JSON is
     * still returned.
     */
    @JavascriptInterface
    public String getUserInfo() {
        if (spu.getUser() != null) {
            UserBeanForH5 userBeanForH5 = new UserBeanForH5();
            userBeanForH5.setUid(spu.getUser().getUid());
            userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
            String userForH5 = new Gson().toJson(userBeanForH5);
            LogUtils.e(userForH5);
            return userForH5;
        } else {
            UserBeanForH5 userBeanForH5 = new UserBeanForH5();
            userBeanForH5.setUid("");
            userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
            String userForH5 = new Gson().toJson(userBeanForH5);
            LogUtils.e("getuserinfoH5:" + userForH5);
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            return userForH5;
        }
    }

    /**
     * Returns the same JSON as getUserInfo, with an empty uid when nobody is logged in, but
     * without the toast or the login screen.
     */
    @JavascriptInterface
    public String getUserInfoWithOutLogin() {
        if (spu.getUser() != null) {
            UserBeanForH5 userBeanForH5 = new UserBeanForH5();
            userBeanForH5.setUid(spu.getUser().getUid());
            userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
            String userForH5 = new Gson().toJson(userBeanForH5);
            LogUtils.e("getuserinfoH5:" + userForH5);
            return userForH5;
        } else {
            UserBeanForH5 userBeanForH5 = new UserBeanForH5();
            userBeanForH5.setUid("");
            userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
            String userForH5 = new Gson().toJson(userBeanForH5);
            LogUtils.e("getuserinfoH5:" + userForH5);
            return userForH5;
        }
    }

    /**
     * This method and the next two only log a tag and open a native screen: the rules screen, the
     * points-detail screen and the my-goods screen.
     */
    @JavascriptInterface
    public void gotoStorerolesActivity() {
        LogUtils.e("goto_storrolesActivity");
        PageCtrl.start2JifenRolesActivity(activity);
    }

    @JavascriptInterface
    public void gotoStorescoresActivity() {
        LogUtils.e("goto_storscoresActivity");
        PageCtrl.start2JifenScoreDetailActivity(activity);
    }

    @JavascriptInterface
    public void gotoMyGoodsActivity() {
        LogUtils.e("goto_MyGoodsActivity");
        PageCtrl.start2MyGoodsActivity(activity);
    }

    /**
     * H5加密签名
     */
    @JavascriptInterface
    public String getParamSign(String param) {
        // The page's string is prefixed with a fixed constant and hashed with CipherUtils.md5, so
        // equal inputs always give the same signature. Both the input and the result are logged.
        LogUtils.e("before sign str:" + param);
        String signEncode = CipherUtils.md5("SIGN_SALT_PLACEHOLDER" + param);
        LogUtils.e("sign params:" + signEncode);
        return signEncode;
    }

    /**
     * Called by the binding's click listener. The back view first steps back through web history
     * and closes the activity only when there is no history left.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_wodedetail:
                if (jifen_shop_webview.canGoBack()) {
                    jifen_shop_webview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // All cleanup runs in one try block. An exception skips the remaining steps but is caught,
        // so super.onDestroy still runs.
        try {
            // For the platform cookie store, the sync manager is created first and then all
            // cookies are removed. The same pair of steps is repeated for the third-party WebView
            // engine.
            CookieSyncManager.createInstance(App.getInstance());
            CookieManager.getInstance().removeAllCookie();
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(App.getInstance());
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
            // The database files are deleted by name, and a name that does not exist is simply not
            // deleted.
            App.getInstance().deleteDatabase("webview.db");
            App.getInstance().deleteDatabase("webviewCache.db");

            // Throwaway WebViews are enough here because the cache belongs to the app, not to one
            // view. Passing true also removes the cache files on disk.
            new WebView(App.getInstance()).clearCache(true);
            new com.tencent.smtt.sdk.WebView(App.getInstance()).clearCache(true);


        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int setMyContentView() {
        // This activity shares the jifen_shop_layout layout with GoodDetailActivity.
        return R.layout.jifen_shop_layout;
    }
}
