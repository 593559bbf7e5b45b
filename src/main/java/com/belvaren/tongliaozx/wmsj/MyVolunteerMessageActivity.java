/*
 * Shows the signed-in user's volunteer-service messages in a vertical RecyclerView with
 * pull-to-refresh and load-more. Each request goes through getData, which sends page, perpage,
 * site id and the optional user id to the volunteer message-list service and handles the response
 * on the main thread. The page counter and mFlagRefresh are shared by the refresh and load-more
 * callbacks and decide whether the response replaces or extends the list. Views must be bound
 * before initData runs, because it wires listeners onto refresh_id and recycler_id and then starts
 * the first request.
 */
package com.belvaren.tongliaozx.wmsj;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.adapter.VolunteerMessageAdapter;
import com.belvaren.tongliaozx.wmsj.model.VolunteerMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyVolunteerMessageActivity extends ToolBarActivity_primarytop implements OnLoadmoreListener, OnRefreshListener {


    RecyclerView recycler_id;
    SmartRefreshLayout refresh_id;

    /**
     * One-based page number sent to the service; onRefresh resets it to 1 and onLoadmore
     * increments it before each request.
     */
    private int page = 1;
    private int perpage = 20;
    private List<VolunteerMessageBean> list;
    private VolunteerMessageAdapter adapter;

    /**
     * True means the next response replaces the list, false means it is appended. It starts true
     * so the first load replaces the empty list.
     */
    private boolean mFlagRefresh = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("我的志愿服务消息");
    }

    @Override
    public void initData() {
        super.initData();
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);

        list = new ArrayList<>();
        // The adapter wraps this list, so setNewData and addData in setListData change what the
        // RecyclerView shows.
        adapter = new VolunteerMessageAdapter(list);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

        getData();
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("perpage", perpage + "");
        map.put("siteid", InterfaceJsonfile.SITEID);
        // The uid parameter is sent only when a user is logged in; otherwise the request carries
        // just paging and site id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService_WMSJ().getWmsjMsgList(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only a refresh started the header animation, so only a refresh closes it
                    // here.
                    if (mFlagRefresh) refresh_id.finishRefresh();
                    if (entity.isSuccess()) {
                        List<VolunteerMessageBean> data = entity.getData().getRows();
                        setListData(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An unsuccessful response turns off further load-more; if it answered a
                        // refresh, the list is also cleared so stale rows are not shown.
                        refresh_id.setLoadmoreFinished(true);
                        if (mFlagRefresh) adapter.setNewData(new ArrayList<>());
                        adapter.notifyDataSetChanged();
                    }

                    // Reset after every response that reaches this handler, so later requests
                    // append unless onRefresh sets the flag again. The error handler leaves the
                    // flag unchanged.
                    mFlagRefresh = false;
                }, throwable -> {
                    if (mFlagRefresh) refresh_id.finishRefresh();
                    TUtils.toast("获取失败");
                    LogUtils.i("throwable--" + throwable.getMessage());
                });

    }

    private void setListData(List<VolunteerMessageBean> rows) {
        if (mFlagRefresh) {
            adapter.setNewData(rows);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(rows);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        // A short page ends paging: with perpage 20, a response of 12 rows tells the adapter there
        // is nothing more to load.
        if (rows.size() < perpage) adapter.loadMoreEnd(true);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        mFlagRefresh = false;
        // The footer is closed at once instead of when the response arrives, and load-more is
        // re-enabled right after the request is sent.
        refresh_id.finishLoadmore();
        getData();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 500 ms before resetting to page 1 and replace mode, then reloads and re-enables
        // load-more.
        refreshlayout.getLayout().postDelayed(() -> {
            page = 1;
            mFlagRefresh = true;
            getData();
            refresh_id.setLoadmoreFinished(false);
        }, 500);
    }

    @Override
    public int setMyContentView() {
        return R.layout.diandan_huodong_fragment_layout;
    }
}
