/*
 * Shows a topic web page in an embedded WebView and connects it to the app. initView reads the
 * "title" and "url" extras, configures the WebView and installs its clients through webViewEvent.
 * initData then loads that url, so it depends on initView having run first. Link taps take one of
 * three routes: news links become a news detail request that opens a native page, same-host links
 * stay in the WebView, and other links go to an outside app. The page can also call the H5Listener
 * bridge for user info, and the header buttons go back, share the current page or add a
 * home-screen shortcut to it.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.UserBeanForH5;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsDetailEntity;
import com.belvaren.tongliaozx.model.usercenter.JMKShareInfoEntity;
import com.belvaren.tongliaozx.module.WelcomeActivity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GsonUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于专题H5的跳转
 */
public class WebNewsShortActivity extends ToolBarActivity {

    /**
     * Title and start address come from the launching intent; mUrl's host also decides which link
     * taps stay inside the WebView.
     */
    private String mTitle;
    private String mUrl;

    @BindView(R.id.iv_goback)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_shortcut)
    ImageView ivShortCut;

    private ShortCutUtil shortCutUtil;

    @Override
    public void initView() {
        setToolBarVisiable(false);
        shortCutUtil = ShortCutUtil.init();
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.colorPrimary).init();
        ivBack.setOnClickListener(v -> toWebGoback());
        ivShare.setOnClickListener(v -> toActionShare());
        ivShortCut.setOnClickListener(v -> toCreateShortCut());
        tvTitle.setText(mTitle);
        WebSettings webSettings = webView.getSettings();
        // Appends the " tongliaoapp" token to the default user agent, so every request from this
        // WebView carries it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + "tongliaoapp");
        webSettings.setUseWideViewPort(true);   //让 webview 支持双击缩放，自适应屏幕，双击后会变大(全屏)和小(一半) 0.
        webSettings.setLoadWithOverviewMode(true);  //让 webview 支持双击缩放，自适应屏幕，双击后会变大(全屏)和小(一半) 1.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http resources; the call is guarded
        // because the setting exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes this activity to page script as H5Listener; only the methods marked
        // @JavascriptInterface (getUserInfo and getUserInfoWithOutLogin) can be called from the
        // page.
        webView.addJavascriptInterface(WebNewsShortActivity.this, "H5Listener");
        webViewEvent();
    }


    @Override
    public void initData() {
        webView.loadUrl(mUrl);
        // After the load starts, a pending shortcut record held by spu is cleared if one exists.
        if (null != spu && spu.hasShortcut()) {
            spu.clearShortcut();
        }

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_webview_short;
    }

    /**
     * 返回按钮
     */
    private void toWebGoback() {
        // Steps back through the page history first and leaves the activity only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    /**
     * 显示添加桌面快捷方式的提示对话框
     */
    @SuppressLint("WrongConstant")
    private void showHintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("已尝试添加到桌面");
        builder.setMessage("若添加失败，请前往系统设置，为" + getString(R.string.app_name) + "打开" + "\"创建桌面快捷方式\"的权限");
        builder.setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
        // Tapping 去授权 sets the Harmony grant flag before opening the settings screen from
        // CheckUtil.defaultApi, so later shortcut attempts on Harmony skip this dialog whether or
        // not the permission was really turned on.
        builder.setNegativeButton("去授权", (dialog, which) -> {
            spu.setHarmonyGranted(true);
            startActivity(CheckUtil.defaultApi(this));
        });
        builder.show();
    }


    private void toCreateShortCut() {
        // A shortcut is created only when CheckUtil reports the permission as granted and, on
        // Harmony, the grant flag has also been set through the hint dialog; every other case
        // shows the hint dialog instead.
        int permission = CheckUtil.check(this);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            if (!CheckUtil.isHarmony(this)) {
                createShortCut();
            } else {
                if (spu.getHarmonyGrant()) {
                    createShortCut();
                } else {
                    showHintDialog();
                }
            }
        } else {
            showHintDialog();
        }
    }


    private void createShortCut() {
        // The shortcut launches WelcomeActivity with the page url and title serialized as JSON in
        // the short_info extra; afterwards this activity closes itself.
        Intent actionIntent = new Intent(this, WelcomeActivity.class);
        ShortcutBean shortcutBean = new ShortcutBean(mUrl, mTitle);
        String shortString = GsonUtils.GsonString(shortcutBean);
        actionIntent.putExtra("short_info", shortString);
        shortCutUtil.createShortCut(this, mTitle, actionIntent, R.mipmap.zf_logo);
        onBackPressed();
    }


    /**
     * Pending upload callbacks: mUploadMessage serves the single-Uri openFileChooser forms under
     * request code 1, and uploadMessage serves the Uri[] onShowFileChooser form under request code
     * 100.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or a missing intent is answered with null, and the callback is
            // cleared after answering so the page can start a new pick.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == 100) {
            if (null == uploadMessage) return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

    @JavascriptInterface//拿用户信息
    public String getUserInfo() {
        // A logged-in user gets JSON with uid, device id, nickname and avatar path; otherwise the
        // user sees a login toast and the login screen, and the page gets an empty uid plus the
        // device id.
        if (spu.getUser() != null) {
            return jsonUserInfo();
        } else {
            return jsonLoginInfo();
        }
    }

    private String jsonUserInfo() {
        UserBeanForH5 userBeanForH5;
        userBeanForH5 = new UserBeanForH5();
        userBeanForH5.setUid(spu.getUser().getUid());
        userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
        userBeanForH5.setNickname(spu.getUser().getNickname());
        userBeanForH5.setAvatar_path(spu.getUser().getAvatar_path());
        return new Gson().toJson(userBeanForH5);
    }

    private String jsonLoginInfo() {
        UserBeanForH5 userBeanForH5;
        userBeanForH5 = new UserBeanForH5();
        userBeanForH5.setUid("");
        userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
        TUtils.toast("请先登录");
        PageCtrl.start2LoginActivity(activity);
        return new Gson().toJson(userBeanForH5);
    }


    /**
     * Builds the same JSON as jsonLoginInfo but without the toast or login screen; only
     * getUserInfoWithOutLogin uses it.
     */
    private String jsonUnLoginInfo() {
        UserBeanForH5 userBeanForH5;
        userBeanForH5 = new UserBeanForH5();
        userBeanForH5.setUid("");
        userBeanForH5.setDevice(DeviceUtils.getMyUUID(activity));
        return new Gson().toJson(userBeanForH5);
    }

    @JavascriptInterface//拿用户信息不做操作
    public String getUserInfoWithOutLogin() {
        if (spu.getUser() != null) {
            return jsonUserInfo();
        } else {
            return jsonUnLoginInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
        }
    }

    private void toActionShare() {
        //跳转分享的逻辑：分享时，根据详情的url进行请求，成功会返回share信息
        Map<String, String> map = new HashMap<>();
        // Sends the address currently shown, not the start url, as posturl, so sharing follows
        // navigation inside the WebView.
        map.put("posturl", webView.getUrl());
        Factory.provideHttpService()
                .getJiamenkouShareInfo(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    showShareResultData(entity);
                }, throwable -> {
                    LogUtils.i("异常-->" + throwable.toString());
                    TUtils.toast("请求出错，请重试");
                });
    }

    private void showShareResultData(JMKShareInfoEntity entity) {
        // The dialog opens only when both the outer code and data's own code are "200"; an outer
        // failure shows entity.message, an inner failure shows data's message, and null data shows
        // a generic retry toast.
        if ("200".equals(entity.code)) {
            if (entity.data == null) {
                TUtils.toast("请求出错，请重试");
                return;
            }
            if ("200".equals(entity.data.getCode())) {
                ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, entity.data.getTitle(), entity.data.getContent(), entity.data.getUrl(), entity.data.getImg(), 1, true);
                shareDialog.show();
            } else {
                TUtils.toast(entity.data.getMessage());
            }
        } else {
            TUtils.toast(entity.message);
        }
    }

    private void getDetailForJump(String nid) {
        Map<String, String> map = new HashMap<>();
        // The uid is sent only when a user is logged in. On success, the returned nid, rtype and
        // newsurl fill a NewsBean that MyActivitymanager opens with the "zhuanti" tag; failures
        // are only logged.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nid);
        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NewsDetailEntity entity) -> {
                    NewsBean bean = new NewsBean();
                    bean.setNid(entity.data.getNid());
                    bean.setRtype(entity.data.getRtype());
                    bean.setNewsurl(entity.data.getNewsurl());
                    MyActivitymanager.pushActivity(activity, bean, "", "zhuanti");
                }, throwable -> {
                    LogUtils.i("detail-->throwable-->" + throwable);
                });
    }

    private void webViewEvent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links containing the newsflag string open a native news page. The nid is the
                // last path segment up to its first dot, minus two leading characters: for
                // example, .../ab12345.html gives ab12345 and then 12345. Any parse failure
                // returns false, so the WebView loads the link itself.
                if (!TextUtils.isEmpty(url) && url.contains(getString(R.string.newsflag))) {
                    try {
                        String laststr = url.split("/")[url.split("/").length - 1];
                        LogUtils.e("laststr:" + laststr);
                        String nid_99 = laststr.split("\\.")[0];
                        LogUtils.e("nid_99:" + nid_99);
                        String nid = nid_99.substring(2, nid_99.length());
                        LogUtils.e("nid:" + nid);
                        getDetailForJump(nid);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    // Because && binds tighter than ||, a link with no scheme always stays in the
                    // WebView, and an http or https link stays only if its host equals mUrl's
                    // host. Everything else, including other schemes, goes to start2SystemApp:
                    // with mUrl on host a, a link on host b leaves the app.
                    String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
                    // 只有打开的网站留在本页（带H5Listener），其他网站交给浏览器
                    if (scheme == null || ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                            && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                        view.loadUrl(url);
                        return true;
                    }
                    PageCtrl.start2SystemApp(activity, url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("current url:" + url);
                // The share icon appears only on pages whose address starts with one of three
                // fixed prefixes and contains "detail"; because this runs after every finished
                // load, it also hides the icon again once the user leaves such a page.
                if (
                                (
                                        url.startsWith("https://portal.example/index.php?s=/") ||
                                                url.startsWith("http://share.example/index.php?s=/")
                                                || url.startsWith("https://share.example/index.php?s=/")
                                )
                                        &&
                                        url.contains("detail")
                ) {
                    ivShare.setVisibility(View.VISIBLE);
                } else {
                    ivShare.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Each openFileChooser form stores its callback in mUploadMessage and starts a chooser
            // under request code 1; the two-argument form accepts any type, the others images
            // only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                LogUtils.e("选择图片");
                // A callback still waiting from an earlier pick is answered with null first, so
                // that request is not left hanging. If no app can handle the chooser intent, the
                // callback is dropped and false is returned.
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = uploadMsg;
                Intent intent = fileChooserParams.createIntent();
                try {
                    activity.startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

        });

        // Downloads are handed to whichever app handles ACTION_VIEW for the download url.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });
    }
}
