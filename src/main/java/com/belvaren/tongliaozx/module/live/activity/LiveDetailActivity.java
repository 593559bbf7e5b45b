/*
 * Shows one live item in a web view, with a bottom bar of comment, praise, collect and share
 * actions and their counts. initView takes the item from the intent and requests its detail. When
 * the response arrives, setData stores it in detailBean, sets the icons and counts, and loads the
 * item's page URL; a visit is then reported. Every bar action returns or does nothing until
 * detailBean is set. Comment, collect and share also need a logged-in user and otherwise open the
 * login screen, while praise falls back to the device id alone. Each request runs on the io
 * scheduler and updates views on the main thread.
 */
package com.belvaren.tongliaozx.module.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.base.StatusBean;
import com.belvaren.tongliaozx.model.live.LiveItemBean;
import com.belvaren.tongliaozx.model.news.ComResultBean;
import com.belvaren.tongliaozx.model.news.CommentBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.dialog.ReplyDialog;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播详情
 */

public class LiveDetailActivity extends ToolBarActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.newsDetail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;
    /**
     * bean comes from the launching intent. detailBean is only filled when the detail response
     * arrives and stays null until then.
     */
    private LiveItemBean bean;
    private LiveItemBean detailBean;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        llNewdetailCollection.setVisibility(android.view.View.VISIBLE);
        // Precondition: the intent carries a LiveItemBean under "bean". Its videoid is the live id
        // sent in the detail request.
        bean = (LiveItemBean) getIntent().getSerializableExtra("bean");

        // The request may start before the web view is configured. Its result is delivered through
        // the main-thread scheduler, so setData and its loadUrl run only after initView has
        // returned.
        getLiveDetailData(bean.getVideoid());
        webview.setDownloadListener(new OnDownloadListener());
        WebSettings webSettings = webview.getSettings();

        webSettings.setUserAgentString(webSettings.getUserAgentString()+" tongliaoapp");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache goes into a webView folder under getAllDiskCacheDir: the external cache
        // when storage is mounted, otherwise the internal cache.
        webSettings.setAppCachePath(getAllDiskCacheDir() + File.separator + "webView");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setSavePassword(false);

        // With LOAD_NO_CACHE, each load fetches from the network even though the app cache and
        // database options above are enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {//为了解决一个安全漏洞，移除了一些与js接口
            try {
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

        }
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);//如果返回的为true，WebView是不会处理这个请求的，为false，WebView才会处理

            }

        });

    }

    @OnClick({ R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection, R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                if (spu.getUser() != null) {
                    popCommentActivity(null);

                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    popCommentActivity(null);

                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                praiseContent();//点赞

                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();


                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                if (spu.getUser() != null) {
                    // Share needs detailBean for its title, URL and image, so a tap before the
                    // detail response arrives does nothing.
                    if (detailBean == null) break;
                    String img = "";
                    if (detailBean.getPic() != null) {
                        img = detailBean.getPic();
                    }

                    Log.e("LiveDetailActivity:", "shareurl" + detailBean.getNewsurl());
                    // The shared link is the news URL with "/uid/" and the user's uid appended.
                    // For example, uid 42 yields newsurl + "/uid/42".
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, detailBean.getTitle(), detailBean.getNewsurl() + "/uid/" + spu.getUser().getUid(), detailBean.getPic(), 1);
                    NewsBean bean = new NewsBean();
                    // The bean given to the dialog takes its id from the launching item, not from
                    // detailBean.
                    bean.setNid(this.bean.getId());
                    bean.setType("7");
                    bean.setTid("947");
                    dialog.setBean(bean);
                    dialog.show();

                } else {
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
        }
    }

    /**
     * 回复评论
     */
    private void popCommentActivity(CommentBean cb) {
        // No dialog opens until the detail arrives, because sendComment reads detailBean's title.
        if (detailBean == null) return;

        new ReplyDialog(activity, R.style.ChangeNamedialog, cs -> {
            // A null cb posts a top-level comment with a null cid; a reply passes the parent
            // comment's cid.
            if (cb != null) {
                sendComment(cs, cb.getCid());
            } else {
                sendComment(cs, null);
            }
        }).show();

    }

    /**
     * 发布评论
     */
    private void sendComment(String content, String cid) {
        Map<String, String> map = new HashMap<>();
        // The comment is keyed by the launching item's videoid, while collect and praise send
        // detailBean.getId().
        map.put("lid", bean.getVideoid());
        // spu.getUser() is not null here because every caller checks login before opening the
        // dialog.
        map.put("uid", spu.getUser().getUid());

        map.put("cid",cid );
        map.put("title", detailBean.getTitle());
        map.put("content", content);
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .liveComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only code "200" updates the comment count from the returned comcount. Any
                    // other code shows the server's message, and a failed request shows a fixed
                    // failure toast.
                    if ("200".equals(entity.code)) {

                        TUtils.toast("评论成功");
                        ComResultBean comResultBean = entity.data;
                        commentNumberTx.setText(comResultBean.getComcount());
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, e -> {
                    TUtils.toast("评论失败");

                });
    }

    private void addCollection() {
        if (detailBean == null) return;

        Map<String, String> map = new HashMap<>();
        // Callers check login first, so getUser() is not null here.
        map.put("uid", spu.getUser().getUid());
        map.put("lid", detailBean.getId());
        map.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService()
                .liveCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        return true;
                    } else {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        StatusBean statusBean = entity.data;

                        // The same request can add or remove the collection. Status "1" means it
                        // is now collected and lights the icon; any other status is shown as
                        // cancelled. Both branches display the favcount the server returns.
                        if ("1".equals(statusBean.getStatus())) {
                            TUtils.toast("收藏成功");
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);

                            collectionNumberTx.setText(statusBean.getFavcount());

                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);

                            TUtils.toast("收藏取消");
                            collectionNumberTx.setText(statusBean.getFavcount());

                        }

                    } else {
                        TUtils.toast(entity.message);
                    }
                }, e -> {
                    TUtils.toast("收藏失败");
                });
    }

    /**
     * 点赞
     */
    private void praiseContent() {
        if (detailBean == null) return;
        Map<String, String> map = new HashMap<>();
        // Praise works without login. uid is added only for a logged-in user, and the device id is
        // always sent.
        if (spu.getUser() != null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("lid", detailBean.getId());
        map.put("siteid", InterfaceJsonfile.SITEID);

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        LogUtils.i("id-->" + bean.getId());
        LogUtils.i("siteid-->1");

        // Unlike the comment, collect and visit requests, this map is passed as is, without
        // ParamUtils.getRequestParam.
        Factory.provideHttpService()
                .livePraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only a "200" response lights the icon and updates the count. Other codes and
                    // request errors change nothing on screen.
                    if ("200".equals(entity.code)) {

                        imgPraise.setImageResource(R.drawable.tabbar_like_light);

                        praiseNumberTx.setText(entity.data.getPraisecount());
                    }
                }, e -> {

                });

    }

    @Override
    public void finish() {

        // Replaces the current page with a blank one so its content stops running before the
        // activity closes.
        webview.loadUrl("about:blank");
        super.finish();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_livedetail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private class OnDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled inside the web view; the URL is handed to whichever app
            // handles ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));//设置下载地址
            activity.startActivity(intent);

        }
    }

    /**
     * Returns the app's external cache path when storage is mounted and that directory exists or
     * can be created. Otherwise it returns the internal cache path, creating that directory if
     * needed.
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = this.getApplicationContext().getExternalCacheDir();
            if (externalCacheDir != null) {
                if (externalCacheDir.exists() || externalCacheDir.mkdir()) {
                    cachePath = externalCacheDir.getPath();
                }
            }
        }
        // An empty path here means the external cache was unavailable or could not be created.
        if (TextUtils.isEmpty(cachePath)) {
            File internalCacheDir = this.getApplicationContext().getCacheDir();
            if (!internalCacheDir.exists()) {
                internalCacheDir.mkdir();
            }
            cachePath = internalCacheDir.getPath();
        }
        return cachePath;
    }

    /**
     * 获取详情数据
     */
    private void getLiveDetailData(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("liveId", videoId);
        // uid is optional, while the device id is always included, the same scheme praise uses.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService()
        .livedetail(map)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A visit is reported only after a successful detail response. An error is
                    // just logged, which leaves detailBean null and every bar action inert.
                    setData(entity.data);
                    addVisits();
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    private void setData(LiveItemBean data) {
        // detailBean is assigned before the view updates, so the bar actions are enabled even if
        // an update below throws.
        detailBean = data;

        // Exceptions while setting icons or counts are caught and printed, so the page load after
        // this block still runs.
        try {
            if ("1".equals(detailBean.getIspraise())) {
                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
            } else {
                imgCollection.setImageResource(R.drawable.tabbar_collect);
            }
            if ("1".equals(detailBean.getIspraise())) {
                imgPraise.setImageResource(R.drawable.tabbar_like_light);
            } else {
                imgPraise.setImageResource(R.drawable.tabbar_like);
            }
            commentNumberTx.setText(detailBean.getComcount());
            praiseNumberTx.setText(detailBean.getPraisecount());
            collectionNumberTx.setText(detailBean.getFavoritecount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        webview.loadUrl(data.getNewsurl());

    }

    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        // The visit is keyed by the launching item's id with a count of 1, plus uid only when
        // logged in. The response is only logged.
        map.put("nid", bean.getId());
        map.put("num", "1");
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EmptyEntity emptyEntityList) -> {
                    LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                }, throwable -> LogUtils.e("throwable:" + throwable.toString()));
    }
}
