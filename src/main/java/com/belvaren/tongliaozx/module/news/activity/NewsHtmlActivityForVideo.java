/*
 * Shows a news article in a web view and lets the user like, bookmark, comment on and share it.
 * initData reads the NewsBean passed under the "newbean" extra and fetches its detail on an IO
 * thread. On the main thread the result is stored in ndb, fills the counters and icons, loads the
 * detail's page URL and reports a visit. Click handlers send praise, bookmark and comment requests
 * and update the same counters from each response; sharing and the comment input wait until ndb
 * has arrived. Page scripts reach checkUserLogin and doLogin through the "MediaList" bridge, and
 * checkUserLogin answers only while the page last started shares the article URL's host.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.dialog.InputPop;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻详情
 */
public class NewsHtmlActivityForVideo extends ToolBarActivity {


    /**
     * These view fields are filled in and later set back to null by
     * NewsHtmlActivityForVideo_ViewBinding, which also sends clicks to onViewClicked.
     */
    WebView mywebview;
    TextView commentNumberTx;
    TextView praiseNumberTx;
    TextView collectionNumberTx;
    LinearLayout llNewdetailCollection;
    ImageView imgPraise;
    ImageView imgCollection;

    private InputPop inputPop;
    /**
     * Article handed in by the caller; its nid keys every request, and getNewsDetails dereferences
     * it at once, so the intent must carry it.
     */
    private NewsBean nb;
    /**
     * Detail from the server; null until getNewsDetails gets a "200" response, which is why share,
     * the comment popup and isNewsPage check it first.
     */
    private NewsDetailBean ndb;
    /**
     * Set by onPageStarted and read by checkUserLogin when a page script calls it, possibly off
     * the UI thread; volatile makes the latest URL visible to that read.
     */
    private volatile String currentPageUrl;



    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml;
    }

    @Override
    public void initView() {
        super.initView();
        llNewdetailCollection.setVisibility(View.VISIBLE);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initData() {
        setToolBarVisiable(true);

        // Must come before getNewsDetails, which reads nb's nid straight away.
        nb = (NewsBean) getIntent().getSerializableExtra("newbean");
        // The result is delivered on the main thread, which is busy running this method, so every
        // setting below is in place before setNewsData calls loadUrl.
        getNewsDetails();

        WebSettings settings = mywebview.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + InterfaceJsonfile.USERAGENT);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport with overview mode lays pages out at their own declared width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded when loading starts, so checkUserLogin judges the page now loading,
                // including links and redirects followed after the article.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // Page scripts see this activity as the MediaList object and can call only its
        // @JavascriptInterface methods, checkUserLogin and doLogin.
        mywebview.addJavascriptInterface(NewsHtmlActivityForVideo.this, "MediaList");
    }

    @Override
    public void finish() {
        super.finish();
        // Replacing the page with a blank one after finishing stops the article page's scripts and
        // media from running on.
        mywebview.loadUrl("about:blank");
    }

    /**
     * Click handler for the bottom bar and the back button. The comment input, the bookmark and
     * the comment list each need a logged-in user and open the login screen otherwise.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This id opens the comment input, but only once a user is logged in.
            case R.id.img_back:
                if (spu.getUser() != null) {
                    popCommentActivity();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_back:
                // Steps back through web history first, so the activity closes only when the web
                // view has nothing left to go back to.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
            // Praise is sent even when logged out; praiseContent then leaves uid out of the
            // request.
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                // Sharing uses the detail's outline and share URL, so the button does nothing
                // until the detail has loaded.
                if (ndb == null) {
                    return;
                }
                // With no article images the share image stays an empty string; otherwise the
                // first image is used.
                String shareimg = "";
                if (nb.getImgs() != null && nb.getImgs().size() > 0) {
                    shareimg = nb.getImgs().get(0);
                }
                ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog,
                        nb.getTitle(), ndb.getOutline(), ndb.getShareUrl(), shareimg, 1);
                // The dialog gets a new bean carrying only nid, type and tid copied from the
                // detail, not the bean passed in.
                NewsBean bb = new NewsBean();
                bb.setNid(ndb.getNid());
                bb.setType(ndb.getType());
                bb.setTid(ndb.getTid());
                shareDialog.setBean(bb);
                shareDialog.show();
                break;
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    // Opens the comment list for this nid; unlike the comment input, it does not
                    // wait for the detail.
                    PageCtrl.startCommActivity(activity, nb.getNid());
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    /**
     * 获取文章详情
     */
    private void getNewsDetails() {
        LogUtils.i("nid-->" + nb.getNid());
        HashMap<String, Object> map = new HashMap<>();
        // Logged-out users send no uid, only nid, site id and device id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(this));
        // Runs on an IO thread and drops any response whose code is not "200". A dropped response
        // or an error is only logged, leaving ndb null, the counters unset and no page loaded.
        Factory.provideHttpService_Java()
                .newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("detail-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Stored before setNewsData, which reads ndb and loads its newsurl.
                    ndb = entity.data;
                    setNewsData();
                    //记录已读
                    addVisits();

                    Log.e("entity.data:", entity.data.toString());
                }, e -> LogUtils.i("detail-->throwable-->" + e));

    }

    /**
     * 设置文章数据
     */
    private void setNewsData() {
        if (ndb == null) return;
        // A flag of "1" lights the icon; any other value, null included, shows the plain icon.
        if ("1".equals(ndb.getIsfavorite())) {
            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
        } else {
            imgCollection.setImageResource(R.drawable.tabbar_collect);
        }
        if ("1".equals(ndb.getIspraise())) {
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
        } else {
            imgPraise.setImageResource(R.drawable.item_praise);
        }
        commentNumberTx.setText(ndb.getComcount());
        praiseNumberTx.setText(ndb.getPraisecount());
        collectionNumberTx.setText(ndb.getFavoritecount());
        String url = ndb.getNewsurl();
        // The article page is loaded only here, so until the detail arrives the web view stays
        // empty and checkUserLogin answers "" because ndb is null.
        mywebview.loadUrl(url);
    }

    /**
     * 添加访问量
     */
    public void addVisits() {
        Map<String, Object> map = new HashMap<>();
        map.put("nid", nb.getNid());
        // Counts one visit for this article; the response is only logged, so a failure leaves the
        // screen unchanged.
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                            LogUtils.i("emptyEntityList----" + entity.code);
                        },
                        error -> {
                            LogUtils.e("throwable" + error.toString());
                        });
    }

    /**
     * 收藏
     */
    private void addCollection() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", nb.getNid());
        // Dereferences the user without a check, relying on onViewClicked having confirmed login.
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        return true;
                    } else {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The filter passes every response, so non-200 codes arrive here and show the
                    // server's message, while transport errors are ignored. A status of "1" means
                    // the article is now bookmarked and anything else means the bookmark was
                    // removed; both take the new count from the response.
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getStatus())) {
                            TUtils.toast("收藏成功");
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                            collectionNumberTx.setText(entity.data.getFavcount());
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                            collectionNumberTx.setText(entity.data.getFavcount());
                            TUtils.toast("收藏取消");
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, error -> {
                });
    }

    /**
     * 打开评论
     */
    private void popCommentActivity() {
        // The popup is built once and reused; each text submitted from it goes to sendComment.
        if (ndb == null) return;
        if (inputPop == null) {
            inputPop = new InputPop(activity, content -> {
                sendComment(content);
            });
        }
        inputPop.setFocusable(true);
        // Anchored at the bottom of the root_ll layout.
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 发送评论
     */
    private void sendComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("nid", nb.getNid());
        // Needs a logged-in user; the img_back branch checks this before the input can open.
        map.put("uid", spu.getUser().getUid());
        map.put("content", content);
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter((ComResultEntity entity) -> {
                    LogUtils.i("200-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Every response passes the filter, so a non-200 code shows the server's
                    // message here and only transport errors show the generic failure toast.
                    if ("200".equals(entity.code)) {
                        TUtils.toast("评论成功");
                        commentNumberTx.setText(entity.data.getComcount());
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, error -> {
                    TUtils.toast("评论失败");
                });
    }

    /**
     * 点赞
     */
    private void praiseContent() {
        Map<String, Object> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        Factory.provideHttpService()
                .praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("praise-->" + entity.message);
                    // Only a "200" lights the icon, updates the count and posts a PraiseEvent with
                    // nid and new count on the default EventBus for subscribers elsewhere; other
                    // codes and errors are only logged.
                    if ("200".equals(entity.code)) {
                        imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        praiseNumberTx.setText(entity.data.getPraisecount());
                        PraiseEvent event = new PraiseEvent();
                        event.setNid(nb.getNid());
                        event.setPraisecount(entity.data.getPraisecount());
                        EventBus.getDefault().post(event);
                    }
                }, e -> LogUtils.i("praise-->" + e));
    }

    /**
     * 供网页调用：已登录时返回 uid 和设备信息，否则返回空串
     */
    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        // Example: a logged-in user whose current page has the same host as the article URL gets
        // "uid,deviceinfo"; after following a link to another host the same call returns "".
        if (spu.getUser() != null && isNewsPage(currentPageUrl)) {
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(activity);
        }
        return "";
    }

    private boolean isNewsPage(String url) {
        // Copied to a local so the checks and the use below see one reference even if the main
        // thread replaces ndb in between.
        NewsDetailBean detail = ndb;
        if (detail == null || detail.getNewsurl() == null || url == null) {
            return false;
        }
        // Compares hosts only, ignoring case, scheme, port and path; a host-less article URL never
        // matches because newsHost must be non-null, and equalsIgnoreCase returns false for a null
        // pageHost.
        String newsHost = Uri.parse(detail.getNewsurl()).getHost();
        String pageHost = Uri.parse(url).getHost();
        return newsHost != null && newsHost.equalsIgnoreCase(pageHost);
    }

    @JavascriptInterface
    public void doLogin() {
        // Opens login only when logged out; for a logged-in user the call does nothing.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }

    }

    /**
     * Shows page alert() calls as a native dialog; returning true tells the web view the alert is
     * handled, and confirm lets the waiting page script go on.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,  final  JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            // With cancel disabled the only way out is OK, so confirm is always called and the
            // page script is not left waiting.
            b.setCancelable(false);
            b.create().show();
            return true;
        }
    }

}
