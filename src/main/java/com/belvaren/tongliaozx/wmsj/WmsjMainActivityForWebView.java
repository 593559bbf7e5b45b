/*
 * Shows a web page, taken from the "url" intent extra, full screen with the toolbar hidden, and
 * lets the page's script call this activity under the name "wmsjwebview". initWebview sets up
 * JavaScript, storage and caching, plus a loading dialog that closes when the page finishes. When
 * the page asks for a file, the chrome client stores its callback in mUploadMessage or
 * uploadMessageAboveL and opens a system picker with FILECHOOSER_RESULTCODE. onActivityResult then
 * hands the chosen Uri or Uris to whichever callback is pending and clears it.
 */
package com.belvaren.tongliaozx.wmsj;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.ImageUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.NetWorkHelper;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.io.File;

public class WmsjMainActivityForWebView extends ToolBarActivity {

    private String url;

    /**
     * Filled by WmsjMainActivityForWebView_ViewBinding; initWebview dereferences it, so it must be
     * bound before onCreate reaches initWebview.
     */
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(false);
        url = getIntent().getStringExtra("url");
        initWebview();
    }

    private void initWebview() {

        WebSettings websettings = webview.getSettings();
        websettings.setJavaScriptEnabled(true);
        // The page's requests carry the stock WebView user agent with InterfaceJsonfile.USERAGENT
        // appended after a space.
        String ua = websettings.getUserAgentString() + " " + InterfaceJsonfile.USERAGENT;
        websettings.setUserAgentString(ua);

        websettings.setDomStorageEnabled(true);

        websettings.setUseWideViewPort(true);//保证手机页面看起来的效果和电脑上看到的一样
        websettings.setAppCacheEnabled(false);

        websettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示

        // Online, normal cache rules apply. Offline, cached copies are used even when expired, and
        // the network is tried only when nothing is cached.
        if (NetWorkHelper.isNetConnected(activity)) {
            websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            websettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // setMixedContentMode exists only from Lollipop, hence the version check; with NEVER_ALLOW
        // a secure page will not load insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        websettings.setAllowFileAccess(true);
        // Makes the methods of this activity marked @JavascriptInterface callable from page script
        // as window.wmsjwebview.
        webview.addJavascriptInterface(this, "wmsjwebview");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                disMissDialog();
            }

        });

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            // These openFileChooser overloads carry no @Override; each stores a single-Uri
            // callback and opens a picker. The two-argument form accepts any type and the others
            // only images; acceptType and capture are ignored.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.i("onShowFileChooser-->" + 5);
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        };

        webview.setWebChromeClient(mWebChromeClient);
        showDialog();
        webview.loadUrl(url);
    }

    // Request code of the file chooser
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * mUploadMessage holds a single-Uri callback from the openFileChooser overloads, and
     * uploadMessageAboveL holds an array callback from onShowFileChooser; each is set before a
     * picker opens and nulled once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    // Opens the system chooser for picking an image
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, as from a cancelled picker, answers every pending callback with null
        // before the request code is checked, so the page is free to ask again.
        if(null == intent)
        {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            LogUtils.i("data-->null");
            return;
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            // After this check at least one callback is pending, so the final else below always
            // finds mUploadMessage non-null.
            if (mUploadMessage == null && uploadMessageAboveL == null) return;

            if (intent != null && resultCode == RESULT_OK)
                intent.getData();
            Uri data = intent.getData();
            LogUtils.i("uri-->" + 1 + data);
            if (data != null) {

                // A content Uri becomes a file Uri when ImageUtils finds a path; otherwise the
                // original Uri is kept. Only the single-Uri callback uses this converted value.
                String path = ImageUtils.getPath(activity, data);
                Uri uri = path == null ? data : Uri.fromFile(new File(path));

                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {

                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
            } else if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Builds the Uri array for onShowFileChooser's callback, which stays null without RESULT_OK. A
     * ClipData fills one slot per item, but any data string then replaces the whole array with
     * that single Uri, so three clip items plus a data string yield one Uri.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null) return;

        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            LogUtils.i("data--->" + data);
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                LogUtils.i("clipData--->" + clipData);
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_life_webview;
    }


    /**
     * Script calls arrive on a WebView thread, not the main thread. Returns the uid, or an empty
     * string when no user is present.
     */
    @JavascriptInterface
    public String getuserinfo() {

        if (spu.getUser() != null) {
            LogUtils.e("getuid:" + spu.getUser().getUid());
            return spu.getUser().getUid();
        }
        LogUtils.e("getuid is null");
        return "";
    }

    @JavascriptInterface
    public void doLogin() {

        // Opens login only when no user is present; with a user the call does nothing.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }

    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");

        // Returns the uid and DeviceUtils.getDeviceInfo joined by a comma, or an empty string
        // without a user.
        if (spu.getUser() != null)
            return spu.getUser().getUid()
                    + "," + DeviceUtils.getDeviceInfo(activity);
        else return "";
    }

    @JavascriptInterface
    public void doback() {
        finish();
    }

    @JavascriptInterface
    public void gotoApplyVolunteer() {

        // A user who is present goes straight to VolunteerActivity; otherwise the login screen
        // opens instead.
        if(spu.getUser() != null)
        {
            startActivity(new Intent(activity,VolunteerActivity.class));
        }
        else
            PageCtrl.start2LoginActivity(activity);

    }
}
