/*
 * Shows one news article in an X5 WebView together with a bottom bar for collecting, praising,
 * commenting and sharing. The NewsBean from the "newbean" intent extra supplies the nid, which
 * drives a detail request. When that request succeeds, its NewsDetailBean fills the counters and
 * icons and supplies the page URL that is finally loaded. Links containing the news flag are
 * intercepted, resolved to a nid and opened as a new page through MyActivitymanager. A two-minute
 * timer reports reading time until the server or finish() stops it, and a JavaScript bridge named
 * "imagelistner" lets the page read the login state.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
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
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsHtmlActivity extends ToolBarActivity {
    @BindView(R.id.iv_newdetail_collect)
    ImageView imgCollection;
    @BindView(R.id.iv_newdetail_praise)
    ImageView imgPraise;
    @BindView(R.id.tv_newdetail_comments)
    TextView commentNumberTx;
    @BindView(R.id.tv_newdetail_praise)
    TextView praiseNumberTx;
    @BindView(R.id.tv_newdetail_collect)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    RelativeLayout llNewdetailCollection;
    @BindView(R.id.webview_id)
    WebView mywebview;
    @BindView(R.id.fl_video_container)
    FrameLayout flVideoContainer;


    private InputPop inputPop;

    /**
     * Passed in through the intent and set before any request, since getNewsDetails, the click
     * handlers and link interception all read its nid or rtype.
     */
    private NewsBean nb;
    /**
     * Stays null until the detail request succeeds, which is why the share, comment and
     * comment-list clicks return early while it is null.
     */
    private NewsDetailBean ndb;
    /**
     * Written in onPageStarted and read by isNewsPage from the JavaScript bridge; volatile so the
     * bridge sees the latest page URL.
     */
    private volatile String currentUrl;
    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml;
    }
    @Override
    public void initView() {
        super.initView();
        llNewdetailCollection.setVisibility(View.VISIBLE);

    }
    @Override
    public void initData() {
        setToolBarVisiable(true);
        // Must come before getNewsDetails, which reads nb.getNid() at once.
        nb = (NewsBean) getIntent().getSerializableExtra("newbean");
        // Runs asynchronously, so the WebView below is configured before anything is loaded; the
        // page itself is loaded later in setNewsData.
        getNewsDetails();

        WebSettings webSettings = mywebview.getSettings();
        // Keeps the engine's default user agent and appends the app's own token after a space.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" " + InterfaceJsonfile.USERAGENT);
        LogUtils.e(webSettings.getUserAgentString());
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        // Mixed-content mode is only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // The default response is kept as the fallback for every request that is not the
                // font file.
                WebResourceResponse w = super.shouldInterceptRequest(webView, s);
                // Requests for this font file are answered locally from App.getFontResponse()
                // instead of the network.
                if (s != null && s.contains("fangzhengzhunya.TTF")){
                   return App.getFontResponse();
                }
                return w;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Records the page being loaded so isNewsPage can compare its host with the
                // article's host.
                currentUrl = s;
                super.onPageStarted(webView, s, bitmap);
            }

            // Counts per WebViewClient instance. For rtype "3" or "7", only the very first
            // navigation is left to the WebView; every later one goes through the news-link check
            // below.
            int jumpnum = 0;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ("3".equals(nb.getRtype())||"7".equals(nb.getRtype())) {
                    if (jumpnum == 0){
                        jumpnum ++;
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(url)){
                    // Only URLs containing the newsflag string resource are treated as links to
                    // another article.
                    if (url.contains(getString(R.string.newsflag))){
                        try {
                            // the nid follows a two-character prefix in the file name of the last path segment
                            String[] item = url.split("/");
                            String laststr = item[item.length-1];
                            LogUtils.e("laststr:"+laststr);
                            String nid_99_str = laststr.split("\\.")[0];
                            LogUtils.e("nid_99:"+nid_99_str);
                            // Worked example: a URL ending in /xx456.html gives laststr
                            // "xx456.html", then "xx456", then nid "456".
                            String nid = nid_99_str.substring(2,nid_99_str.length());
                            LogUtils.e("nid:"+nid);
                            // Returning true stops the WebView from loading the link; the linked
                            // article opens in a new page once its detail arrives.
                            getDetailForJump(nid);
                            return true;
                        }catch (Exception e){
                            return false;
                        }
                    }
                }
                return false;
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());

        // The page can call only this activity's @JavascriptInterface methods, checkUserLogin and
        // doLogin, under the name "imagelistner".
        mywebview.addJavascriptInterface(this, "imagelistner");
        // Timer tasks run on the timer's own thread, so the task only posts message 1364, and the
        // handler does the report on the thread that created it.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1364);
            }
        };
        timerscore = new Timer();
        // The first report fires after 120000 ms, which is two minutes, and then repeats every two
        // minutes.
        timerscore.schedule(timerTask,120000,120000);
    }
    private TimerTask timerTask;
    private Timer timerscore;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Matches the message code posted by timerTask.
            if (1364 == msg.what){
                ReportReadTime();
            }
        }
    };
    /**
     * Sends a "view_duration" score request, adding the uid only when a user is logged in.
     */
    private void ReportReadTime(){
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("flag", "view_duration");

        Factory.provideHttpService().addScore(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Reporting continues only while the server returns data with a num other than
                    // "0"; otherwise the timer and task are cancelled.
                    if (result.data == null || "0".equals(result.data.getNum())){
                        try {
                            timerscore.cancel();
                            timerTask.cancel();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, err->{
                    // A failed request also stops all further reports.
                    err.printStackTrace();
                    try {
                        timerscore.cancel();
                        timerTask.cancel();
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                });
    }


    /**
     * Shows page alerts as native dialogs and moves full-screen video into flVideoContainer.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult finalJsResult) {
            // The dialog cannot be cancelled, so the only way out is OK, which confirms the
            // JsResult the page is waiting on.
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
            // Returning true tells the WebView that the alert has been handled here.
            return true;
        }
        IX5WebChromeClient.CustomViewCallback mCallback;
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            Log.i("ToVmp", "onShowCustomView");
            // fullScreen flips the current orientation, so a video shown in portrait turns
            // landscape and hiding it turns the screen back.
            fullScreen();
            // The WebView is hidden while the video view fills the container.
            mywebview.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = customViewCallback;
            super.onShowCustomView(view, customViewCallback);
        }
        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            mywebview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            // Clears the container so the next video starts from an empty container.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }


    @OnClick({R.id.ll_back, R.id.img_back, R.id.ll_newdetail_collect,
                     R.id.ll_newdetail_share, R.id.ll_newdetail_praise, R.id.ll_newdetail_comments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back steps through the WebView's history first and closes the activity only when
                // there is nothing to go back to.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
            // img_back opens the comment input popup; a comflag of "0" blocks it with a toast.
            case R.id.img_back:
                if (ndb==null)return;
                if ("0".equals(ndb.getComflag())){
                    TUtils.toast("此新闻暂不支持评论");
                    break;
                }
                if (spu.getUser() != null) {
                    popCommentActivity();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_collect:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                if (ndb == null) return;
                // Shares the first detail image, or an empty string when there are no images.
                String img = "";
                if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                    img = ndb.getImgs().get(0);
                }
                ShareDialog s = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getOutline(), ndb.getShareUrl(), img, 1);
                // Passes the nid, type and tid to the dialog in a fresh NewsBean.
                NewsBean bean = new NewsBean();
                bean.setNid(ndb.getNid());
                bean.setType(ndb.getType());
                bean.setTid(ndb.getTid());
                s.setBean(bean);
                s.show();
                break;
            case R.id.ll_newdetail_praise:
                if (spu.getUser() != null) {
                    praiseContent();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_comments:
                if (ndb==null)return;
                if ("0".equals(ndb.getComflag())){
                    TUtils.toast("此新闻暂不支持评论");
                    break;
                }
                if (spu.getUser() != null) {
                    // Opens the comment list for the nid taken from the intent's NewsBean.
                    PageCtrl.startCommActivity(activity, nb.getNid());
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }
    /*请求详情数据*/
    private void getNewsDetails() {
        // Sends uid (only when logged in), nid, site id and device UUID.
        LogUtils.i("nid-->" + nb.getNid());
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        map.put("siteId", InterfaceJsonfile.SITEID);
        String uuid = DeviceUtils.getMyUUID(this);
        map.put("device", uuid);

        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(o -> {
                    LogUtils.i("detail-->" + o.code);
                    if ("200".equals(o.code)) {
                        LogUtils.i("200-->" + "成功");
                        return true;
                    } else {
                        LogUtils.i("200" + "失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // ndb is set first because setNewsData reads it; one visit is then
                            // recorded for each successful detail load.
                            ndb = result.data;
                            setNewsData();
                            addVisits();
                            Log.e("entity.data:",result.data.toString());
                        }, throwable -> {
                            LogUtils.i("detail-->throwable-->" + throwable);
                        }
                );
    }

    private void setNewsData() {
        if (ndb==null)return;

        // A flag of "1" selects the highlighted icon, and any other value selects the normal one.
        if ("1".equals(ndb.getIsfavorite())){
            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
        }else{
            imgCollection.setImageResource(R.drawable.tabbar_collect);
        }

        if ("1".equals(ndb.getIspraise())){
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
        }else{
            imgPraise.setImageResource(R.drawable.item_praise);
        }

        // Counts above 99 are capped for display, so "150" shows as "99+" and "42" shows as "42".
        if (Integer.parseInt(ndb.getComcount())>99){
            commentNumberTx.setText("99+");
        }else{
            commentNumberTx.setText(ndb.getComcount());
        }
        praiseNumberTx.setText(ndb.getPraisecount());
        collectionNumberTx.setText(ndb.getFavoritecount());
        String newsurl=ndb.getNewsurl();
        LogUtils.e("localurl:"+newsurl);

        // This is the only place the article page is loaded.
        mywebview.loadUrl(newsurl);
    }

    /**
     * Records a single visit (num "1"); the response is only logged.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    LogUtils.i("emptyEntityList----" + data.code);
                }, throwable -> {
                    LogUtils.e("throwable" + throwable.toString());
                });
    }


    /**
     * Toggles the favourite on the server; callers check login first because the uid is read
     * without a null check.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nb.getNid());
        map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(o -> {
                    LogUtils.i("200-->" + o.code);
                    if ("200".equals(o.code)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                                   if ("200".equals(result.code)) {
                                       // Status "1" means the article is now collected, and any
                                       // other status means the favourite was removed; both
                                       // branches show the server's count.
                                       if ("1".equals(result.data.getStatus())) {
                                           TUtils.toast("收藏成功");
                                           imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                           collectionNumberTx.setText(result.data.getFavcount());
                                       } else {
                                           imgCollection.setImageResource(R.drawable.tabbar_collect);
                                           collectionNumberTx.setText(result.data.getFavcount());
                                           TUtils.toast("收藏取消");
                                       }
                                   } else {
                                       TUtils.toast(result.message);
                                   }
                           }, throwable -> {
                               });
    }
    /**
     * The popup is created once and reused, and each submitted text goes to sendComment.
     */
    private void popCommentActivity() {
        if (ndb == null) return;
        if (inputPop == null) {
            inputPop = new InputPop(activity, content -> {
                sendComment(content);
            });
        }
        inputPop.setFocusable(true);
        // Anchored to the bottom of root_ll.
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Callers ensure a user is logged in, since the uid is read without a null check.
     */
    private void sendComment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("content", content);

        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(o -> {
                    LogUtils.i("200-->" + o.code);
                    if ("200".equals(o.code)) {
                        LogUtils.i("200-->" + "成功");
                        return true;
                    } else {
                        LogUtils.i("200" + "失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if ("200".equals(result.code)) {
                        TUtils.toast("评论成功");
                        // Uses the same 99+ cap as setNewsData.
                        if (Integer.parseInt(result.data.getComcount())>99){
                            commentNumberTx.setText("99+");
                        }else{
                            commentNumberTx.setText(result.data.getComcount());
                        }
                    } else {
                        TUtils.toast(result.message);
                    }
                }, throwable -> {
                    TUtils.toast("评论失败");
                });
    }

    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogUtils.i("praise-->" + result.message);
                    // The server's message is shown for every response, whether it succeeded or
                    // not.
                    TUtils.toast(result.message);
                    if ("200".equals(result.code)) {
                        imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        praiseNumberTx.setText(result.data.getPraisecount());
                        PraiseEvent event = new PraiseEvent();
                        event.setNid(nb.getNid());
                        event.setPraisecount(result.data.getPraisecount());
                        // Broadcasts the new count for this nid so other EventBus subscribers can
                        // refresh their copies.
                        EventBus.getDefault().post(event);
                    }
                }, throwable -> {
                    LogUtils.i("praise-->" + throwable);
                });
    }
    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        if (spu.getUser() != null && isNewsPage()) {
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(activity);
        } else {
            return "";
        }
    }

    private boolean isNewsPage() {
        // Copies the fields to locals so both checks see a single snapshot. Hosts are compared
        // case-insensitively, so "News.Example.com" matches "news.example.com".
        NewsDetailBean d = ndb;
        String url = currentUrl;
        // Returns false when there is no detail, no page has started, or the detail has no URL.
        if (d == null || url == null || d.getNewsurl() == null) return false;
        String host = Uri.parse(d.getNewsurl()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public void doLogin() {
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }
    @Override
    public void finish() {
        super.finish();
        // stop reporting reading time once the page is left
        if (timerscore != null) {
            timerscore.cancel();
        }
        // Replaces the page with a blank one so its content is unloaded as the activity closes.
        mywebview.loadUrl("about:blank");
    }
    /**
     * Flips between landscape and portrait based on the current configuration.
     */
    private void fullScreen(){
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.e("ToVmp:横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.e("ToVmp:竖屏");
        }
    }
    /**
     * Fetches detail for a nid taken from an intercepted link and opens it with its nid, rtype and
     * news URL; responses without code "200" are dropped.
     */
    private void getDetailForJump(String nid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nid);

        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(o -> {
                    LogUtils.i("detail-->" + o.code);
                    if ("200".equals(o.code)) {
                        LogUtils.i("200-->" + "成功");
                        return true;
                    } else {
                        LogUtils.i("200" + "失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            NewsBean bean = new NewsBean();
                            bean.setNid(result.data.getNid());
                            bean.setRtype(result.data.getRtype());
                            bean.setNewsurl(result.data.getNewsurl());
                            MyActivitymanager.pushActivity(activity, bean, "", "zhuanti");
                        }, throwable -> {
                            LogUtils.i("detail-->throwable-->" + throwable);
                        }
                );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait switches it back, matching the
        // orientation changes made by fullScreen.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }
}
