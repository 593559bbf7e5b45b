/*
 * Shows the user's browsing history as day groups in a paged list that supports pull-to-refresh
 * and load-more. init builds the list and sends the first request. onRefresh resets to page 1 and
 * onLoadMoreRequested moves to the next page, and both go through getHistoryForServer. The shared
 * fields Page and mFlagRefresh tell the response handler whether to replace the list or merge the
 * new page into it. onDestroy cancels the latest request.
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
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.usercenter.HistoryDataEntity;
import com.belvaren.tongliaozx.model.usercenter.HistoryEntity;
import com.belvaren.tongliaozx.module.personal.adapter.HistoryDayAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HistoryActivity extends ToolBarActivity_primarytop implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    /**
     * Holds one HistoryDataEntity per day group; its data list is the one setListData replaces or
     * extends.
     */
    private HistoryDayAdapter adapter;
    private ArrayList<HistoryDataEntity> list;
    /**
     * Number of entries asked for per request, sent as the "pageSize" parameter.
     */
    private static final int PageSize = 15;
    /**
     * 1-based page number of the most recent request; it is rolled back when a load-more request
     * fails.
     */
    private int Page = 1;
    /**
     * True while the next response should replace the whole list (first load and pull-to-refresh)
     * and false for load-more. It starts true so the first request made by init is treated as a
     * refresh.
     */
    private boolean mFlagRefresh = true;
    private CircleHeader_yong circleHeader_yong;
    /**
     * Only the latest request is kept here, because each call to getHistoryForServer overwrites
     * it; onDestroy cancels that one.
     */
    private Subscription mSubscription;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setTvTitle("浏览历史");
        list = new ArrayList<>();
        // The request starts before the adapter exists, but its result is delivered through the
        // main-thread scheduler, so it runs after init has finished creating the adapter.
        getHistoryForServer();
        adapter = new HistoryDayAdapter(list, activity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(layoutManager);
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick--" + position);
            }
        });
        // Pull-to-refresh header with a custom background; the refresh callbacks come back to
        // onRefresh.
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnRefreshListener(this);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, ptrlistview);
    }


    /**
     * Requests page Page of the user's history and updates the list according to the response code
     * and mFlagRefresh.
     */
    private void getHistoryForServer() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("page", "" + Page);
        map.put("pageSize", PageSize + "");
        // The network call runs on the io scheduler and the handlers run on the main thread, so
        // they can touch views and the adapter directly.
        mSubscription = Factory.provideHttpService().history(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<HistoryEntity, Boolean>() {
            @Override
            public Boolean call(HistoryEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HistoryEntity>() {
            @Override
            public void call(HistoryEntity entity) {
                LogUtils.e("code--" + entity.code);
                // The refresh spinner is stopped for any response code, not only on success.
                if (mFlagRefresh) {
                    if (swipe_layout != null) {
                        swipe_layout.finishRefresh();
                    }
                }
                if ("200".equals(entity.code)) {
                    setListData(entity.data);
                    LogUtils.e(list.size() + "");
                } else if ("209".equals(entity.code)) {
                    // 209: no (more) history entries
                    if (mFlagRefresh) {
                        View noDataView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_history, null, false);
                        adapter.setEmptyView(noDataView);
                        adapter.setNewData(null);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // Any other code on load-more rolls Page back so the next attempt asks for the
                    // same page again. For example, if page 3 fails, Page returns to 2 and the
                    // retry increments it back to 3.
                    if (!mFlagRefresh) {
                        Page--;
                    }
                    adapter.loadMoreFail();
                }
                // After any successful response, later requests count as load-more until onRefresh
                // sets the flag again.
                mFlagRefresh = false;
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed refresh only stops the spinner and leaves mFlagRefresh true; a failed
                // load-more rolls Page back and shows the retry state.
                if (mFlagRefresh) {
                    if (swipe_layout != null) {
                        swipe_layout.finishRefresh();
                    }
                } else {
                    Page--;
                    adapter.loadMoreFail();
                }
                LogUtils.i("throwable--" + throwable.getMessage());
            }
        });
    }


    /**
     * On refresh the groups replace the list. On load-more each incoming group is either merged
     * into the last shown group or appended, because one day's entries can be split across two
     * pages.
     */
    public void setListData(List<HistoryDataEntity> entityList) {
        if (mFlagRefresh) {
            adapter.setNewData(entityList);
        } else {
            // merge entries of the same day into the last group
            for (int i = 0; i < entityList.size(); i++) {
                // Groups are matched by getFlag against the current last group. Example: the list
                // shows groups [A, B] and the page brings [B, C]; B's entries are added to the
                // existing B and C becomes a new group, giving [A, B, C].
                if (adapter.getData().size() > 0 && adapter.getData().get(adapter.getData().size() - 1).getFlag().equals(entityList.get(i).getFlag())) {
                    adapter.getData().get(adapter.getData().size() - 1).addNewslist(entityList.get(i).getNewslist());
                } else {
                    adapter.addData(entityList.get(i));
                }
            }
            // A full notify is needed because addNewslist changes an existing group in place,
            // which the adapter is not told about.
            adapter.notifyDataSetChanged();
            // Re-arms load-more so the next scroll to the end can request another page.
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_history;
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before the request; a failed response moves it back.
        Page++;
        getHistoryForServer();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps the handlers from touching the adapter and views after the activity
        // is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 200 ms after the pull. The flag and the page are reset inside the
        // delayed task so that the response replaces the list starting from page 1.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                getHistoryForServer();
            }
        }, 200);
    }
}
