/*
 * Shows a paged, pull-to-refresh list of activity entries, with a flash header placed above a
 * second fixed header. initView sets up the toolbar, refresh layout and adapter, and initData then
 * loads the flash data and the first page after a short delay. Pull-to-refresh resets to page 1
 * and reloads both. Load-more increments the page and appends. The mFlagRefresh field is shared by
 * the list callbacks: it decides whether a response replaces or appends rows and whether a failure
 * must undo the page increment.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.active.ActiveListEntity;
import com.belvaren.tongliaozx.module.actives.adapter.HuodongRecycleAdapter;
import com.belvaren.tongliaozx.module.actives.view.TopHuodongView;
import com.belvaren.tongliaozx.module.zhengwu.view.TopHuodongView2;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 聚吧列表页
 */

public class HuodongActivity extends ToolBarActivity implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private HuodongRecycleAdapter adapter;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    /**
     * One-based page number; it is raised before a load-more request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Fixed page size; any response with fewer rows than this ends load-more.
     */
    private static final int pageSize = 15;
    /**
     * True for the first load and for refreshes (the response replaces the list), false for
     * load-more (the response is appended).
     */
    private boolean mFlagRefresh = true;
    private TopHuodongView topHuodongView;
    private TopHuodongView2 topHuodongView2;
    /**
     * True while the flash header is not in the adapter, so the first successful flash load adds
     * it only once; reset to true when a flash load fails.
     */
    private Boolean isFirstLoadFlash = true;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    public void initData() {

        // The first load runs 200 ms after initData with mFlagRefresh true and page still at its
        // initial 1, so page 1 replaces the empty list.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getFlash();
                getActiveListData();
            }
        }, 200);


    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("聚吧");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(linearLayoutManager);
        initAdapter();

    }

    private void initAdapter() {
        // The flash view is created here, but it is added as a header only when flash data first
        // arrives in getFlash.
        topHuodongView = TopHuodongView.Instance(activity);
        // Starts with no rows; setListData fills it after each response.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
        topHuodongView2 = TopHuodongView2.Instance(activity);
        // Requested at header index 1, so the flash header inserted later at index 0 sits above
        // it.
        adapter.addHeaderView(topHuodongView2.getView(), 1);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull; page goes back to 1 and mFlagRefresh to true,
        // so the response replaces every row.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getFlash();
                getActiveListData();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's item is cast to ActiveListBean; only clicks on the rl_id child open
        // the detail page.
        ActiveListBean bean = (ActiveListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(bean, activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads and is enabled again in setListData or in
        // the error callback.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // Example: after page 2 has loaded, page 3 is requested; if it fails, page drops back to
        // 2.
        page++;
        getActiveListData();
    }

    private void getActiveListData() {
        Map<String, String> params = new HashMap<>();
        // Query parameters are strings: uid is always "0" and pagesize is 15; ParamUtils builds
        // the request parameters from this map.
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("page", page + "");
        params.put("uid", "" + 0);
        params.put("pagesize", "" + pageSize);
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because both callbacks touch the adapter and views.
        Factory.provideHttpService()
                .activelist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity model) {
                        setListData(model.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Only load-more raised page, so only then is it rolled back; a failed
                        // refresh leaves page at 1.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        // Both kinds of failure end the load-more state, re-enable pulling and
                        // stop the refresh animation.
                        adapter.loadMoreFail();
                        swipeId.setEnabled(true);
                        swipeId.finishRefresh();
                    }
                });
    }

    public void setListData(List<ActiveListBean> list) {
        // A refresh swaps in the new list; load-more appends it and marks the load-more as
        // complete.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Example: 15 rows back means another page may exist; 9 rows back calls loadMoreEnd(true),
        // so no further page is requested.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);
    }

    /**
     * Fetches the flash data for the header; the filter drops any response whose code is not
     * "200", so such a response reaches neither callback and the header stays as it was.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> m = new HashMap<>();
        m.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .activiteFlash(ParamUtils.getRequestParam(m))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ActiveListEntity, Boolean>() {
                    @Override
                    public Boolean call(ActiveListEntity activeListEntity) {
                        LogUtils.i("flash--200-->" + activeListEntity.code);
                        return "200".equals(activeListEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity activeListEntity) {
                        // On the first success the header is inserted at index 0 and then filled;
                        // later successes only refresh its data.
                        if (isFirstLoadFlash) {
                            LogUtils.i("flash--200-->" + "成功-first");
                            isFirstLoadFlash = false;
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topHuodongView.getView(), 0);
                            topHuodongView.reFreshFlashData(activeListEntity.data);
                        } else {
                            topHuodongView.reFreshFlashData(activeListEntity.data);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Removes only the flash header, so a later successful load inserts it again.
                        adapter.removeHeaderView(topHuodongView.getView());
                        isFirstLoadFlash = true;
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                    }
                });

    }

}
