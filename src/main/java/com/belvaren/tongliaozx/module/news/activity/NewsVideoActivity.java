/*
 * Shows a video's details. initData reads the rvalue, nid and tid extras and requests the video
 * info. A "200" reply fills videoItemBean, adds the video header, sets the bottom-bar counts and
 * icons, requests related news and records a visit; related news then adds a second header and the
 * list items. Share, collection and comments need a signed-in user and otherwise open login, and a
 * successful comment or a new collection refreshes the user's level. rvaue is the id sent in most
 * requests, while nid goes into comments, ndb and the praise event. Playback is released on pause
 * and stop, and the header video is stopped on finish.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.base.StatusBean;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.ComResultBean;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.CommentBean;
import com.belvaren.tongliaozx.model.news.IsCollectionEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.model.news.NewsRelateBean;
import com.belvaren.tongliaozx.model.news.NewsRelateEntity;
import com.belvaren.tongliaozx.model.news.PraiseNumBean;
import com.belvaren.tongliaozx.model.news.PraiseNumEntity;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.model.usercenter.LevelBean;
import com.belvaren.tongliaozx.model.usercenter.LevelEntity;
import com.belvaren.tongliaozx.model.video.VideoDetialEntity;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.dialog.ReplyDialog;
import com.belvaren.tongliaozx.module.news.view.VideoHeadView;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayState;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.ActionbarUtils;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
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
 * 视频详情页
 */
public class NewsVideoActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private NewsItemListViewAdapterNew adapter;
    /**
     * Holds the "rvalue" extra. It is sent as the video id and as the nid, typeid or related-news
     * key in the visit, collection, related-news, praise and comments-screen calls.
     */
    private String rvaue;
    private String nid;
    /**
     * tid is only handed to VideoHeadView.
     */
    private String tid;
    /**
     * Stays null until a "200" video reply arrives; share and popCommentActivity return early
     * while it is null.
     */
    private VideoItemBean videoItemBean;
    private VideoHeadView headView;
    /**
     * Filled in setData with nid and the video's news URL and title.
     */
    private NewsDetailBean ndb;

    LinearLayout imgBack;
    RecyclerView rvNewsId;

    ImageView imgShare;
    ImageView imgCollection;
    ImageView imgPraise;
    ImageView imgComment;
    LinearLayout newsDetailLlBottom1;
    TextView collectionNumberTx;
    TextView praiseNumberTx;
    TextView shareNumberTx;
    TextView commentNumberTx;
    LinearLayout llNewdetailPraise;
    LinearLayout llNewdetailShare;
    LinearLayout llNewdetailCollection;
    LinearLayout llNewdetailComments;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // Starts with no items; the video header, the related header and the related list are
        // added later, in that order.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
        // These two bottom-bar entries are made visible here, and onViewClicked handles their
        // clicks.
        llNewdetailCollection.setVisibility(View.VISIBLE);
        llNewdetailShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        ndb = new NewsDetailBean();
        LogUtils.e("--" + spu.getWifiStatus());
        LogUtils.e("--" + spu.getWifi());
        LogUtils.e("--" + spu.getIsNeedNotity());
        Intent intent = getIntent();
        // A missing extra leaves its field null.
        rvaue = intent.getStringExtra("rvalue");
        nid = intent.getStringExtra("nid");
        tid = intent.getStringExtra("tid");
        LogUtils.e("rvalue--" + rvaue + "--nid--" + nid + "--tid--" + tid);
        getDetialVideo();
    }

    private void getDetialVideo() {
        // uid is added only for a signed-in user, so anonymous viewers still get the details. This
        // map is sent as it is, not through ParamUtils.getRequestParam as the other requests are.
        Map map = new HashMap();
        map.put("vid", rvaue);
        map.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().getvideoinfo(map)
                // 如果不支持背压，则使用 onBackpressureBuffer，否则会抛出 MissBackpressureException 异常
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<VideoDetialEntity, Boolean>() {
                    // Only code "200" passes, so the subscriber below, and with it setData and
                    // addVisits, runs only for a successful reply. Other replies end the chain
                    // with no callback.
                    @Override
                    public Boolean call(VideoDetialEntity videoEntity) {
                        LogUtils.i("200-->" + videoEntity.code);
                        return "200".equals(videoEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoDetialEntity>() {
                    @Override
                    public void call(VideoDetialEntity videoEntity) {
                        if ("200".equals(videoEntity.code)) {
                            videoItemBean = videoEntity.data;
                        } else {
                            TUtils.toast(videoEntity.message);
                        }
                        // The visit is counted only after the details have loaded.
                        setData(videoItemBean);
                        addVisits();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged, which leaves the screen
                        // without the video header.
                        LogUtils.e("throwable----" + throwable);
                    }
                });
    }

    /**
     * The video header is added here before getRelateNews can add the related header, so it sits
     * at the top. Counts are server strings set as they are. A flag of "1" selects the highlighted
     * icon, and any other value, null included, selects the plain one.
     */
    private void setData(VideoItemBean videoItemBean) {
        ndb.setNid(nid);
        ndb.setNewsurl(videoItemBean.getNewsurl());
        ndb.setTitle(videoItemBean.getTitle());
        headView = VideoHeadView.instance(this, videoItemBean, tid, spu.getIsNeedNotity());
        adapter.addHeaderView(headView.getView());
        commentNumberTx.setText(videoItemBean.getComcount());
        praiseNumberTx.setText(videoItemBean.getPraisecount());
        collectionNumberTx.setText(videoItemBean.getFavoritecount());
        if("1".equals(videoItemBean.getIsfavorite())){
            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
        }else{
            imgCollection.setImageResource(R.drawable.tabbar_collect);
        }
        if("1".equals(videoItemBean.getIspraise())){
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
        }else{
            imgPraise.setImageResource(R.drawable.tabbar_like);
        }
        // Started from here, not from initData, so the related section is requested only after the
        // video header exists.
        getRelateNews();
    }

    /**
     * Reports one view (num "1") of the rvaue item and sends uid only when a user is signed in.
     * Both the reply and any failure are only logged.
     */
    public void addVisits() {
        Map map = new HashMap();
        map.put("nid", rvaue);
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity entity) {
                        LogUtils.i("emptyEntityList----" + entity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable" + throwable.toString());
                    }
                });
    }

    /**
     * Needs a signed-in user, since getUser() is dereferenced without a check. It is called after
     * a successful comment and after a new collection. Every reply passes the filter, and
     * non-"200" codes show the server message.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelBeanLevelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // Caches the level with an "Lv" prefix, e.g. level 3 becomes "Lv3". It
                            // then broadcasts "com.belvaren.cms.user" so receivers of that action can
                            // pick up the change.
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction(WodeFragment.ACTION_USER);
                            activity.sendBroadcast(intent);
                        } else {
                            TUtils.toast(levelEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });

    }

    /**
     * Does nothing until the video details have loaded. The dialog's text goes to sendComment with
     * the replied comment's cid, or with null for a top-level comment.
     */
    private void popCommentActivity(CommentBean comment) {
        final CommentBean mComment = comment;
        if(videoItemBean == null) {
            return;
        }
        new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String content) {
                if (mComment != null) {
                    sendComment(content, mComment.getCid());
                } else {
                    sendComment(content, null);
                }
            }
        }).show();
    }

    /**
     * Posts content for nid on behalf of the signed-in user; getUser() must not be null here.
     */
    private void sendComment(String content, String cmtid) {
        Map map = new HashMap();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("content", content);
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    // Non-"200" replies are logged and dropped here, so they produce no toast.
                    // Only a thrown error reaches the failure toast below.
                    @Override
                    public Boolean call(ComResultEntity comResultBeanLevelEntity) {
                        LogUtils.i("200-->" + comResultBeanLevelEntity.code);
                        if ("200".equals(comResultBeanLevelEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity comResultBeanLevelEntity) {
                        if ("200".equals(comResultBeanLevelEntity.code)) {
                            TUtils.toast("评论成功");
                            // Shows the server's updated comment count, then refreshes the level.
                            commentNumberTx.setText(comResultBeanLevelEntity.data.getComcount());
                            initlevel();
                        } else {
                            TUtils.toast(comResultBeanLevelEntity.message);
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
     * Toggles the collection state of rvaue for the signed-in user, and the reply's status tells
     * which way it went; getUser() must not be null.
     */
    private void addCollection() {
        Map map = new HashMap();
        map.put("typeid", rvaue);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "3");
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsAloneAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity statusEntity) {
                        LogUtils.i("200-->" + statusEntity.code);
                        return "200".equals(statusEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity statusEntity) {
                        if ("200".equals(statusEntity.code)) {
                            // Status "1" means the item is now collected: the icon is highlighted,
                            // the new count shown and the level refreshed. Any other status means
                            // it was removed, and the plain icon and the new count are shown.
                            if ("1".equals(statusEntity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(statusEntity.data.getFavcount());
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(statusEntity.data.getFavcount());
                              TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(statusEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("收藏失败");
                    }
                });
    }

    /**
     * 获取相关新闻
     */
    private void getRelateNews() {
        LogUtils.i("init", "getNewslist");
        Map map = new HashMap<>();
        map.put("nid", rvaue);
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        // Related news come from the second HTTP service in Factory, keyed by rvaue and sent with
        // the device id.
        Factory.provideHttpService_Java().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    // Passes a "200" reply that has data and every non-"200" reply, so the server
                    // message can be toasted; a "200" reply with null data is dropped. For
                    // example, code "500" passes and toasts, while "200" with no data shows
                    // nothing.
                    @Override
                    public Boolean call(NewsRelateEntity newListEntity) {
                        if ("200".equals(newListEntity.code) && newListEntity.data != null) {
                            LogUtils.i("200--list>成功");
                            return true;
                        }
                        LogUtils.i("200--list>失败");
                        return !"200".equals(newListEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                    @Override
                    public void call(NewsRelateEntity newsList) {
                        if ("200".equals(newsList.code)) {
                            setListData(newsList.data.getList());
                        } else {
                            TUtils.toast(newsList.message);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.i("异常-->" + e.toString());
                        // A failed request marks the adapter's load-more as failed.
                        adapter.loadMoreFail();
                    }
                });


    }

    /**
     * Each call adds one more view_relate header before appending data; getRelateNews calls it
     * once per successful reply.
     */
    public void setListData(List<NewsBean> data) {
        View relateHeader = getLayoutInflater().inflate(R.layout.view_relate, null);
        adapter.addHeaderView(relateHeader);
        adapter.addData(data);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields with ButterKnife once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player only while it is playing, then releases the NiceVideoPlayer
        // instance.
        if (VideoPlayerHelper.getInstance().getVideoPlayState() == VideoPlayState.PLAY) {
            VideoPlayerHelper.getInstance().pause();
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are added here only by setListData with NewsBean lists, which is why the cast to
        // NewsBean holds.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Opens the tapped related item through MyActivitymanager with the "newsitem"
                // type.
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // headView is null when the details never loaded; otherwise its video is stopped before
        // the activity closes.
        if (headView != null) {
            headView.stopVideo();
        }
        super.finish();
    }

    /**
     * Routes the bottom bar. Share, collection and comments need a signed-in user and otherwise
     * open the login screen, while praise also works anonymously, keyed by the device id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_newdetail_share:
                if (spu.getUser() != null) {
                    // details not loaded yet
                    if (videoItemBean == null) {
                        break;
                    }
                    String imgUrl = null;
                    if (videoItemBean.getMainpic() != null) {
                        imgUrl = videoItemBean.getMainpic();
                    }
                    // The user's uid is appended to the share URL; for example, shareurl "S" and
                    // uid "42" give "S/uid/42". imgUrl stays null when the video has no main
                    // picture.
                    String shareUrl = videoItemBean.getShareurl() + "/uid/" + spu.getUser().getUid();
                    new ShareDialog(activity, R.style.Sharedialog, videoItemBean.getTitle(), shareUrl, imgUrl, 1).show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.saysomething:
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    // Opens the comments screen for rvaue.
                    PageCtrl.startCommActivity(activity, rvaue);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
        }
    }

    /**
     * Sends the praise with the device id and, when a user is signed in, the uid. On "200" the
     * icon is lit, the count replaced, and a PraiseEvent carrying nid and the new count is posted
     * on EventBus. Other replies and errors are only logged, and nothing here turns the icon back
     * off.
     */
    private void praiseContent() {
        Map map = new HashMap();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", rvaue);
        map.put("type", "3");
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().praiseAlone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity newsItemEntity) {
                        LogUtils.i("praise-->" + newsItemEntity.message);
                        if ("200".equals(newsItemEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(newsItemEntity.data.getPraisecount());
                            PraiseEvent event = new PraiseEvent();
                            event.setNid(nid);
                            event.setPraisecount(newsItemEntity.data.getPraisecount());
                            EventBus.getDefault().post(event);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player again on stop, after the release in onPause.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_video_detail;
    }

}
