/*
 * Shows a paged list of activities with pull-to-refresh and load-more, fetching each page from the
 * HTTP service on an IO thread and handling the result on the main thread. Two fields steer each
 * request: page is the number sent, and mFlagRefresh says whether the response replaces the list
 * or is appended. Refresh paths set page to 1 and the flag to true, load-more sets the flag to
 * false and increments page, and a failed load-more steps page back. A broadcast receiver,
 * registered in onCreate and removed in onDestroy, redraws the list on the show or hide action.
 */
package com.belvaren.tongliaozx.module.actives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.active.ActiveListEntity;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.actives.adapter.HuodongRecycleAdapter;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HuodongFragment extends NewsBaseFragment implements OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener {


    private boolean isNeedRefresh;
    private String mTitle;


    private static final int TOTAL_COUNTER = 18;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;

    /**
     * True: the next response replaces the rows; false: it is appended. Set before each request
     * and read in both response callbacks.
     */
    private boolean mFlagRefresh = true;
    /**
     * 1-based page number sent with the request; bumped before a load-more and rolled back if that
     * load-more fails.
     */
    private int page = 1;
    /**
     * The page length the request asks for; a shorter page is the last one.
     */
    private static final int pageSize = 15;
    private ShowImageReceiver br;


    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;


    public static HuodongFragment newInstance() {
        return new HuodongFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    /**
     * The layout manager is set before initAdapter, which attaches the load-more listener to this
     * same RecyclerView.
     */
    @Override
    public void initView() {
        //下拉刷新
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        //设置 RecyclerView 布局
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        //设置适配器
        initAdapter();

    }

    private HuodongRecycleAdapter adapter;

    /**
     * Both actions lead to the same full redraw; the receiver changes no data itself.
     */
    public class ShowImageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MainActivity.SHOW)) {
                adapter.notifyDataSetChanged();

            } else if (action.equals(MainActivity.UNSHOW)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        br = new ShowImageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainActivity.SHOW);
        filter.addAction(MainActivity.UNSHOW);
        // Registered on the host activity, so onDestroy unregisters on that same activity.
        activity.registerReceiver(br, filter);
    }

    private void initAdapter() {
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Unlike init and onRefresh, this does not reset page, so it asks for whatever page
        // currently holds, 1 for a new fragment.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }

    /**
     * 活动列表
     */
    private void getActiveListData() {

        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        // Numbers are sent as strings, for example page 2 becomes "2" and pagesize "15".
        map.put("page", page + "");
        map.put("uid", "0");
        map.put("pagesize", pageSize + "");
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // subscribeOn runs the call on an IO thread and observeOn delivers both callbacks on the
        // main thread, where the adapter and the refresh layout are changed.
        Factory.provideHttpService().activelist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity activeListEntity) {
                        // On success the rows are applied and the refresh header is closed. On
                        // error the load-more footer is marked failed and the header is closed.
                        HuodongFragment.this.setListData(activeListEntity.data);
                        swipeId.finishRefresh();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        LogUtils.i("异常-->" + throwable.toString());

                        // Only a failed load-more rolls page back: if page 3 fails, page returns
                        // to 2 and the next load-more asks for 3 again. A failed refresh leaves
                        // page at 1.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        // Pull-to-refresh was switched off by onLoadMoreRequested and must be
                        // turned back on here, or it would stay off after a failed load-more.
                        swipeId.setEnabled(true);
                    }
                });
    }

    /**
     * Replaces or appends rows according to mFlagRefresh, then judges whether more pages exist by
     * comparing the row count with pageSize.
     */
    public void setListData(List<ActiveListBean> listData) {


        if (mFlagRefresh) {
            adapter.setNewData(listData);
            adapter.notifyDataSetChanged();

        } else {

            adapter.addData(listData);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends loading: 15 rows leaves load-more active, 7 rows calls
        // loadMoreEnd(true), which hides the footer. After a full last page one more request is
        // made, and its empty result ends loading.
        if (listData.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            VideoPlayerHelper.getInstance().stop();
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the child with id rl_id open the detail screen; other child ids are
        // ignored.
        ActiveListBean item = (ActiveListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(item, activity);
                break;
        }
    }

    /**
     * Turns pull-to-refresh off so a refresh cannot reset page and mFlagRefresh while this request
     * runs, then switches to append mode and asks for the next page; setListData and the error
     * handler turn refresh back on.
     */
    @Override
    public void onLoadMoreRequested() {
        //加载更多
        swipeId.setEnabled(false);

        mFlagRefresh = false;
        page++;
        showDialog_index();
        getActiveListData();
    }

    @Override
    public void setIsNeedRefresh() {
        this.isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Does the same as initData: a 200 ms delay, then a replacing load of page 1.
     */
    @Override
    public void init() {

        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page matters once load-more has advanced it; without it the reload
                // would replace the list with a later page.
                page = 1;
                mFlagRefresh = true;

                showDialog_index();
                getActiveListData();


            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        activity.unregisterReceiver(br);
    }

    private boolean isErr;

    /**
     * Waits 2000 ms before reloading page 1; the header stays open until a callback calls
     * finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {


        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();

            }
        }, 2000);
    }

}
