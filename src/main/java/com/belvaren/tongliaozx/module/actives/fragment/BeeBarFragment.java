/*
 * Shows one paged list of bar posts for the bar name passed in its arguments, with pull-to-refresh
 * and load-more. The refresh, load-more and fetch paths share a page number and a replace flag.
 * Refresh sets page to 1 and the flag to true, so results replace the list. Load-more clears the
 * flag and increments page, so results are appended, and a failed fetch rolls the page back. A
 * receiver registered in onCreate and removed in onDestroy rebinds rows on show/unshow broadcasts,
 * and tapping a row opens its detail screen.
 */
package com.belvaren.tongliaozx.module.actives.fragment;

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
import com.belvaren.tongliaozx.model.active.BeeBarBean;
import com.belvaren.tongliaozx.model.active.BeeBarEntity;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.actives.adapter.BeeBarRecycleAdapter;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BeeBarFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final int TOTAL_COUNTER = 18;
    /**
     * Requested page size; a response shorter than this ends load-more.
     */
    private static final int pageSize = 15;

    RecyclerView recyclerListId;
    SmartRefreshLayout swipeId;
    private BeeBarRecycleAdapter adapter;
    /**
     * A 1-based page index sent to the server. It is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended; it
     * also decides whether a failure rolls the page back.
     */
    private boolean mFlagRefresh = true;

    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private String mTitle;
    private String mtype;
    private boolean isNeedRefresh;
    private boolean isErr;

    /**
     * The bar name travels in the arguments bundle so it survives fragment re-creation; onCreate
     * reads it back into mtype.
     */
    public static BeeBarFragment newInstance(String type) {
        BeeBarFragment fragment = new BeeBarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void initView() {
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        mtype = arguments.getString("type");
        LogUtils.i("type-->" + mtype);
        br = new ShowImageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainActivity.SHOW);
        filter.addAction(MainActivity.UNSHOW);
        // Registered on the activity, so onDestroy must unregister it from that same activity;
        // otherwise broadcasts keep reaching a destroyed fragment.
        activity.registerReceiver(br, filter);
    }

    private ShowImageReceiver br;
    public class ShowImageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions only rebind rows through convert. The image mode the adapter was built
            // with is not changed here.
            if (action.equals(MainActivity.SHOW)) {
                adapter.notifyDataSetChanged();
            } else if (action.equals(MainActivity.UNSHOW)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initAdapter() {
        // Starts with no data. The show-image value read now fixes whether this adapter's rows
        // load photos for its whole lifetime.
        adapter = new BeeBarRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Ties load-more to this RecyclerView, so reaching the list end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first fetch runs 200 ms later on the refresh layout's message queue, as a
        // replace-mode request with page still at 1.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }

    private void getActiveListData() {
        Map<String, String> map = new HashMap<>();
        // Sends the bar name, current page, page size and site id, wrapped by ParamUtils before
        // sending.
        map.put("barName", mtype);
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("type-->" + mtype);
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can touch views and the adapter.
        Factory.provideHttpService().BeeBarList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeeBarEntity>() {
                    @Override
                    public void call(BeeBarEntity listEntity) {
                        setListData(listEntity.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Puts the load-more footer into its failed state. For a load-more the
                        // page is decremented so a retry asks for the same page: if page 3 fails,
                        // page goes back to 2 and the next load-more requests 3 again.
                        adapter.loadMoreFail();
                        if (!mFlagRefresh) {
                            page--;
                        }
                        swipeId.finishRefresh();
                        // Re-enables pull-to-refresh, which onLoadMoreRequested disabled.
                        swipeId.setEnabled(true);
                    }
                });
    }

    /**
     * Refresh replaces the adapter data, while load-more appends and completes the loading footer.
     * A page with fewer than pageSize items ends paging with the footer hidden; for example, 9 of
     * 15 items triggers loadMoreEnd(true).
     */
    public void setListData(List<BeeBarBean> datas) {
        if (mFlagRefresh) {
            adapter.setNewData(datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(datas);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (datas.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Pull-to-refresh is turned back on after every successful response.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops the shared video player whenever this fragment is hidden.
            VideoPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a click on the row root opens the detail screen, passing this tab's title, the bar
        // name and the tapped post.
        BeeBarBean data = (BeeBarBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2BeeBarDetailActivity(getTitle(), mtype, data, activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled while a page loads, so pull-to-refresh cannot reset page and
        // mFlagRefresh in the middle of a load-more.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        showDialog_index();
        getActiveListData();
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void init() {
        if (swipeId != null) {
            swipeId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    mFlagRefresh = true;
                    getActiveListData();
                }
            }, 200);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms after the pull, then fetches page 1 in replace mode; the fetch callbacks
        // call finishRefresh to close the header.
        refreshLayout.getLayout().postDelayed(new Runnable() {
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
