/*
 * Shows a paged list of questionnaires loaded from the HTTP service. Pull-to-refresh reloads page
 * 1, and the adapter's load-more appends the next page. initView sets up the refresh header and
 * the list, and initData starts the first load; onRefresh and onLoadMoreRequested both lead into
 * getWenjuanListData. The shared mFlagRefresh flag tells each response whether to replace or
 * append and which indicator to stop, and page is stepped back when a load-more fails. Tapping an
 * item opens the detail screen unless the item is already marked as answered.
 */
package com.belvaren.tongliaozx.module.wenjuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.wenjuan.WenjuanListBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own refresh listener, item-child click listener and load-more listener, so all three
 * callbacks arrive in this activity.
 */
public class WenjuanMainActivity extends ToolBarActivity implements
        OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    TextView title_toolbar;
    RecyclerView recyclerListId;
    SmartRefreshLayout swipeId;

    private WenJuanListAdapter adapter;

    /**
     * 1-based page number sent to the server. onRefresh resets it to 1 and onLoadMoreRequested
     * increments it. Failed load-more paths decrement it so the same page is asked for again.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while the pending request is a full reload, which replaces the data and stops the
     * refresh header; false for an append. The first successful reload also clears it.
     */
    private boolean mFlagRefresh = true;
    private List<WenjuanListBean> listdata;
    /**
     * Holds the in-flight request so that a new refresh or onDestroy can cancel it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolBarVisiable(true);
        title_toolbar.setText("问卷");
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_wenjuan_list_activity;
    }

    @Override
    public void initView() {
        super.initView();
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(linearLayoutManager);
        initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load counts as a refresh, so its result replaces the adapter's data.
        mFlagRefresh = true;
        showDialog();
        getWenjuanListData();
    }


    private void getWenjuanListData() {
        LogUtils.i("init", "get wenjuan list");
        Map<String, String> param = new HashMap<>();
        param.put("siteid", InterfaceJsonfile.SITEID);
        param.put("device", DeviceUtils.getMyUUID(activity));
        param.put("page", page + "");
        param.put("pagesize", pageSize + "");
        // The user id is sent only when someone is logged in; otherwise the request carries just
        // the device id.
        if (spu.getUser()!=null)
            param.put("uid",spu.getUser().getUid());
        // The filter runs on the io scheduler and lets only code 200 through to the subscriber, so
        // UI changes for other codes are posted to swipeId. The success handler never sees a
        // non-200 entity.
        subscription = Factory.provideHttpService().getWenjuanList(ParamUtils.getRequestParam(param)).subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("get wenjuan list code:" + entity.code);
                    if ("200".equals(entity.code)) {
                        return true;
                    } else if ("209".equals(entity.code)) {
                        if (swipeId != null) {
                            swipeId.post(() -> {
                                if (mFlagRefresh) {
                                    swipeId.finishRefresh();
                                } else {
                                    if (adapter != null)
                                        adapter.loadMoreEnd();
                                }
                            });
                        }
                        return false;
                    } else {
                        // Any other code stops the header on a reload. On a load-more it
                        // decrements page, so if page 3 fails it goes back to 2 and the next
                        // scroll asks for 3 again.
                        if (swipeId != null) {
                            swipeId.post(() -> {
                                if (mFlagRefresh) {
                                    swipeId.finishRefresh();
                                } else {
                                    page--;
                                    if (adapter != null)
                                        adapter.loadMoreFail();
                                }
                            });
                        }
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wenjuanListEntity -> {
                    if (mFlagRefresh) {
                        adapter.setNewData(wenjuanListEntity.data);
                        mFlagRefresh = false;

                        if (swipeId != null) {
                            swipeId.finishRefresh();
                        }
                        // A short page means the end was reached. With pageSize 15, a first page
                        // of 9 items turns load-more off, while exactly 15 items leaves it on for
                        // page 2.
                        if (wenjuanListEntity.data.size() < pageSize) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // Append path: the items are added after the existing ones and load-more
                        // is re-armed.
                        adapter.addData(wenjuanListEntity.data);
                        adapter.loadMoreComplete();
                    }
                }, e -> {
                    if (mFlagRefresh) {
                        if (swipeId != null) {
                            swipeId.finishRefresh();
                        }
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                    LogUtils.i("get wenjuan list throwable:" + e.toString());
                });
    }

    private void initAdapter() {
        listdata = new ArrayList<>();
        // Starts empty; data arrives through setNewData after the first response.
        adapter = new WenJuanListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Binds load-more to the RecyclerView so that scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mFlagRefresh = true;
        page = 1;
        // Cancels any pending request first, so a late load-more result is not appended after page
        // has been reset.
        if (subscription != null)
            subscription.unsubscribe();
        getWenjuanListData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An item whose answer status equals the answered marker only shows a toast. Any other
        // item is passed as the "bean" extra to the detail screen.
        if("已答题".equals(((WenjuanListBean)adapter.getData().get(position)).getAns_status())){
            TUtils.toast("您已参与过此次问卷调查！");
        }else{
            Intent intent = new Intent(activity,WenjuanDetailActivity.class);
            intent.putExtra("bean",(WenjuanListBean)adapter.getData().get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing the flag makes this result be appended.
        mFlagRefresh = false;
        page++;
        getWenjuanListData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request before the activity is torn down.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroy();
    }
}
