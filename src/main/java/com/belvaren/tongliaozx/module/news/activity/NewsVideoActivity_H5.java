/*
 * Shows a video news item and its related news, and handles the bottom bar actions for comment,
 * praise, share and collection. initData reads the "rvalue", "nid" and "tid" extras and requests
 * the video detail. On success, setData fills the shared ndb, adds the video head view, sets the
 * counts and icons, and then loads related news as a second header plus list rows. The handler is
 * handed to the head view, and its messages 800–803 choose a share platform for showShare. The
 * video player is released in both onPause and onStop.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.model.base.StatusBean;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.ComResultBean;
import com.belvaren.tongliaozx.model.news.CommentBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.model.news.NewsRelateBean;
import com.belvaren.tongliaozx.model.news.PraiseNumBean;
import com.belvaren.tongliaozx.model.usercenter.LevelBean;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.dialog.ReplyDialog;
import com.belvaren.tongliaozx.module.news.view.VideoHeadView_H5;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.ActionbarUtils;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The bound views come from R.layout.activity_video_detail, and the related-news rows are
 * child-click targets.
 */
public class NewsVideoActivity_H5 extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.top_view)
    AppBarLayout top_view;
    @BindView(R.id.ll_back)
    LinearLayout imgBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    /**
     * Bound under another name, but it shares a click case with ll_newdetail_comments, so tapping
     * either one opens the comment list.
     */
    @BindView(R.id.saysomething)
    LinearLayout newsDetailLlBottom1;


    @BindView(R.id.tv_commentNumber)
    TextView commentNumberTx;
    @BindView(R.id.tv_praiseNumber)
    TextView praiseNumberTx;
    @BindView(R.id.tv_shareNumber)
    TextView shareNumberTx;
    /**
     * Shows the collected state: lit when the detail's isfavorite is "1" or when a collection
     * response returns status "1".
     */
    @BindView(R.id.img_video_collect)
    ImageView imgCollection;//收藏
    @BindView(R.id.img_comment)
    ImageView imgComment;//评论
    @BindView(R.id.img_praise)
    ImageView imgPraise;//赞

    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;

    /**
     * Read from the "rvalue" extra. It is sent as "vid" for the detail, as "nid" for visits and
     * praise, as "typeid" for collection, and to the comment list.
     */
    private String rvaue;//传过来的视频vid
    private VideoItemBean videoItemBean;

    /**
     * Read from the "nid" and "tid" extras. nid is used for comments, related news, ndb and the
     * PraiseEvent, and tid is passed only to the head view.
     */
    private String nid, tid;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Created in setData each time a detail response arrives, and its view is added as the
     * adapter's first header.
     */
    private VideoHeadView_H5 headView;

    /**
     * Created empty in initData, then given nid, newsurl, title and share url in setData.
     * showShare and addShare read it, and the share button reads its nid, type and tid.
     */
    private NewsDetailBean ndb;

    /**
     * Receives the platform codes posted by the head view. The checks are independent ifs, and
     * each code matches at most one of them, so one message starts at most one share.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (800 == msg.what) {
                //微信朋友圈
                showShare(WechatMoments.NAME);
            }
            if (801 == msg.what) {
                //微信好友
                showShare(Wechat.NAME);
            }
            if (802 == msg.what) {
                //新浪微博
                showShare(SinaWeibo.NAME);
            }
            if (803 == msg.what) {
                //qq
                showShare(QQ.NAME);
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        // Asks Meizu and MIUI status bars for dark icons, as the toolbar is hidden and the screen
        // is light.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // Starts with no data and no header. Headers and rows are added later, in response order,
        // by setData and setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(NewsVideoActivity_H5.this);
        rvNewsId.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // ndb must exist before any response arrives, because setData and showShare write to it
        // and read from it.
        ndb = new NewsDetailBean();
        LogUtils.e("--" + spu.getWifiStatus());
        LogUtils.e("--" + spu.getWifi());
        LogUtils.e("--" + spu.getIsNeedNotity());
        Intent intent = getIntent();
        // The extras may be absent. A missing one is put into the request maps as null.
        rvaue = intent.getStringExtra("rvalue");
        nid = intent.getStringExtra("nid");
        tid = intent.getStringExtra("tid");
        LogUtils.e("rvalue--" + rvaue + "--nid--" + nid + "--tid--" + tid);
        // The detail request is the only call here; related news and the visit count follow once
        // it succeeds.
        getDetialVideo();
    }

    private void getDetialVideo() {
        //获取视频详情信息
        Map<String, String> mapItems = new HashMap<>();
        // Sent params: vid from rvalue, the device UUID, the uid only when a user is logged in,
        // and the site id.
        mapItems.put("vid", rvaue);
        mapItems.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null) {
            mapItems.put("uid", spu.getUser().getUid());
        }
        mapItems.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().getvideoinfo(ParamUtils.getRequestParam(mapItems))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity<VideoItemBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<VideoItemBean> videoItemBeanBaseEntity) {
                        LogUtils.i("200-->" + videoItemBeanBaseEntity.code);
                        // Only responses whose code is "200" pass this filter and reach the
                        // subscriber on the main thread.
                        return "200".equals(videoItemBeanBaseEntity.code);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<VideoItemBean>>() {
                    @Override
                    public void call(BaseEntity<VideoItemBean> videoItemBeanBaseEntity) {
                        if ("200".equals(videoItemBeanBaseEntity.code)) {
                            videoItemBean = videoItemBeanBaseEntity.data;
                        } else {
                            TUtils.toast(videoItemBeanBaseEntity.message);
                        }
                        // setData runs before addVisits, so the visit is counted only after a
                        // detail has arrived. A network error only logs, and neither of them runs.
                        setData(videoItemBean);
                        addVisits();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable----" + throwable);
                    }
                });
    }

    /**
     * Expects a non-null detail. It copies share fields into ndb, builds the head view, sets the
     * bottom counts and icons, and then calls getRelateNews, so the related header comes after
     * this one.
     */
    private void setData(VideoItemBean videoItemBean) {
        ndb.setNid(nid);
        ndb.setNewsurl(videoItemBean.getNewsurl());
        ndb.setTitle(videoItemBean.getTitle());
        ndb.setShareUrl(videoItemBean.getShareurl());
        //评论、收藏、赞
        headView = VideoHeadView_H5.instance(activity, videoItemBean, tid, spu.getIsNeedNotity(), handler);
        adapter.addHeaderView(headView.getView());
        commentNumberTx.setText(videoItemBean.getComcount());
        praiseNumberTx.setText(videoItemBean.getPraisecount());

        // The server sends "1" for collected. Any other value, null included, shows the white
        // icon.
        if ("1".equals(videoItemBean.getIsfavorite())) {
            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
        } else {
            imgCollection.setImageResource(R.drawable.collection_white);
        }
        if ("1".equals(videoItemBean.getIspraise())) {
            //红色
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
        } else {
            imgPraise.setImageResource(R.drawable.tabbar_like);
        }

        // Called last so that the related-news header sits below the video head view.
        getRelateNews();

    }

    /**
     * Posts one visit (num "1") for this item, with the uid only when logged in. The result is
     * only logged.
     */
    public void addVisits() {
        Map<String, String> mapItems = new HashMap<>();
        // The visit is keyed by the rvalue extra, not the nid extra.
        mapItems.put("nid", rvaue);
        mapItems.put("siteid", InterfaceJsonfile.SITEID);
        mapItems.put("num", "1");
        if (spu.getUser() != null) {
            mapItems.put("uid", spu.getUser().getUid());
        }
        mapItems.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(mapItems))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<EmptyEntity>() {
                               @Override
                               public void call(EmptyEntity entity) {
                                   LogUtils.i("emptyEntityList----" + entity.code);
                               }
                           }


                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable" + throwable.toString());
                            }
                        }
                );

    }




    /**
     * Requires a logged-in user, because spu.getUser() is dereferenced without a check. It is
     * reached only after a successful comment or collection request, and both of those also send
     * the user's uid. The level is stored as "Lv" plus the number, so level 3 becomes "Lv3". It
     * then broadcasts "com.belvaren.cms.user" for receivers registered on that action.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> mapItems = new HashMap<>();
        mapItems.put("uid", uid);
        mapItems.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(mapItems))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) //指定 subscribe() 发生在 IO 线程
                .filter(new Func1<BaseEntity<LevelBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<LevelBean> myFavEntityBaseEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<LevelBean>>() {
                               @Override
                               public void call(BaseEntity<LevelBean> entity) {
                                   LogUtils.e("code--" + entity.code);
                                   if ("200".equals(entity.code)) {
                                       spu.getUser().setUlevel("Lv" + entity.data.getUserinfo().getLevel());
                                       Intent intent = new Intent();
                                       intent.setAction(WodeFragment.ACTION_USER);
                                       activity.sendBroadcast(intent);
                                   } else {
                                       TUtils.toast(entity.message);
                                   }
                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                            }
                        }
                );
    }


    /**
     * Returns early until the detail has loaded. When replying to an existing comment, its cid
     * goes to sendComment; otherwise null is passed.
     */
    private void popCommentActivity(final CommentBean commentBean) {
        if (videoItemBean == null) return;
        new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String content) {
                if (commentBean != null) {
                    sendComment(content, commentBean.getCid());
                } else {
                    sendComment(content, null);
                }
            }
        }).show();
    }

    /**
     * Reads the uid without a null check, so a user must be logged in. It posts nid, uid and
     * content; on success the count comes from the response and the level is refreshed.
     */
    private void sendComment(String content, String cid) {
        Map<String, String> mapItems = new HashMap<>();
        mapItems.put("nid", nid);
        mapItems.put("uid", spu.getUser().getUid());
        mapItems.put("content", content);
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(mapItems))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity<ComResultBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<ComResultBean> comEntityBaseEntity) {
                        LogUtils.i("200-->" + comEntityBaseEntity.code);
                        // Responses with a code other than "200" are dropped here and produce no
                        // toast. A network error shows the failure toast.
                        if ("200".equals(comEntityBaseEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<ComResultBean>>() {
            @Override
            public void call(BaseEntity<ComResultBean> entity) {
                if ("200".equals(entity.code)) {
                    TUtils.toast("评论成功");
                    // The displayed count is replaced with the server's total, not incremented
                    // locally.
                    commentNumberTx.setText(entity.data.getComcount());
                    //加等级分、经验
                    initlevel();
                } else {
                    TUtils.toast(entity.message);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("评论失败");
            }
        });
    }


    /**
     * Needs a logged-in user, which onViewClicked checks first. The same request is used whether
     * the item is collected or not, and the returned status decides the icon.
     */
    private void addCollection() {
        Map<String, String> mapItems = new HashMap<>();
        // Type "3" goes with the rvalue id, as in the praise request.
        mapItems.put("typeid", rvaue);
        mapItems.put("uid", spu.getUser().getUid());
        mapItems.put("type", "3");
        mapItems.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsAloneAddCollection(ParamUtils.getRequestParam(mapItems))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity<StatusBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<StatusBean> statusBeanBaseEntity) {
                        LogUtils.i("200-->" + statusBeanBaseEntity.code);
                        return "200".equals(statusBeanBaseEntity.code);


                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<StatusBean>>() {
            @Override
            public void call(BaseEntity<StatusBean> entity) {
                if ("200".equals(entity.code)) {
                    // Status "1" means the item is now collected: it shows a success toast,
                    // refreshes the level and lights the icon. Any other status is shown as a
                    // cancelled collection.
                    if ("1".equals(entity.data.getStatus())) {
                        TUtils.toast("收藏成功");
                        initlevel();
                        imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                    } else {
                        // The uncollected icon here is tabbar_collect, while setData uses
                        // collection_white.
                        imgCollection.setImageResource(R.drawable.tabbar_collect);
                        TUtils.toast("收藏取消");
                    }

                } else {
                    TUtils.toast(entity.message);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    /**
     * Loads related items for the nid extra through the Java service. Network errors tell the
     * adapter that loading failed.
     */
    private void getRelateNews() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> mapItems = new HashMap<>();
        mapItems.put("nid", nid);
        mapItems.put("siteId", InterfaceJsonfile.SITEID);
        mapItems.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService_Java().newsRelageList(ParamUtils.getRequestParam(mapItems))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity<NewsRelateBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<NewsRelateBean> bean) {
                        if ("200".equals(bean.code) && bean.data != null) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<BaseEntity<NewsRelateBean>>() {
                               @Override
                               public void call(BaseEntity<NewsRelateBean> bean) {
                                   if ("200".equals(bean.code)) {
                                       // Only a "200" code fills the list. Any other code shows
                                       // the server message instead.
                                       setListData(bean.data.getList());
                                   } else {
                                       TUtils.toast(bean.message);
                                   }

                               }


                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                                adapter.loadMoreFail();
                            }
                        }
                );
    }

    /**
     * Each call inflates and adds another view_relate header, then appends the rows, so calling it
     * twice gives two headers and duplicate rows.
     */
    public void setListData(List<NewsBean> list) {
        final View relateHeader = getLayoutInflater().inflate(R.layout.view_relate, null);
        adapter.addHeaderView(relateHeader);
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        // Marks the adapter's load-more state as complete.
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());

    }

    /**
     * Runs super.onCreate first, then binds the views and hides the title, toolbar and app bar so
     * the head view takes the top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's pixel format is set to translucent.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);

        title_toolbar.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setToolBarVisiable(false);
        top_view.setVisibility(View.GONE);

    }


    /**
     * Releasing here as well as in onStop means playback stops as soon as the screen loses focus.
     */
    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

    }


    /**
     * Only taps on a row's newsItem_root open an item; other child ids are ignored. The row's
     * NewsBean is passed on with the "newsitem" tag.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean nb = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, nb, "", "newsitem");
                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Comment, share and collection send a logged-out user to login. Praise has no login check.
     */
    @OnClick({R.id.ll_back_2, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_share, R.id.video_collect_ll, R.id.saysomething})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_2:
                finish();
                break;

            case R.id.saysomething:
            // Both the saysomething bar and the comments button open the comment list for rvalue.
            case R.id.ll_newdetail_comments:
                //跳转评论列表
                if (spu.getUser() != null) {
                    PageCtrl.startCommActivity(activity, rvaue);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }

                break;

            // Praise runs for guests too; praiseContent adds the uid only when one is present.
            case R.id.ll_newdetail_praise:
                //点赞
                praiseContent();
                break;

            case R.id.ll_newdetail_share:
                // 分享
                if (spu.getUser() != null) {
                    // Does nothing until the video detail has loaded. The
                    // link appends "/uid/" and the user's uid to the share url.
                    if (videoItemBean == null) break;
                    String imgUrl = null;
                    if (videoItemBean.getMainpic() != null) {
                        imgUrl = videoItemBean.getMainpic();
                    }
                    String shareUrl = videoItemBean.getShareurl() + "/uid/" + spu.getUser().getUid();
                    ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, videoItemBean.getTitle(),
                            shareUrl, imgUrl, 1);
                    NewsBean mNews = new NewsBean();
                    mNews.setNid(ndb.getNid());
                    mNews.setType(ndb.getType());
                    mNews.setTid(ndb.getTid());
                    shareDialog.setBean(mNews);
                    shareDialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            // Collection needs a login; otherwise the user is sent to the login screen.
            case R.id.video_collect_ll:
                // 收藏
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    /**
     * Sends praise for rvalue with type "3", the device UUID and an optional uid. There is no
     * filter, so the subscriber itself checks for "200".
     */
    private void praiseContent() {
        Map<String, String> httpParam = new HashMap<>();
        if (spu.getUser() != null) {
            httpParam.put("uid", spu.getUser().getUid());
        }
        httpParam.put("device", DeviceUtils.getMyUUID(activity));
        httpParam.put("nid", rvaue);
        httpParam.put("type", "3");
        httpParam.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().praiseAlone(ParamUtils.getRequestParam(httpParam))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<PraiseNumBean>>() {
                    @Override
                    public void call(BaseEntity<PraiseNumBean> entity) {
                        LogUtils.i("praise-->" + entity.message);
                        if ("200".equals(entity.code)) {
                            // Success only lights the icon and never reverts it, so a repeated
                            // praise also shows the lit icon.
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);

                            praiseNumberTx.setText(entity.data.getPraisecount());

                            //发起更新列表前面的点赞数量
                            PraiseEvent praiseEvent = new PraiseEvent();
                            // The event carries the nid extra, while the request sent rvalue.
                            // Listeners keyed by nid update their praise count from it.
                            praiseEvent.setNid(nid);
                            praiseEvent.setPraisecount(entity.data.getPraisecount());
                            EventBus.getDefault().post(praiseEvent);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }


    // 分享到指定平台
    public void showShare(String platform) {
        // Picks the first image in ndb if there is one, then the shared_img string resource, and
        // then a fixed logo URL. The share link gains "/uid/" plus the uid when a user is logged
        // in.
        String img = null;
        if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
            img = ndb.getImgs().get(0);
        }
        // An empty first image also falls through to the string resource. For example, a list
        // holding "" still ends up with shared_img.
        if (StringUtils.isEmpty(img)) {
            img = getResources().getString(R.string.shared_img);
        }
        String link = null;
        if (spu.getUser() != null) {
            // A logged-in uid "42" turns share url U into "U/uid/42"; a guest shares U unchanged.
            link = ndb.getShareUrl() + "/uid/" + spu.getUser().getUid();
        } else {
            link = ndb.getShareUrl();
        }
        OnekeyShare oks = new OnekeyShare();
        // 分享网络图片
        if (!StringUtils.isEmpty(img)) {
            oks.setImageUrl(img);
        } else {
            oks.setImageUrl("https://api.newsapp.example/files/app/download/logo/logo.png");
        }
        LogUtils.i("link-->" + link);
        LogUtils.i("img-->" + img);
        LogUtils.i("title-->" + ndb.getTitle());
        // 标题链接
        oks.setTitleUrl(link);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(getString(R.string.app_name));
        oks.setTitle(ndb.getTitle());
        // url在微信、微博，开心网和人人网的stable使用，否则可以不提供
        oks.setUrl(link);
        // The image URL is set a second time here. Only a null img gives the logo; an empty string
        // stays as it is.
        if (img != null) {
            oks.setImageUrl(img);
        } else {
            oks.setImageUrl("https://api.newsapp.example/files/app/download/logo/logo.png");
        }
        oks.setPlatform(platform);
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Share results go to the handler as 112, 113 and 114. handleMessage acts only on
                // 800–803, so none of these starts a share.
                handler.sendEmptyMessage(112);
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                handler.sendEmptyMessage(113);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.sendEmptyMessage(114);
            }
        });
        // Turns off single sign-on for platform authorization in this share.
        oks.disableSSOWhenAuthorize();
        // 启动分享
        oks.show(activity);
        // The share count is posted as soon as the share UI opens, whatever the platform callback
        // later reports.
        addShare();
    }

    /**
     * Adds one share (num "1") for ndb's nid, with the uid only when logged in. The result is only
     * logged.
     */
    private void addShare() {
        Map<String, String> httpParam = new HashMap<>();
        httpParam.put("nid", ndb.getNid());
        httpParam.put("num", "1");
        if (spu.getUser() != null) {
            httpParam.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsAddShare(ParamUtils.getRequestParam(httpParam))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        // Only "200" responses pass, so the subscriber logs only successful
                        // counts; errors log the throwable's message.
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity entity) {
                if ("200".equals(entity.code)) {
                    LogUtils.e("分享统计+1");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released again here in case onPause did not stop playback before the activity left the
        // screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
