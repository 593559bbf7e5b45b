/*
 * Shows the signed-in user's activities as a paged list with pull-to-refresh and load-more.
 * initView wires the refresh layout and an adapter that starts empty, and initData starts the
 * first load after a short delay. Every load goes through getActiveListData, which posts the
 * current page and pageSize and hands the result to setListData. mFlagRefresh decides whether a
 * response replaces the list or appends to it. While a load-more runs, pull-to-refresh is disabled
 * until a response or error turns it back on, which keeps the two load paths from overlapping.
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

/**
 * 我的活动 的列表界面 
 */
public class MyHuodongActivity extends ToolBarActivity
        implements
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,//回掉点击事件
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as "pagesize" and also used as the end test: a page with fewer items than this means no
     * more pages.
     */
    private static final int pageSize = 15;//页面大小

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;


    /**
     * One-based page number: refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private HuodongRecycleAdapter adapter;
    /**
     * true means the next response replaces the list (first load or pull-to-refresh); false means
     * it is appended (load-more). The error handler also reads it.
     */
    private boolean mFlagRefresh = true;
    private Boolean isFirstLoadFlash = true;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_my;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("我的活动");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(mLayoutManager);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no data and is filled by setListData. The second argument comes
        // from the user settings in spu.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());

        adapter.setOnItemChildClickListener(this);     //一个一个设置的话不能少了点击事件
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        //延迟200毫秒去加载数据
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getActiveListData();   //刷新数据
            }
        }, 200);
    }

    /**
     * 刷新的时候页码置1
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {

        // The reload runs 2000 ms after the pull, so the refresh header stays visible at least
        // that long before finishRefresh can close it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getActiveListData();   //刷新数据
            }
        }, 2000);
    }


    /**
     * 点击 内容 总view
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ActiveListBean item = (ActiveListBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.rl_id://点击一个
            {
                //点击条目 activity启动
                PageCtrl.start2HuodongDetailActivity(item, activity);
            }
            break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Disabling pull-to-refresh here stops a refresh from resetting page and mFlagRefresh
        // while this page is still loading. It is re-enabled only in setListData or the error
        // handler.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getActiveListData();
    }

    /**
     * 加载列表数据 每次
     */
    private void getActiveListData() {
        // The uid is sent only when a user is signed in; otherwise the request goes out with site,
        // page and page size alone.
        Map<String, String> params = new HashMap<String, String>();
        if(spu.getUser()!=null){
            params.put("uid", spu.getUser().getUid());
        }
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        Factory.provideHttpService_WMSJ()
                .activelist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity activeListBean) {
                        setListData(activeListBean.data);
                        // The refresh header is finished after the response, whether it succeeds or fails.
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Only a failed load-more rolls back the page. For example, if page 3
                        // fails, page goes back to 2 so the next load-more asks for 3 again. A
                        // refresh already uses page 1, so it needs no rollback.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 设置活动列表
     *
     * @param list
     */
    public void setListData(List<ActiveListBean> list) {
        // On refresh the whole list is replaced and any earlier load-more end state is cleared. On
        // load-more, the items are appended and the footer is told the page finished.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {  //更多
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page marks the end. With pageSize 15, a response of 7 items stops further
        // load-more calls, while exactly 15 lets one more request go out, which may come back
        // empty.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        //一定是数据加载好了再置位true
        swipeId.setEnabled(true);
    }
}
