/*
 * Shows the signed-in user's collected news items in a pull-to-refresh, paged list, where each row
 * can be opened, shared, collected or praised. Paging state lives in two fields: Page is the page
 * number sent with each request, and mFlagRefresh says whether the pending reply replaces the list
 * or is appended to it. onRefresh and onLoadMoreRequested set these fields and then call
 * getCollectionInfoFromServer. Its main-thread callback reads them to replace, append, show the
 * empty view or roll the page back. Row clicks from the adapter go through one dispatcher to the
 * share, collect and praise requests.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.PraiseNumEntity;
import com.belvaren.tongliaozx.model.usercenter.CollectEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectionActivity extends ToolBarActivity_primarytop implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Number of items requested per page, sent as pageSize with every list request.
     */
    private static final int PageSize = 15;


    SmartRefreshLayout swipe_layout;
    TextView tv_empty_collotion_activity;
    RecyclerView ptrlistview;
    private NewsItemListViewAdapterNew adapter;

    /**
     * One-based page of the latest request. It is incremented before a load-more request and
     * decremented when that request fails, so the next attempt asks for the same page.
     */
    private int Page = 1;
    /**
     * True while the pending request is a first load or a pull-to-refresh. setListData clears it
     * after the first successful page, and onRefresh sets it again.
     */
    private boolean mFlagRefresh = true;
    private CircleHeader_yong circleHeader_yong;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The first-page request starts before adapter is assigned. The request runs on the io
     * scheduler and the reply is delivered through the main-thread scheduler, so the callback
     * reads adapter only after init has returned. The list then gets a single-column grid, and the
     * activity registers itself for child clicks, pull-to-refresh and load-more.
     */
    private void init() {
        setTvTitle("我的收藏");
        getCollectionInfoFromServer();
        adapter = new NewsItemListViewAdapterNew(activity, null, false, false, false, false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(gridLayoutManager);
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        swipe_layout.setOnRefreshListener(this);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));

        swipe_layout.setRefreshHeader(circleHeader_yong);
        adapter.setOnLoadMoreListener(this, ptrlistview);
    }

    /**
     * Requests page Page of size PageSize for the current user. Code "200" passes the list to
     * setListData. Code "209" ends load-more, and on a refresh it also installs the empty-history
     * view and clears the list. Any other code counts as a failure. Example: a load-more has
     * raised Page to 2 and the server returns an error code, so Page drops back to 1 and
     * loadMoreFail lets the user retry page 2.
     */
    private void getCollectionInfoFromServer() {

        Map<String, String> map = new HashMap<>();

        map.put("page", Page + "");
        map.put("pageSize", PageSize + "");
        // getUser() is dereferenced without a check, so a signed-in user is required before this
        // request.
        map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().collection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(resultEntity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectEntity>() {
                    @Override
                    public void call(CollectEntity resultEntity) {
                        LogUtils.e("code--" + resultEntity.code);


                        // Every reply to a refresh stops the spinner, whatever its code, before
                        // the code is examined.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(resultEntity.code)) {
                            LogUtils.e("code--" + resultEntity.message);

                            List<NewsBean> mytopicEntities = resultEntity.data.getList();


                            setListData(mytopicEntities);


                        } else if ("209".equals(resultEntity.code)) {
                            // 首次加载无数据时显示空视图
                            if (mFlagRefresh) {
                                View view = LayoutInflater.from(activity).inflate(R.layout.layout_empty_history, null, false);
                                adapter.setEmptyView(view);
                                adapter.setNewData(null);
                            }

                            adapter.loadMoreEnd();
                        } else {
                            // Only a load-more rolls the page back; a failed refresh is already on
                            // page 1.
                            if (!mFlagRefresh) {
                                Page--;
                            }

                            adapter.loadMoreFail();

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // For a thrown error, a refresh only stops the spinner, while a load-more
                        // undoes its Page increment and marks the footer as failed.
                        if (mFlagRefresh) {
                            if (null != swipe_layout) swipe_layout.finishRefresh();
                        } else {

                            Page--;
                            adapter.loadMoreFail();
                        }
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * The first page of a refresh replaces the list and clears mFlagRefresh so that later pages
     * append. Later pages are appended and the load-more footer is re-armed. Example: a refresh
     * returns 15 items that replace the list, and the next load-more adds page 2 after them.
     */
    public void setListData(List<NewsBean> lsnew) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(lsnew);

        } else {
            adapter.addData(lsnew);
            adapter.loadMoreComplete();
        }
    }


    /**
     * Dispatches child clicks by view id. A root click stops any playing video and opens the item.
     * If the item's isLogin is "1" and no user is signed in, the login screen opens instead; a
     * null isLogin also opens the item. Both share buttons open the same dialog.
     */
    private void mycollectionItemclick(BaseQuickAdapter adapter, View view, int position) {
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
            case R.id.rl_root_id: // 单击根布局
                VideoPlayerHelper.getInstance().stop();
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");

                            LogUtils.e("rtype--" + newsBean.getRtype());
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");

                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");

                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;
            case R.id.video_share: // 视频分享
                showShare(position);
                break;

            case R.id.ll_newdetail_collect: // 收藏
                docollect(position);
                break;
            case R.id.ll_newdetail_praise:
                dopraise(position); // 点赞
                break;
            case R.id.ll_newdetail_share:
                showShare(position);
                break;
        }
    }


    /**
     * Toggles the collected state of the row; requires a signed-in user and a position inside the
     * current data. A server status of "1" marks the item favorited and anything else
     * un-favorited; notifyItemChanged then redraws only that row.
     */
    private void docollect(final int position) {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        if (adapter.getData().size() <= position) {
            LogUtils.e("position:" + position + "不合法（越界）");
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("typeid", adapter.getData().get(position).getNid());
        map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(resultEntity -> {
                    LogUtils.i("200-->" + resultEntity.code);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultEntity -> {
                    if ("200".equals(resultEntity.code)) {
                        if ("1".equals(resultEntity.data.getStatus())) {
                            TUtils.toast("收藏成功");
                            adapter.getData().get(position)
                                    .setIsfavorite("1");
                        } else {
                            adapter.getData().get(position)
                                    .setIsfavorite("0");
                            TUtils.toast("收藏取消");
                        }
                        adapter.notifyItemChanged(position);
                    } else {
                        TUtils.toast(resultEntity.message);
                    }
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
    }

    /**
     * Praises the row's nid. On "200" it posts a PraiseEvent carrying the nid and the server's new
     * count to the default EventBus for other subscribers, then marks the item as praised in the
     * adapter data.
     */
    private void dopraise(final int position) {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        if (adapter.getData().size() <= position) {
            LogUtils.e("position:" + position + "不合法（越界）");
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", adapter.getData().get(position).getNid());
        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity praiseNumBeanResultEntity) {
                        LogUtils.i("praise-->" + praiseNumBeanResultEntity.message);
                        if ("200".equals(praiseNumBeanResultEntity.code)) {
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(adapter.getData().get(position).getNid());
                            praiseEvent.setPraisecount(praiseNumBeanResultEntity.data.getPraisecount());
                            EventBus.getDefault().post(praiseEvent);
                            adapter.getData().get(position).setIspraise("1");

                        } else {
                            TUtils.toast(praiseNumBeanResultEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }

    /**
     * Uses the title, outline, share URL and first image as the thumbnail. An out-of-range
     * position, a null item or an item without images shows no dialog.
     */
    private void showShare(int position) {
        if (adapter.getData().size() <= position) {
            LogUtils.e("position:" + position + "不合法（越界）");
            return;
        }
        NewsBean newsBean = adapter.getData().get(position);
        if (newsBean == null) {
            return;
        }
        if (newsBean != null && newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
            new ShareDialog(activity, R.style.Sharedialog, newsBean.getTitle(),
                    newsBean.getOutline(), newsBean.getShareUrl(),
                    newsBean.getImgs().get(0), 1).show();
        }
    }


    /**
     * The adapter calls this for every child click; it forwards to mycollectionItemclick.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemclick(adapter, view, position);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restarts paging from page 1 with mFlagRefresh set so the reply replaces the list, and
     * releases any active video player.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mFlagRefresh = true;
        Page = 1;

        getCollectionInfoFromServer();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

    }

    /**
     * Stopping or pausing the screen releases the shared video player.
     */
    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Page is advanced before the fetch. Once the first page has arrived, mFlagRefresh is false
     * and the reply is appended; failure paths decrement Page again.
     */
    @Override
    public void onLoadMoreRequested() {
        Page++;
        getCollectionInfoFromServer();
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }
}
