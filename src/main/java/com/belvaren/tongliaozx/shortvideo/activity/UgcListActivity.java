/*
 * Shows a paged, pull-to-refresh list of one user's posts. The list is either the signed-in user's
 * own posts or another user's, chosen by comparing the uid extra with the stored user. initView
 * sets the title, the list and the adapter, and initData starts the first request. getServerList
 * posts uid, page and pageSize to one of two endpoints and sends the reply to setListData, to an
 * empty view or to the adapter's load-more state. The fields page and mFlagRefresh carry state
 * across calls: a refresh resets page to 1 and sets the flag, load-more raises page, and
 * setListData clears the flag once a first page arrives. Deleting a post reloads the list, while
 * praising a post updates only its row.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import com.belvaren.tongliaozx.model.shortvideo.UgcItemBean;
import com.belvaren.tongliaozx.model.shortvideo.UgcListEntity;
import com.belvaren.tongliaozx.module.jhxt.JHXTStatusUtils;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.shortvideo.adapter.UgcListWXAdapter;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UgcListActivity extends ToolBarActivity_primarytop implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, UgcListWXAdapter.onPraiseorCommentClickedListener, JHXTStatusUtils.AddPraiseListener {

    /**
     * Sent as pageSize with every list request.
     */
    private static int pageSize = 20;

    /**
     * Created in initView; elsewhere it is used only to stop its animationDrawable in onDestroy.
     */
    SwipeRefreshHelper_index helper_1;

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    /**
     * The one-based page for the next request. It is raised before a load-more and lowered again
     * if that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private String uid;
    /**
     * True while the pending request is a first-page load (the initial load or a pull-to-refresh);
     * the reply handlers and setListData use it to choose between replacing and appending.
     */
    private boolean mFlagRefresh;
    private UgcListWXAdapter adapter;
    private String username;
    /**
     * True when the uid extra matches the signed-in user's uid. It selects the title and the
     * endpoint, and it is passed to the adapter.
     */
    private boolean ismy = false;


    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // uid selects whose posts are listed and is sent with every request; username is used only
        // as the title for other users' lists.
        uid = intent.getStringExtra("uid");
        username = intent.getStringExtra("username");
        // With no signed-in user, the list is always treated as someone else's.
        if (spu.getUser() != null) {
            if (uid.equals(spu.getUser().getUid())) {
                ismy = true;
            } else {
                ismy = false;
            }
        } else {
            ismy = false;
        }

        // Your own list gets the fixed title "我的发布" ("my posts"); otherwise the passed user name
        // is shown.
        if (ismy) {
            setTvTitle("我的发布");
        } else {
            setTvTitle(username);
        }

        helper_1 = new SwipeRefreshHelper_index(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        // initAdapter must run after ismy is decided, because the adapter is built with that
        // value.
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);

    }

    @Override
    public void initData() {
        super.initData();

        // Replies are delivered through the main-thread scheduler, so when initData runs on the
        // main thread the flag is set before the first reply is handled, and that reply replaces
        // the list.
        getServerList();
        mFlagRefresh = true;


    }

    private void initAdapter() {
        // The adapter starts with no data and takes this activity as its praise/comment listener.
        // Load-more is tied to the recycler view.
        adapter = new UgcListWXAdapter(null, ismy, this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both video players when the screen leaves the foreground, so a list item's
        // playback does not continue behind other screens.
        VideoPlayerHelper.getInstance().stop();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_ugclist;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the switch, and the delete branch captures it for the dialog
        // callback.
        UgcItemBean data = (UgcItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.delete_bu:
                // Asks for confirmation first: only the "确认" (confirm) action calls deleteUGC,
                // while "取消" (cancel) just closes the dialog.
                new QMUIDialog.MessageDialogBuilder(activity)
                        .setMessage("确认删除吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确认", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                deleteUGC(data.getId());
                            }
                        })
                        .show();
                break;
            case R.id.img_video:
                // Opens the player with the first resource's URL; a post with no resources does
                // nothing.
                if (data != null) {
                    if (data.getResource() != null && data.getResource().size() > 0) {
                        LogUtils.i("url---->" + data.getResource().get(0).getUrl());
                        PageCtrl.start2VideoPlayActivity(activity, data.getResource().get(0).getUrl());
                    }
                }
                break;
        }
    }

    /**
     * Sends the post id, plus the user's uid when signed in. Any reply's message is shown as a
     * toast, a "200" reply reloads the list from page 1 as a refresh, and errors are only logged.
     */
    private void deleteUGC(String id) {
        Map<String, String> postparam = new HashMap<>();
        postparam.put("id", id);
        if (spu.getUser() != null) {
            postparam.put("uid", spu.getUser().getUid());
        }
        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // the adapter and the page state are touched.
        Factory.provideHttpService()
                .deleteMyUGC(ParamUtils.getRequestParam(postparam))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TUtils.toast(result.message);
                    LogUtils.i("emptyEntityList----" + result.code);
                    if ("200".equals(result.code)) {
                        page = 1;
                        mFlagRefresh = true;
                        getServerList();
                    }
                }, throwable -> LogUtils.e(throwable.toString()));
    }


    /**
     * Requests page number page for uid. Your own list uses ugcList; other users' lists use
     * ugcListOther, with login_uid added when signed in. Both branches handle replies the same
     * way.
     */
    public void getServerList() {
        Map<String, String> postparam = new HashMap<>();
        postparam.put("uid", uid);
        postparam.put("page", page + "");
        postparam.put("pageSize", pageSize + "");
        if (ismy) {
            Factory.provideHttpService()
                    .ugcList(ParamUtils.getRequestParam(postparam))
                    .subscribeOn(Schedulers.io())
                    .filter(ugcListEntity -> {
                        if (!"200".equals(ugcListEntity.code)) {
                            LogUtils.i("200--live>失败");
                            return true;
                        } else {
                            LogUtils.i("200--livelist>成功");
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UgcListEntity>() {
                        @Override
                        public void call(UgcListEntity ugcListEntity) {
                            {
                                // Stops the pull-to-refresh spinner only for first-page loads.
                                // swipeNewsId is checked because unbinding sets it to null.
                                if (mFlagRefresh && swipeNewsId != null) {
                                    swipeNewsId.finishRefresh();//传入false表示刷新失败
                                }
                                // Code "200" carries data. Any other code on a first-page load
                                // shows the empty layout and clears the list.
                                if ("200".equals(ugcListEntity.code)) {
                                    setListData(ugcListEntity.data);
                                } else {
                                    if (mFlagRefresh) {
                                        //TODO empty_view_refresh
                                        View errorView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_history, null, false);
                                        adapter.setEmptyView(errorView);
                                        adapter.setNewData(null);
                                    } else {
                                        // On a load-more, "209" ends paging, while any other code
                                        // undoes the page increment and marks load-more as failed
                                        // so it can be retried. For example, if loading page 3
                                        // fails, page goes back to 2 and the next load-more asks
                                        // for 3 again.
                                        if ("209".equals(ugcListEntity.code)) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            page -= 1;
                                            adapter.loadMoreFail();
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i("异常-->" + throwable.toString());
                            // After a network or parse error, the spinner stops, page is rolled
                            // back for a load-more, and loadMoreFail runs; if the view is already
                            // unbound, nothing is done.
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();//传入false表示刷新失败
                                if (!mFlagRefresh) {
                                    page -= 1;
                                }
                                adapter.loadMoreFail();
                            }
                        }
                    });
        } else {
            // Other users' lists send login_uid when signed in, alongside the listed user's uid.
            if (spu.getUser() != null) {
                postparam.put("login_uid", spu.getUser().getUid());
            }
            Factory.provideHttpService()
                    .ugcListOther(ParamUtils.getRequestParam(postparam))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<UgcListEntity, Boolean>() {
                        @Override
                        public Boolean call(UgcListEntity ugcListEntity) {
                            if (!"200".equals(ugcListEntity.code)) {
                                LogUtils.i("200--live>失败");
                                return true;
                            } else {
                                LogUtils.i("200--livelist>成功");
                                return true;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UgcListEntity>() {
                        @Override
                        public void call(UgcListEntity ugcListEntity) {
                            {
                                if (mFlagRefresh && swipeNewsId != null) {
                                    swipeNewsId.finishRefresh();//传入false表示刷新失败
                                }
                                if ("200".equals(ugcListEntity.code)) {
                                    setListData(ugcListEntity.data);
                                } else {
                                    if (mFlagRefresh) {
                                        //TODO empty_view_refresh
                                        View errorView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_history, null, false);
                                        adapter.setEmptyView(errorView);
                                        adapter.setNewData(null);
                                    } else {
                                        // Same code handling as the own-list branch: "209" ends
                                        // paging, and other failures roll page back.
                                        if ("209".equals(ugcListEntity.code)) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            page -= 1;
                                            adapter.loadMoreFail();
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i("异常-->" + throwable.toString());
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();//传入false表示刷新失败
                                if (!mFlagRefresh) {
                                    page -= 1;
                                }
                                adapter.loadMoreFail();
                            }
                        }
                    });
        }
    }

    /**
     * On a first-page load, replaces the adapter data and clears mFlagRefresh so later pages
     * append. Otherwise appends the data and ends the load-more spinner.
     */
    public void setListData(List<UgcItemBean> entityList) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(entityList);
        } else {
            adapter.addData(entityList);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper_1 is assigned in initView, so this relies on initView having run.
        helper_1.animationDrawable.stop();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and marks the next reply as a refresh, so it replaces the list instead
        // of appending to it.
        page = 1;
        mFlagRefresh = true;
        getServerList();
    }


    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request; getServerList lowers it again on failure.
        page += 1;
        getServerList();
    }

    @Override
    public void onPraiseClicked(int position) {
        // A user who is not signed in is sent to the login screen instead of praising.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
        } else {
            UgcItemBean item = adapter.getData().get(position);
            // Passes "8" as-is together with the item id. position is carried through so that
            // addPraiseSuccess updates the same row.
            JHXTStatusUtils.addPraise_JHXT(item.getId(), "8", this, position);
        }
    }

    @Override
    public void addPraiseSuccess(String is_praised, String parise_num, int position) {
        // Updates the row's praise flag and count in place and redraws only that item, so position
        // must still point to the praised item.
        adapter.getData().get(position).setIs_praised(is_praised);
        adapter.getData().get(position).setParise_num(parise_num);
        adapter.notifyItemChanged(position);
    }

}
