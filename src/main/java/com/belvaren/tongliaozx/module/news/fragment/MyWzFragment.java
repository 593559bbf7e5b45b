/*
 * Shows a paged, pull-to-refresh list of AllZhengWuBean items for the column id passed in as
 * "tid". Each page is fetched on an IO thread and applied on the main thread. initData reads the
 * argument, wires the refresh layout and RecyclerView, then requests page 1. Page and mFlagRefresh
 * are shared between the refresh and load-more callbacks and the response handlers: onRefresh
 * resets to page 1 in replace mode, and onLoadmore advances the page in append mode. The handlers
 * in getAllWenZheng then decide whether to replace, append, stop paging or step the page back, and
 * tapping either of two child views opens the item's newsurl in a web view page.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.module.news.adapter.AllZwAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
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

public class MyWzFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recycler_id;

    SmartRefreshLayout refresh_id;
    private List<AllZhengWuBean> list;
    private AllZwAdapter adapter;
    private ImageView send_tool_bar;
    /**
     * A 1-based page number sent as "Page". onRefresh resets it to 1 and onLoadmore increments it
     * before the request, while a failed load-more decrements it again so the next attempt asks
     * for the same page.
     */
    private int Page = 1;
    /**
     * Page size sent with each request; a returned page shorter than this ends paging in
     * setListData, e.g. 13 items against 20 calls loadMoreEnd.
     */
    private int PageSize = 20;
    /**
     * True while the pending request should replace the list (first load or refresh) and false
     * when it should append (load-more). It starts true so initData's first request replaces, and
     * each handled response sets it back to false.
     */
    private boolean mFlagRefresh = true;
    private String tid;
    /**
     * initData reads "tid" back from these arguments, so the fragment must be created here;
     * otherwise getArguments() returns null.
     */
    public static MyWzFragment newInstance(String tid) {
        MyWzFragment fragmentFirst = new MyWzFragment();
        Bundle args = new Bundle();
        args.putString("tid", tid);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        tid = bundle.getString("tid");
        //处理刷新相关
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        // Divider thickness comes from the x1 dimension resource, truncated to whole pixels by the
        // int cast.
        int dividerHeight = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, dividerHeight, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(linearLayoutManager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // First load: Page is 1 and mFlagRefresh is true, so the response replaces the adapter
        // data.
        getAllWenZheng();
    }


    // 我的问政：Page 页码，PageSize 每页数量，tid 栏目id，uid 用户登录后返回的id

    private void getAllWenZheng() {
        // All parameters are sent as strings, and ParamUtils converts the map into the argument
        // MyWenZheng takes.
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("tid", tid);
        map.put("siteid", InterfaceJsonfile.SITEID);
        if (spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the IO scheduler and both handlers run on the Android main thread,
        // so they can touch views; onBackpressureBuffer holds emissions if the subscriber falls
        // behind.
        Factory.provideHttpService4().MyWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allZhengWuEntity -> {
                            disMissDialog();
                            LogUtils.e("code--" + allZhengWuEntity.code);
                            // Only a first load or refresh ends the header animation here.
                            if (mFlagRefresh) {
                                refresh_id.finishRefresh();
                            }
                            // Code "200" hands the page to setListData, which replaces or appends
                            // according to mFlagRefresh.
                            if ("200".equals(allZhengWuEntity.code)) {
                                List<AllZhengWuBean> data = allZhengWuEntity.data;
                                setListData(data);
                            } else if ("209".equals(allZhengWuEntity.code)) {
                                // Code "209": a refresh empties the adapter, and in either mode
                                // load-more is switched off so no further pages are requested.
                                if (mFlagRefresh) {
                                    adapter.setNewData(null);
                                }
                                refresh_id.setLoadmoreFinished(true);
                                list.clear();
                            } else {
                                // Any other code shows the empty view only on page 1 with no items
                                // and switches load-more off. A load-more request also steps Page
                                // back, e.g. from 3 to 2.
                                if (Page == 1 && allZhengWuEntity.data.size() < 1) {
                                    adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view_rv, (ViewGroup) recycler_id.getParent(), false));
                                }
                                refresh_id.setLoadmoreFinished(true);
                                if (!mFlagRefresh) {
                                    Page--;
                                }
                            }

                            // After each handled response the next request defaults to append mode
                            // until onRefresh sets the flag again.
                            mFlagRefresh = false;
                        },
                        throwable -> {
                            // On a request error a load-more steps Page back. Only page 1 shows the
                            // empty view.
                            LogUtils.i("throwable--" + throwable.getMessage());
                            if (!mFlagRefresh) {
                                Page--;
                            }
                            if (Page == 1) {
                                adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view_rv, (ViewGroup) recycler_id.getParent(), false));
                            }
                        })
        ;
    }

    /**
     * Replace mode passes the fetched list to setNewData, while append mode adds it and ends the
     * adapter's loading-more state. A page with fewer than PageSize items, such as 7 of 20, calls
     * loadMoreEnd(true), which ends paging and hides the footer view.
     */
    public void setListData(List<AllZhengWuBean> listData) {
        if (mFlagRefresh) {
            adapter.setNewData(listData);
        } else {
            adapter.addData(listData);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (listData.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Work runs 500 ms later on the refresh layout's view. Page and mFlagRefresh are reset
        // before the request so its response replaces the list, and load-more is re-enabled after
        // being turned off by a short or final page.
        refreshlayout.getLayout().postDelayed(() -> {
            Page = 1;
            mFlagRefresh = true;
            getAllWenZheng();
            refresh_id.finishRefresh();
            refresh_id.setLoadmoreFinished(false);
        }, 500);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced and append mode set before the request. The footer is finished at
        // once rather than when the response arrives, and load-more is re-enabled right after the
        // request starts, so a later response may switch it off again.
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's first image URL is passed along when it has one; otherwise an empty string is
        // used.
        AllZhengWuBean allZhengWuBean = (AllZhengWuBean) adapter.getItem(position);
        String url = "";
        if (allZhengWuBean.getImgs() != null) {
            if (allZhengWuBean.getImgs().size() > 0) {
                url = allZhengWuBean.getImgs().get(0);
            }
        }
        // Both child ids open the same web view page with the item's newsurl, id and image URL.
        switch (view.getId()) {
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity2(activity, allZhengWuBean.getNewsurl(), null, allZhengWuBean.getId(), url, null, true);


                break;
            case R.id.item:
                PageCtrl.start2NWebViewActivity2(activity, allZhengWuBean.getNewsurl(), null,allZhengWuBean.getId(), url, null, true);
                break;
        }
    }

}
