/*
 * Paged list of all 问政 entries, fetched over HTTP with RxJava and shown in a RecyclerView inside a
 * SmartRefreshLayout. initData wires the views and listeners and requests page 1. Pull-to-refresh
 * resets Page to 1 and sets mFlagRefresh; load-more increments Page and clears the flag.
 * getAllWenZheng sends Page, PageSize, site id, is_finish and an optional uid. Its subscriber uses
 * mFlagRefresh to replace or append rows through setListData. Tapping an item, or its inner image
 * list, opens the detail web page.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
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

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 全部问政
 */
public class AllWenZhengFragment extends NewsBaseFragment implements
        OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * 1-based page number shared by onRefresh, onLoadmore and the request. It is moved back by one
     * when a load-more gets a non-200/209 code or an error.
     */
    private int Page = 1;
    private String title;
    private String isfinish;
    /**
     * Sent as the page size and also compared with the returned count to detect the last page.
     */
    private int PageSize = 15;
    private ImageView send_tool_bar;
    /**
     * True while a request should replace the list rather than append to it. It starts true so the
     * first load replaces, and it is set false after every handled response.
     */
    private boolean mFlagRefresh = true;

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;

    private AllZwAdapter adapter;

    private List<AllZhengWuBean> list;


    /**
     * isfinish is not put in the arguments here, so onCreate reads null and the request map
     * carries null for is_finish.
     */
    public static AllWenZhengFragment newInstance(String titlestr) {
        AllWenZhengFragment fragment = new AllWenZhengFragment();
        Bundle args = new Bundle();
        args.putString("title", titlestr);
        fragment.setArguments(args);
        return fragment;
    }

    public static AllWenZhengFragment newInstance1(String titlestr, String isfinish) {
        AllWenZhengFragment fragment = new AllWenZhengFragment();
        Bundle args = new Bundle();
        args.putString("title", titlestr);
        args.putString("isfinish", isfinish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or newInstance1.
        title = getArguments().getString("title");
        isfinish = getArguments().getString("isfinish");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();

        adapter = new AllZwAdapter(list);
        // The x1 dimension, in pixels, is used as the divider thickness between rows.
        int px = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL,
                px, getResources().getColor(R.color.color_f1f1f1)));

        LinearLayoutManager manger = new LinearLayoutManager(activity);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manger);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getAllWenZheng();
    }

    private void getAllWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("is_finish", isfinish);
        // The uid is added only when a user is stored, so anonymous requests omit it.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService4()
                .allWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity entity) {
                        disMissDialog();
                        LogUtils.e("code--" + entity.code);
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // 200 means data. 209 on a refresh empties the list. Any other code on a load-more
                        // moves Page back so the next load-more asks for the same page again.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // A page shorter than PageSize, such as 9 items, means there are
                            // no more pages, so load-more is switched off.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true); //不显示更多，默认false
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(entity.code)) {
                            // Only a refresh clears the rows on 209; on a load-more the rows
                            // already shown stay.
                            if (mFlagRefresh) adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // Reset after every response, so a result that arrives later is treated as
                        // a load-more unless onRefresh sets the flag again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged and the dialog is dismissed. On a load-more, Page moves
                        // back; the list and the refresh flag keep their current values.
                        disMissDialog();
                        if (!mFlagRefresh) {
                            Page--;
                        }
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * On a refresh the rows are replaced with setNewData; on a load-more they are appended and
     * loadMoreComplete is called. A page shorter than PageSize also calls loadMoreEnd(true) on the
     * adapter.
     */
    public void setListData(List<AllZhengWuBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page is reset and the request is sent after a 2000 ms delay. finishRefresh runs once the
        // request has started, not when it returns. setLoadmoreFinished(false) turns load-more
        // back on after an earlier short page switched it off.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page moves forward before the request. For example, 2 becomes 3; on an error it goes
        // back to 2, so the next load-more asks for page 3 again.
        Page++;
        mFlagRefresh = false;
        // The load-more spinner closes at once, not when data arrives. Load-more is re-enabled
        // here, but a short page in the later response still switches it off, because the
        // subscriber runs afterwards on the main thread.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field of the same name. The first image URL, or an empty
        // string, is passed on as the detail preview.
        AllZhengWuBean itembean = (AllZhengWuBean) adapter.getItem(position);
        String imgs = "";
        if (itembean.getImgs() != null && itembean.getImgs().size() > 0) {
            imgs = itembean.getImgs().get(0);
        }
        switch (view.getId()) {
            // Both the item and its inner image list open the same detail page titled 问政详情.
            case R.id.item:
                PageCtrl.start2NWebViewActivity2(activity, itembean.getNewsurl(), "问政详情", itembean.getId(), imgs, itembean.getIs_focus(), false);
                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity2(activity, itembean.getNewsurl(), "问政详情", itembean.getId(), imgs, itembean.getIs_focus(), false);
                break;
        }
    }
}
