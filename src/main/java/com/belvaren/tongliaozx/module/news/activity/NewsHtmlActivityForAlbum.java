/*
 * Shows one news item in an embedded web view, with a bottom bar of comment, collect, praise and
 * share actions. initData takes the NewsBean passed in the "newbean" extra, requests the detail,
 * configures the web view and starts a two-minute timer. When the detail arrives it is stored in
 * ndb, the counts and icons are filled in, the news URL is loaded and a visit is reported. Click
 * handlers and the JavaScript bridge read ndb, nb and the logged-in user, and the bridge also
 * compares the host in currentUrl with the news URL host. Each action sends its request on the io
 * scheduler and updates views on the main thread.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsHtmlActivityForAlbum extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml;
    }

    @BindView(R.id.webview_id)
    WebView mywebview;

    /**
     * Created while the activity is constructed on the main thread, so the timer's messages are
     * handled there. Code 1364 triggers the read-time report; any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1364:
                    ReportReadTime();
                    break;

            }
        }
    };
    private TimerTask timerTask;
    private Timer timerscore;
    /**
     * Reports one reading interval. The timer keeps firing until the server answers with no data
     * or a num of "0", or the request fails. Then both the timer and the task are cancelled, so no
     * more reports are sent.
     */
    private void ReportReadTime() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("flag", "view_duration");

        Factory.provideHttpService()
                .addScore(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scoreEntity -> {
                            if (scoreEntity.data == null || "0".equals(scoreEntity.data.getNum())) {
                                try {
                                    timerscore.cancel();
                                    timerTask.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },throwable -> {
                            throwable.printStackTrace();
                            try {
                                timerscore.cancel();
                                timerTask.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    public void initView() {
        super.initView();
        // Makes the collect entry visible after the base view setup, so a tap can toggle the
        // collection.
        llNewdetailCollection.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        // nb must be set before getNewsDetails, which reads its nid. The detail request runs
        // asynchronously while the web view is configured below.
        this.nb = (NewsBean) getIntent().getSerializableExtra("newbean");
        getNewsDetails();

        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends the app marker to the existing user agent instead of replacing it, so the page
        // still sees the normal browser string.
        webSettings.setUserAgentString(ua + " " + InterfaceJsonfile.USERAGENT);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records every page the web view starts, including links followed inside it, so
                // isNewsOrigin checks the host of whatever is currently shown.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                // Any request whose URL contains this font file name is answered with
                // App.getFontResponse() instead of the default response.
                if (url != null && url.contains("fangzhengzhunya.TTF")) {
                    return App.getFontResponse();
                }

                return response;
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient() );
        // Exposes checkUserLogin and doLogin to page script under the name MediaList.
        mywebview.addJavascriptInterface(this, "MediaList");
        // report the reading duration every two minutes
        timerTask=new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1364);
            }
        };
        timerscore=new Timer();
        // The first report comes after 120000 ms (2 × 60 × 1000) and then every 120000 ms. The
        // task runs on the Timer's thread, so it only posts a message, and the handler does the
        // work on the main thread.
        timerscore.schedule(timerTask, 2 * 60 * 1000, 2 * 60 * 1000);
    }


    private NewsBean nb;

    /**
     * Written by onPageStarted and read by isNewsOrigin. It is volatile so a write is visible to
     * reads from another thread.
     */
    private volatile String currentUrl;

    /**
     * True only when the detail, its news URL and the current page are all known and the two hosts
     * match ignoring case. Hosts that differ only in letter case match. A page URL with no host
     * gives false, because equalsIgnoreCase(null) is false.
     */
    private boolean isNewsOrigin() {
        NewsDetailBean detail = ndb;
        String page = currentUrl;
        if (detail == null || page == null || detail.getNewsurl() == null) {
            return false;
        }
        String newsHost = Uri.parse(detail.getNewsurl()).getHost();
        String pageHost = Uri.parse(page).getHost();
        return newsHost != null && newsHost.equalsIgnoreCase(pageHost);
    }

    @OnClick({R.id.img_back,R.id.ll_back, R.id.ll_newdetail_collect, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        // img_back opens the comment input, while the comments row opens the comment list. Both
        // are skipped until the detail has loaded, and both refuse with a toast when comflag is
        // "0".
        switch (view.getId()) {
            case R.id.img_back:
                if (ndb == null) {
                    return;
                }

                if ("0".equals(ndb.getComflag())) {
                    TUtils.toast("此新闻暂不支持评论");
                    break;
                }

                // Without a logged-in user, each action that needs one opens the login screen
                // instead.
                if (spu.getUser() != null) {
                    popCommentActivity();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_back:
                // Steps back through the web view's own history first, so the activity closes only
                // when there is no earlier page.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                    return;
                }
                finish();
                break;
            case R.id.ll_newdetail_collect:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_comments:
                if (ndb == null) {
                    return;
                }

                if ("0".equals(ndb.getComflag())) {
                    TUtils.toast("此新闻暂不支持评论");
                    break;
                }

                if (spu.getUser() != null) {
                    PageCtrl.startCommActivity(activity, nb.getNid());
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                if (spu.getUser() != null) {
                    praiseContent();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                if (ndb == null) {
                    return;
                }

                String imgUrl = "";
                // Uses the first detail image as the share picture, or an empty string when the
                // list is null or empty.
                if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                    imgUrl = ndb.getImgs().get(0);
                }

                ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getOutline(), ndb.getShareUrl(), imgUrl, 1);
                // The dialog gets a bean carrying only nid, type and tid, copied from the detail.
                NewsBean newsBean = new NewsBean();
                newsBean.setNid(ndb.getNid());
                newsBean.setType(ndb.getType());
                newsBean.setTid(ndb.getTid());
                shareDialog.setBean(newsBean);
                shareDialog.show();
                break;
        }
    }


    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collect)
    RelativeLayout llNewdetailCollection;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.img_collect)
    ImageView imgCollection;


    /**
     * Null until the detail request succeeds with code "200". The img_back, comments and share
     * branches, and popCommentActivity, return early while it is null.
     */
    private NewsDetailBean ndb;

    private void getNewsDetails() {
        LogUtils.i("nid-->" + nb.getNid());
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(this));

        Factory.provideHttpService_Java()
                .newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(data -> {
                    LogUtils.i("detail-->" + data.code);
                    if ("200".equals(data.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // ndb is assigned before setNewsData runs, because setNewsData reads it and
                    // returns early when it is null.
                    ndb = entity.data;
                    setNewsData();
                    addVisits();
                    Log.e("entity.data:", entity.data.toString());
                }, throwable -> {
                    LogUtils.i("detail-->throwable-->" + throwable);
                });
    }

    private void setNewsData() {
        if (ndb == null) {
            return;
        }
        // Comment counts above 99 are capped for display: "150" shows "99+", and "99" shows "99".
        // The count must parse as an integer.
        if (Integer.parseInt(ndb.getComcount()) > 99) {
            commentNumberTx.setText("99+");
        } else {
            commentNumberTx.setText(ndb.getComcount());
        }
        praiseNumberTx.setText(ndb.getPraisecount());
        collectionNumberTx.setText(ndb.getFavoritecount());

        // Only "1" marks the item as favourited or praised. Any other value, including null, gets
        // the plain icon.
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


        //加载需要显示的网页
        String ss = ndb.getNewsurl();
        // Loading the news URL triggers onPageStarted, which sets currentUrl for the bridge's host
        // check.
        mywebview.loadUrl(ss);
    }

    /**
     * Reports one view (num "1") for the item; the result is only logged.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyEntityList -> {
                            LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                        },
                        throwable -> LogUtils.e("throwable" + throwable.toString()));
    }


    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nb.getNid());
        // Reached only after onViewClicked has found a logged-in user, since the uid is read here
        // without a null check.
        map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(data -> {
                    LogUtils.i("200-->" + data.code);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if ("200".equals(data.code)) {
                        // The server's status decides the result: "1" means the item is now
                        // collected, and anything else means the collection was removed, so one
                        // tap toggles it. In both cases the count shown is the server's favcount.
                        if ("1".equals(data.data.getStatus())) {
                            TUtils.toast("收藏成功");
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                            collectionNumberTx.setText(data.data.getFavcount());
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                            collectionNumberTx.setText(data.data.getFavcount());
                            TUtils.toast("收藏取消");
                        }
                    } else {
                        TUtils.toast(data.message);
                    }

                }, throwable -> {
                    LogUtils.i("collect-->" + throwable);
                    TUtils.toast("收藏失败");
                });
    }


    private InputPop inputPop;

    private void popCommentActivity() {
        if (ndb == null) {
            return;
        }

        // The popup is created once and reused, with sendComment as the callback for submitted
        // text.
        if (inputPop == null) {
            inputPop = new InputPop(activity, this::sendComment);
        }
        inputPop.setFocusable(true);

        //显示窗口
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Needs ndb and a logged-in user. The path through onViewClicked and popCommentActivity checks
     * both before the input can be submitted.
     */
    private void sendComment(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", ndb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("content", s);
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(data -> {
                    LogUtils.i("200-->" + data.code);
                    if ("200".equals(data.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    if ("200".equals(data.code)) {
                        TUtils.toast("评论成功");
                        // Same 99+ cap as in setNewsData.
                        if (Integer.parseInt(data.data.getComcount()) > 99) {
                            commentNumberTx.setText("99+");
                        } else {
                            commentNumberTx.setText(data.data.getComcount());
                        }
                    } else {
                        TUtils.toast(data.message);
                    }

                }, throwable -> TUtils.toast("评论失败"));
    }



    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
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
                    // On success the praise icon is lit, and the new count is posted on the
                    // default EventBus as a PraiseEvent keyed by nid, so any subscriber can update
                    // the same item.
                    if ("200".equals(entity.code)) {
                        imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        try {
                            praiseNumberTx.setText(entity.data.getPraisecount());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        //设置点赞总数
                        PraiseEvent event=new PraiseEvent();
                        event.setNid(nb.getNid());
                        event.setPraisecount(entity.data.getPraisecount());
                        EventBus.getDefault().post(event);
                    }
                }, throwable -> LogUtils.i("praise-->" + throwable));
    }


    public class MyWebChromeClient extends WebChromeClient {
        //处理alert 弹出框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .create()
                    .show();
            // Returning true tells the web view the alert is handled here. The dialog cannot be
            // cancelled, so the only way out is OK, which calls result.confirm() and lets the page
            // script continue.
            return true;
        }
    }


    //----html和java交互----
    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        if (spu.getUser() != null && isNewsOrigin()) {
            // Returns "uid,deviceInfo" to page script only when a user is logged in and the page
            // host matches the news URL host. In every other case it returns an empty string.
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(activity);
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public void doLogin() {
        // Opens the login screen only when no user is logged in; otherwise the call does nothing.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }


    @Override
    public void finish() {
        super.finish();

        // After finishing, the web view is pointed at a blank page, so the news page is replaced
        // and its scripts stop running.
        mywebview.loadUrl("about:blank");
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no report message is posted after the activity is gone. Any
        // exception is logged, and super.onDestroy still runs.
        try {
            timerTask.cancel();
            timerscore.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
