/*
 * Paged list screen that fetches entries from an HTTP service fifteen at a time. They appear in a
 * RecyclerView inside a SmartRefreshLayout with pull-to-refresh and load-more. Page and
 * mFlagRefresh are the shared state: onRefresh resets to page 1 and sets the flag, while
 * onLoadmore advances the page and clears it. The response handler uses the flag to choose between
 * replacing and appending data, and a failed load-more steps Page back so the same page is asked
 * for again. Tapping a row opens its news URL in a web view.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuEntity;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllZhengActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {
    RecyclerView   recycler_id;
    SmartRefreshLayout refresh_id;
    TextView tv_title;
    private List<AllZhengWuBean> list;
    private AllZwAdapter         adapter;
    /**
     * One-based page number sent with each request.
     */
    private int     Page       = 1;
    private int     PageSize   = 15;//默认显示数据条数
    /**
     * True while the pending request is a refresh of page 1; it decides replace versus append and
     * whether a failure rolls Page back.
     */
    private boolean mFlagRefresh    = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);

        tv_title.setText("全部问政");

        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        // Row divider thickness comes from the x1 dimension, drawn in color_f1f1f1.
        int height = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, height, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The first load runs with Page 1 and mFlagRefresh true, so its data replaces the empty
        // list.
        getAllWenZheng();

    }

    private void getAllWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        map.put("siteid", InterfaceJsonfile.SITEID);
        // The user id is sent only when a user is logged in.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The call runs on the io scheduler and its result is handled on the main thread, where
        // the views can be touched.
        Factory.provideHttpService4()
                .allWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) //请求网络 在调度者的io线程
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity listEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程 去更新UI
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity allZhengWuEntity) {
                        disMissDialog();
                        LogUtils.e("code--" + allZhengWuEntity.code);
                        // Ends the pull-to-refresh animation only for a refresh.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // Code "200" carries a page of data, "209" clears the list on refresh, and
                        // any other code is treated like a failure.
                        if ("200".equals(allZhengWuEntity.code)) {
                            setListData(allZhengWuEntity.data);
                            // A page shorter than PageSize means no more data, so load-more is
                            // disabled.
                            if (allZhengWuEntity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(allZhengWuEntity.code)) {
                            // On load-more, 209 only means no further page; the shown list stays.
                            if (mFlagRefresh) {
                                adapter.getData().clear();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failed load-more the page is stepped back, e.g. Page 3 returns
                            // to 2, so the next load-more asks for 3 again.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // Cleared after every handled response, so the next request counts as
                        // load-more unless onRefresh sets it again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // Errors roll Page back the same way; a failed refresh keeps Page at 1.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });
    }

    public void setListData(List<AllZhengWuBean> list) {
        if (mFlagRefresh) {
            // Refresh replaces the adapter data; load-more appends and ends the adapter's loading
            // state.
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Also tells the adapter no more pages exist, e.g. 9 rows with PageSize 15 ends it.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's rows must be AllZhengWuBean for this cast.
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(position);
        switch (view.getId()) {
            // No break here, so this id falls through and both child ids open the row's news URL.
            case R.id.recycler_id_1:

            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_all_zheng;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before the request; the response handler undoes this if the page fails.
        Page++;
        mFlagRefresh = false;
        // The footer animation is closed at once, before the request finishes. Load-more is then
        // re-enabled, since a short page at 435 disables it.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset and request run 2000 ms after the pull, on the layout's message queue.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restart at page 1 and mark a refresh so the response replaces the list.
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

}
