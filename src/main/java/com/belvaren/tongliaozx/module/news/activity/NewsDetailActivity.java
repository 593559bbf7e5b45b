/*
 * Shows one news article: it loads the article's details over HTTP, puts its web page in a list
 * header, related stories in list rows and a comment view in the footer, and wires the bottom bar
 * for comments, favorites, likes, sharing and font size. It also reads the article text aloud with
 * the iFlytek speech synthesizer, with a speed picker and a sleep countdown. A main-thread Handler
 * links the parts: two java.util.Timer tasks post message codes to it for read-time reporting and
 * the countdown, and it is also passed to MyWebView, where other codes drive playback, login and
 * sharing. Most actions need the details bean ndb, which stays null until getNewsDetails succeeds.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.ChangeTextFontSizeDialog;
import com.belvaren.tongliaozx.model.event.FontSizeEvent;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.dialog.InputPop;
import com.belvaren.tongliaozx.module.news.view.CommentListView;
import com.belvaren.tongliaozx.module.news.view.MyWebView;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's child-click listener for related-news rows, and MyWebView.PlayListener
 * so that the web page can toggle narration through playMM.
 */
public class NewsDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, MyWebView.PlayListener {

    private static final String TAG = "NewsDetailActivity";
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;

    @BindView(R.id.collection_number_id)
    TextView collectionNumberTx;
    @BindView(R.id.comment_number_id)
    TextView commentNumberTx;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_id)
    TextView praiseNumberTx;
    @BindView(R.id.share_number_id)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_collect)
    RelativeLayout llNewdetailCollection;
    @BindView(R.id.ll_newdetail_praise)
    RelativeLayout llNewdetailPraise;
    @BindView(R.id.ll_newdetail_comments)
    RelativeLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_share)
    RelativeLayout llNewdetailShare;

    TextView title_toolbar;

    /**
     * Created in setNewsData once the details arrive, so it is null before then; the methods that
     * call it directly depend on the page having loaded.
     */
    private MyWebView mywebview;
    /**
     * Identifies the article. It is built from the deep-link path or taken from the "newbean"
     * extra in initData, and its nid keys each request sent from this screen.
     */
    private NewsBean nb;
    private InputPop inputPop;
    /**
     * Server details for the article. It is null until the detail request succeeds, which is why
     * most click cases return early on null.
     */
    private NewsDetailBean ndb;
    /**
     * Minutes left on the sleep countdown. Each 333 tick shows the value and then decrements it,
     * and the countdown dialog resets it to 5, 15 or 30.
     */
    int t = 60;
    @BindView(R.id.ll_bottom_id)
    LinearLayout bottomll;
    /**
     * Bound to the same view id as bottomll, so both fields refer to the one narration bar.
     */
    @BindView(R.id.ll_bottom_id)
    LinearLayout ll_bottom_id;
    @BindView(R.id.img_play_id)
    ImageView img_play_id;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.ll_newsdetail_textfont)
    LinearLayout ll_newsdetail_textfont;
    /**
     * Fires every two minutes from initData to report reading time. It is cancelled when the
     * server reply carries no data or a num of "0", or when a report fails.
     */
    private Timer timerscore;
    private TimerTask timerTask;

    /**
     * Sends one read-duration report with flag view_duration, adding uid only for a logged-in
     * user. A null data or a num of "0" in the reply stops the two-minute timer, as does any
     * error, so reporting ends for the rest of the visit; failures to cancel are only printed.
     */
    private void ReportReadTime() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("flag", "view_duration");
        Factory.provideHttpService().addScore(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scoreEntity -> {
                            //判断阅读积分上限
                            if (scoreEntity.data == null || "0".equals(scoreEntity.data.getNum())) {
                                try {
                                    // Cancelling both the Timer and its task stops further 1364
                                    // messages from reaching the handler; the try keeps a failed
                                    // cancel from breaking the callback.
                                    timerscore.cancel();
                                    timerTask.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        throwable -> {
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
        // Sets up a vertical list whose adapter starts with no data. The article page, the
        // related-news heading and the comment footer are added later by setNewsData and
        // setListData, and clicks on row children go to onItemChildClick.
        setToolBarVisiable(true);
        title_toolbar.setText("详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(layoutManager);
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
        llNewdetailCollection.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

        // The synthesizer is created here, before any playback; setParam creates it again only if
        // it is null.
        mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        // Maps the stored engine speed string to its label, e.g. "75" shows 1.5X. Any value other
        // than the four picker values shows 1.0X. The speed dialog writes the same strings, and
        // setParam passes them to the engine.
        switch (spu.getSpeed()) {
            case "40":
                tvDoubleId.setText("0.8X");
                break;
            case "50":
                tvDoubleId.setText("1.0X");
                break;
            case "75":
                tvDoubleId.setText("1.5X");
                break;
            case "100":
                tvDoubleId.setText("2.0X");
                break;
            default:
                tvDoubleId.setText("1.0X");
                break;
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent is a deep link, and its URI path becomes the nid unchanged, so a link with
        // path /123 requests nid "/123" with its leading slash. Otherwise the caller must pass a
        // NewsBean under "newbean", because getNewsDetails reads nb.getNid() straight away.
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                nb = new NewsBean();
                String path = uri.getPath();
                LogUtils.i("scheme-->" + path);
                nb.setNid(path);
                getNewsDetails();
            }
        } else {
            Serializable obj = intent.getSerializableExtra("newbean");
            nb = (NewsBean) obj;
            getNewsDetails();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // The task only posts 1364, so ReportReadTime and its Rx subscription start on the
                // main thread rather than on the Timer thread.
                handler.sendEmptyMessage(1364);//向Handler发送消息
            }
        };
        timerscore = new Timer();
        // The first report comes after two minutes, e.g. at 2, 4 and 6 minutes of reading.
        timerscore.schedule(timerTask, 2 * 60 * 1000, 2 * 60 * 1000);//每隔两分钟上报一次

    }

    /*获取新闻详情*/
    private void getNewsDetails() {
        // Fetches the details with nid, site id, device UUID and, when logged in, uid. The filter
        // drops any reply whose code is not "200", so nothing happens and ndb stays null. On
        // success the page is built, a visit is counted, and the favorite and praise icons are lit
        // where the flags are "1".
        LogUtils.i("nid-->" + nb.getNid());
        Map<String, String> map = new HashMap<String, String>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        map.put("nid", nb.getNid());
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(this));

        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(contentBeanEntity -> {
                    LogUtils.i("detail-->" + contentBeanEntity.code);
                    if ("200".equals(contentBeanEntity.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // ndb must be assigned before setNewsData is called, because that method
                    // returns at once on null.
                    ndb = entity.data;
                    setNewsData();
                    addVisits();

                    Log.e("entity.data:", entity.data.toString());
                    if ("1".equals(entity.data.getIsfavorite())) {
                        imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                    } else {
                        imgCollection.setImageResource(R.drawable.tabbar_collect);
                    }

                    if ("1".equals(entity.data.getIspraise())) {
                        imgPraise.setImageResource(R.drawable.tabbar_like_light);
                    } else {
                        imgPraise.setImageResource(R.drawable.item_praise);

                    }
                }, throwable -> {
                    LogUtils.i("detail-->throwable-->" + throwable);
                });
    }

    /**
     * Holds the page header, the related-news rows and the comment footer; created in initView.
     */
    private NewsItemListViewAdapterNew adapter;

    /*设置新闻数据*/
    private void setNewsData() {
        // Fills the counters, adds the web page as the first list header and the comment view as
        // the footer, then starts loading related news, whose heading is added after this header.
        // A comment count above 99 shows as 99+, e.g. 120 shows 99+ and 99 shows 99, so the count
        // must parse as an integer.
        if (ndb == null) return;
        if (Integer.parseInt(ndb.getComcount()) > 99)
            commentNumberTx.setText("99+");
        else
            commentNumberTx.setText(ndb.getComcount());
        LogUtils.e("praisecount:" + ndb.getPraisecount());
        praiseNumberTx.setText(ndb.getPraisecount());
        collectionNumberTx.setText(ndb.getFavoritecount());

        String url = ndb.getNewsurl();//这里获取url
        LogUtils.e("url:" + url);
        // The callback passed here hides the narration bar if it is bound; the activity's handler
        // is passed along with it.
        mywebview = MyWebView.instance(this, () -> {
            if (bottomll != null) {
                bottomll.setVisibility(View.GONE);
            }

        }, handler);
        mywebview.setOnPlayClickListener(this);
        View view = mywebview.getView(url);
        adapter.addHeaderView(view);
        CommentListView newsCommentListView = new CommentListView(activity, nb.getNid());
        adapter.addFooterView(newsCommentListView.getView());
        getRelateNews(ndb.getNid());

    }


    /**
     * Counts one visit for the article, with uid when logged in. The reply and any error are only
     * logged.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyEntity -> LogUtils.i("emptyEntityList----" + emptyEntity.code)
                        , throwable -> LogUtils.e(throwable.toString()));

    }

    /**
     * Runs on the main thread because it is created along with the activity. Codes 1364 and 333
     * come from the read-time and countdown timers in this class, and the handler is also given to
     * MyWebView.instance in setNewsData. Code 666 toggles narration, 777 sends guests to login,
     * and 800 to 803 share to WechatMoments, Wechat, SinaWeibo and QQ.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1364 == msg.what) {
                ReportReadTime();
            } else if (333 == msg.what) {
                try {
                    //进行定时器设置
                    tvTimeId.setText(t + "'");
                    t--;
                    if (t < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (666 == msg.what) {
                try {

                    // The first 666 starts narration from the top through firstPlay, and later
                    // ones pause or resume it. Pausing also runs the page's playend() script.
                    if (isFirst) {
                        firstPlay();
                    } else {
                        //进行播放控制
                        if (isPlay) {
                            mywebview.getWebview().loadUrl("javascript:playend()");
                            img_play_id.setImageResource(R.drawable.start);
                            mTts.pauseSpeaking();
                            isPlay = false;

                        } else {

                            Glide.with(activity)
                                    .asGif()
                                    .load(R.drawable.bof_gif)
                                    .into(img_play_id);
                            mTts.resumeSpeaking();
                            isPlay = true;

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (777 == msg.what) {
                // Only guests are sent to login; for a logged-in user, 777 does nothing.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity((Activity) mContext);
                }

            } else if (800 == msg.what) {
                showShare(WechatMoments.NAME);
            } else if (801 == msg.what) {
                showShare(Wechat.NAME);
            } else if (802 == msg.what) {
                showShare(SinaWeibo.NAME);
            } else if (803 == msg.what) {
                showShare(QQ.NAME);
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_news_detail;
    }

    @OnClick({R.id.img_close_id, R.id.ll_back, R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_collect, R.id.ll_newdetail_praise, R.id.ll_newdetail_share, R.id.tv_double_id, R.id.tv_time_id, R.id.ll_newsdetail_textfont, R.id.img_play_id})
    public void onViewClicked(View view) {
        // A single entry point for the bottom bar, the narration bar and the toolbar. The article
        // actions return early while ndb is null, and the ones that change server state send
        // guests to login first.
        switch (view.getId()) {
            case R.id.img_close_id:
                // Closing stops speech and sets isFirst, so the next 666 or speed choice starts
                // again with firstPlay instead of resuming.
                mywebview.getWebview().loadUrl("javascript:playend()");
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                img_play_id.setImageResource(R.drawable.start);
                isPlay = false;
                isFirst = true;
                break;

            case R.id.img_play_id:
                // The same pause and resume toggle as the 666 message, except that the page's
                // playend() is not called here.
                if (isPlay) {
                    img_play_id.setImageResource(R.drawable.start);
                    mTts.pauseSpeaking();
                    isPlay = false;
                } else {
                    Glide.with(activity)
                            .asGif()
                            .load(R.drawable.bof_gif)
                            .into(img_play_id);
                    mTts.resumeSpeaking();
                    isPlay = true;
                }

                break;

            case R.id.ll_back:
                // Steps back inside the web page while it has history; otherwise it closes the
                // screen.
                if (mywebview != null && mywebview.canGoBack())
                    mywebview.goback();
                else
                    finish();
                break;
            case R.id.img_back:
                // This view opens the inline comment input popup. A comflag of "0" means the
                // article takes no comments.
                if (ndb == null) return;
                if ("0".equals(ndb.getComflag())) {
                    TUtils.toast("此新闻暂不支持评论");
                } else {
                    if (spu.getUser() == null) {
                        PageCtrl.start2LoginActivity(activity);
                    } else {
                        popCommentActivity();
                    }
                }
                break;
            case R.id.ll_newdetail_comments:
                // Opens the full comment screen for the article, under the same comflag and login
                // rules as the inline input.
                if (ndb == null) return;
                if ("0".equals(ndb.getComflag())) {
                    TUtils.toast("此新闻暂不支持评论");
                } else {
                    if (spu.getUser() == null) {
                        PageCtrl.start2LoginActivity(activity);
                    } else {
                        PageCtrl.startCommActivity(activity, nb.getNid());
                    }
                }
                break;
            case R.id.ll_newdetail_collect:
                // The server toggles the favorite, and addCollection sets the icon and count from
                // its reply.
                if (ndb == null) return;
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    addCollection();
                }
                break;
            case R.id.ll_newdetail_praise:
                if (ndb == null) return;
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    praiseContent();

                }
                break;
            case R.id.ll_newdetail_share:
                if (ndb == null) return;
                // The share image falls back from share_img to the first article image and then to
                // the app's string resource. For a logged-in user the uid is added to the share
                // link, e.g. shareUrl + "/uid/42". The dialog also receives a bean carrying nid,
                // type and tid.
                String imgurl = null;
                if (!TextUtils.isEmpty(ndb.getShare_img())) {
                    imgurl = ndb.getShare_img();
                } else if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                    imgurl = ndb.getImgs().get(0);
                }
                if (StringUtils.isEmpty(imgurl)) {
                    imgurl = getResources().getString(R.string.shared_img);
                }
                String weburl = "";
                if (spu.getUser() != null) {
                    weburl = ndb.getShareUrl() + "/uid/" + spu.getUser().getUid();
                } else {
                    weburl = ndb.getShareUrl();
                }
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getOutline(), weburl, imgurl, 1);
                NewsBean bean = new NewsBean();
                bean.setNid(ndb.getNid());
                bean.setType(ndb.getType());
                bean.setTid(ndb.getTid());
                dialog.setBean(bean);
                dialog.show();
                break;

            case R.id.ll_newsdetail_textfont:
                // The new size is applied in onEventMainThread when a FontSizeEvent arrives;
                // cancelling only logs.
                ChangeTextFontSizeDialog changeSizeDialog = new ChangeTextFontSizeDialog(this,1) {
                    @Override
                    public void canceled() {
                        LogUtils.e("textfont dialog canceled");
                    }
                };
                changeSizeDialog.show();
                break;

            case R.id.tv_double_id:

                // Each choice saves an engine speed string (0.8X is "40", 1.5X is "75") and
                // restarts narration from the beginning. The speed only takes effect in setParam,
                // which only firstPlay calls.
                new AlertDialog.Builder(activity).setTitle("语速设置").setItems(items_double, (dialogInterface, which) -> {
                    switch (which) {
                        case 0:
                            tvDoubleId.setText("0.8X");
                            spu.setSpeed("40");
                            firstPlay();
                            break;
                        case 1:
                            tvDoubleId.setText("1.0X");
                            spu.setSpeed("50");
                            firstPlay();
                            break;

                        case 2:
                            tvDoubleId.setText("1.5X");
                            spu.setSpeed("75");
                            firstPlay();
                            break;

                        case 3:
                            tvDoubleId.setText("2.0X");
                            spu.setSpeed("100");
                            firstPlay();
                            break;
                    }
                }).setNegativeButton("取消", (dialogInterface, which) -> {

                }).setCancelable(true).show();
                break;

            case R.id.tv_time_id:
                // Options 0 to 2 start a countdown of 5, 15 or 30 minutes. Option 3 cancels a
                // running countdown, and returns early if none was ever started.
                new AlertDialog.Builder(activity).setTitle("选择关闭时间").setItems(items_time, (dialogInterface, which) -> {
                    switch (which) {
                        case 0:
                            tvTimeId.setText("5'");
                            startTime();
                            // Setting t after startTime still works here, because the first tick
                            // reaches the handler only after this callback returns on the main
                            // thread.
                            t = 5;
                            break;
                        case 1:
                            tvTimeId.setText("15'");
                            t = 15;
                            startTime();
                            break;

                        case 2:
                            tvTimeId.setText("30'");
                            t = 30;
                            startTime();
                            break;

                        case 3:
                            tvTimeId.setText("定时");
                            if (timer == null) {
                                return;
                            }
                            // Cancelling leaves t at its current value; the next countdown choice
                            // overwrites it.
                            timer.cancel();

                            break;
                    }
                }).setNegativeButton("取消", (dialogInterface, which) -> {

                }).setCancelable(true).show();


                LogUtils.i("5秒倒计时");
                break;
        }
    }

    private void popCommentActivity() {
        // Creates the input popup once and reuses it on later taps. A submitted comment goes to
        // sendComment, and the popup is shown at the bottom of root_ll.
        if (ndb == null) return;
        if (inputPop == null) {
            inputPop = new InputPop(activity, comment -> sendComment(comment));
        }
        inputPop.setFocusable(true);
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);

    }

    private void sendComment(String comment) {
        // Needs a logged-in user, because uid is read without a null check; onViewClicked only
        // opens the popup after its login check. On code "200" the comment count is refreshed with
        // the same 99+ cap. Other codes show the server's message.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("content", comment);
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast(entity.message);
                        if (Integer.parseInt(entity.data.getComcount()) > 99)
                            commentNumberTx.setText("99+");
                        else
                            commentNumberTx.setText(entity.data.getComcount());
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> TUtils.toast("评论失败"));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while the page is not about:blank: it steps back in the page
        // history or finishes, and returns false. Before the details load, mywebview is null, so
        // the call throws and the catch falls through to the default back handling. The default
        // also applies after finish has loaded about:blank.
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && !mywebview.getWebviewUrl().equals("about:blank")) {
                if (mywebview.canGoBack()) {
                    mywebview.goback();
                } else {
                    finish();
                }
                return false;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 收藏
     */
    private void addCollection() {
        // Toggles the favorite. A reply status of "1" means the article is now a favorite and the
        // icon is lit; any other status means it was removed. Either way the server's favcount is
        // shown. The filter lets every reply through, so non-200 codes still reach the toast.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(statusBeanEntity -> {
                    LogUtils.i("200-->" + statusBeanEntity.code);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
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
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
    }

    /*对资讯点赞*/
    private void praiseContent() {
        // Likes the article. On "200" it lights the icon, shows the new count and posts a
        // PraiseEvent with the nid and count over EventBus so that subscribers elsewhere can
        // update.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());

        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusBeanEntity -> {
                    LogUtils.i("praise-->" + statusBeanEntity.message);
                    if ("200".equals(statusBeanEntity.code)) {
                        imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        praiseNumberTx.setText(statusBeanEntity.data.getPraisecount());
                        PraiseEvent event = new PraiseEvent();
                        event.setNid(nb.getNid());
                        event.setPraisecount(statusBeanEntity.data.getPraisecount());
                        EventBus.getDefault().post(event);
                    } else {
                        TUtils.toast(statusBeanEntity.message);
                    }

                }, throwable -> {
                    LogUtils.i("praise-->" + throwable);
                });

    }


    /**
     * Posted to the handler when a share completes; 112 is posted on error and 114 on cancel.
     */
    private static final int SHOW_TOAST_SUCCESS = 113;

    /*获取相关新闻列表*/
    private void getRelateNews(String nid) {
        // Loads related news for the nid. The filter lets every reply through, so the code is
        // checked in subscribe. Only a non-empty list is shown, and a network error marks the
        // adapter's load-more as failed.
        LogUtils.i("init", "getRelateNewslist");
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", nid);
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService_Java().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(contentsBeanEntity -> {
                    if ("200".equals(contentsBeanEntity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        if (entity.data != null && entity.data.getList() != null && entity.data.getList().size() > 0) {
                            setListData(entity.data.getList());
                        }
                    } else {
                        LogUtils.e(entity.message);
                    }
                }, throwable -> {
                    LogUtils.i("异常-->" + throwable.toString());
                    adapter.loadMoreFail();
                });
    }

    public void setListData(List<NewsBean> list) {
        //----------------相关资讯
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on a row's newsItem_root open that story. This local nb is the tapped row, not
        // the article on this screen.
        NewsBean nb = (NewsBean) adapter.getItem(position);
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, nb, "", "newsitem");
        }
    }


    @Override
    public void finish() {
        // Stops speech and loads about:blank before closing, so the page is unloaded and onKeyDown
        // no longer takes over Back.
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        try {
            if (mywebview != null && mywebview.getWebview() != null)
                mywebview.getWebview().loadUrl("about:blank");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }


    private void resetTimer() {
        // Ends the countdown: it cancels the timer, restores the label, stops speech and hides the
        // narration bar. It does nothing if no countdown was ever started.
        if (timer == null) {
            return;
        }
        timer.cancel();
        tvTimeId.setText("定时");
        mTts.stopSpeaking();
        ll_bottom_id.setVisibility(View.GONE);

    }

    public void playMusic() {

        // Speaks ndb's content with the current engine parameters and shows the title and the
        // animated play icon; mTtsListener reports pause and completion. ndb must be non-null.
        LogUtils.i("cotent-->" + ndb.getContent());
        String content = ndb.getContent();

        // 无内容可朗读时直接返回
        if (StringUtils.isEmpty(content)) {
            return;
        }

        LogUtils.i("title-->" + ndb.getTitle());
        tvTitleId.setText(ndb.getTitle());
        mTts.startSpeaking(content, mTtsListener);
        Glide.with(activity)
                .asGif()
                .load(R.drawable.bof_gif)
                .into(img_play_id);

    }

    public void firstPlay() {
        // Starts narration from the beginning: it shows the bar, marks narration as playing and no
        // longer first, applies the parameters and then speaks. setParam must run before playMusic
        // so that the chosen speed applies.
        LogUtils.i("play-->2");
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        isFirst = false;
        setParam();
        playMusic();
    }

    private void startTime() {
        // Replaces any running countdown with a new Timer that ticks at once and then every
        // minute, with each tick posting 333. The caller sets t.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        //计时器任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);//向Handler发送消息
            }
        };
        //每分钟执行一次计时器任务（t 以分钟计）
        timer.schedule(task, 0, 60 * 1000);
    }

    /**
     * True while narration should be audible; each toggle flips it together with the play icon.
     */
    private boolean isPlay = false;
    /**
     * Labels for the speed dialog; indices 0 to 3 map to "40", "50", "75" and "100" in
     * onViewClicked.
     */
    private String[] items_double = {"0.8X", "1X", "1.5X", "2X"};
    /**
     * Labels for the countdown dialog; indices 0 to 2 set t to 5, 15 and 30, and index 3 cancels.
     */
    private String[] items_time = {"5分钟后", "15分钟后", "30分钟后", "不开启定时"};
    private SpeechSynthesizer mTts;
    /**
     * True until narration starts. Close and completion set it back, so the next play starts again
     * from the top.
     */
    private boolean isFirst = true;

    private void setParam() {
        // 清空参数
        if (mTts != null) {
            // Clears earlier parameters, or creates the synthesizer if it is null. It then sets
            // the cloud engine, voice, stored speed, fixed pitch and volume, the audio focus
            // request and a wav copy of the output on external storage.
            mTts.setParameter(SpeechConstant.PARAMS, null);
        } else {
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        }
        // 根据合成引擎设置相应参数
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置在线合成发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        //设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, spu.getSpeed());
        //设置合成音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        //设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "50");
        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");

        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        // 设置音频保存格式和保存路径
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * The countdown timer. It is null until the first countdown is chosen, and startTime replaces
     * a cancelled Timer with a new one instead of reusing it.
     */
    private Timer timer;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;

    public void playMMusic() {
        // The same pause and resume toggle as playMM.
        if (isPlay) {
            img_play_id.setImageResource(R.drawable.start);
            mTts.pauseSpeaking();
            isPlay = false;
        } else {
            Glide.with(activity)
                    .asGif()
                    .load(R.drawable.bof_gif)
                    .into(img_play_id);
            mTts.resumeSpeaking();
            isPlay = true;
        }
    }

    @Override
    public void playMM() {
        // Called by MyWebView through PlayListener. It switches between pause and resume and
        // updates the icon; resume depends on speaking having been started before.
        if (isPlay) {
            img_play_id.setImageResource(R.drawable.start);
            mTts.pauseSpeaking();
            isPlay = false;
        } else {
            Glide.with(activity)
                    .asGif()
                    .load(R.drawable.bof_gif)
                    .into(img_play_id);
            mTts.resumeSpeaking();
            isPlay = true;
        }
    }

    //播放音乐回调
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "onSpeakBegin:开始播放 ", null);
        }

        @Override
        public void onSpeakPaused() {
            // A pause also runs the page's playend() script, so both pause paths reach the page.
            mywebview.getWebview().loadUrl("javascript:playend()");
            Log.e(TAG, "onSpeakBegin:暂停播放 ", null);
        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "onSpeakBegin:继续播放 ", null);
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // A completion without error resets the screen as the close button does, so the next
            // play starts over through firstPlay.
            if (speechError == null) {
                mywebview.getWebview().loadUrl("javascript:playend()");
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                isPlay = false;
                isFirst = true;


            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public void showShare(String shareName) {
        // Shares directly to one platform, named by the handler's 800 to 803 codes. For rtype "4"
        // the link is the page's current URL; otherwise it is the share URL, with /uid/ and the
        // user's id added when logged in. The image is the first article image or the app's string
        // resource, with a fixed logo URL if it is still empty.
        String imgurl = null;
        if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
            imgurl = ndb.getImgs().get(0);
        }
        if (StringUtils.isEmpty(imgurl)) {
            imgurl = getResources().getString(R.string.shared_img);
        }

        String weburl = "";
        if (ndb.getRtype().equals("4")) {
            weburl = mywebview.getWebviewUrl();
        } else {
            if (spu.getUser() != null) {
                weburl = ndb.getShareUrl() + "/uid/" + spu.getUser().getUid();
            } else {
                weburl = ndb.getShareUrl();
            }
        }
        OnekeyShare oks = new OnekeyShare();
        if (!StringUtils.isEmpty(imgurl))
            oks.setImageUrl(imgurl);
        else
            oks.setImageUrl("https://api.newsportal.example/files/app/download/logo/logo.png");
        LogUtils.i("link-->" + weburl);
        LogUtils.i("img-->" + imgurl);
        LogUtils.i("title-->" + ndb.getTitle());
        oks.setTitleUrl(weburl);
        oks.setText(getString(R.string.app_name));
        oks.setTitle(ndb.getTitle());
        oks.setUrl(weburl);
        if (imgurl != null)
            oks.setImageUrl(imgurl);
        else
            oks.setImageUrl("https://api.newsportal.example/files/app/download/logo/logo.png");
        oks.setPlatform(shareName);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(112);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(SHOW_TOAST_SUCCESS);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(114);
            }
        });


        oks.disableSSOWhenAuthorize();
        oks.show(activity);
        // The share is counted as soon as the share UI opens, whatever the outcome reported to the
        // callback.
        addShare();

    }

    /*分享加1*/
    private void addShare() {
        // Adds one to the article's share count, with uid when logged in. The filter drops non-200
        // replies, and the result is only logged.
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", ndb.getNid());
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService().newsAddShare(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(c -> {
                    LogUtils.i("200-->" + c.code);
                    if ("200".equals(c.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.e("分享统计+1");
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FontSizeEvent contentEvent) {
        // Saves the size through spu and applies it to the current page. It then runs the page
        // script imagelistner.resize with the body's new height; mywebview must already exist.
        LogUtils.e("fontsize changed:" + contentEvent.getFontSize());
        spu.setNewsDetailTextSize(contentEvent.getFontSize());
        mywebview.setWebViewTextSize(contentEvent.getFontSize());
        mywebview.getWebview().loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
    }

    @Override
    public void onStop() {
        // Releases any NiceVideoPlayer when the screen stops, as onPause also does, so a video
        // does not keep playing once the screen leaves the foreground.
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * The read-time and countdown timers stop with the screen. The catch keeps a failed cancel from skipping
     * super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        try{
            if (timer != null) {
                timer.cancel();
            }
            timerTask.cancel();
            timerscore.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
