/*
 * Shows the goods the user has redeemed with points in a pull-to-refresh list. onCreate builds the
 * list and its header, then getGoods requests a page from the server. The main-thread subscriber
 * passes a "200" response to addDataList and empties the list on "209". onRefresh waits two
 * seconds, resets Page and mFlagRefresh, and requests again. This class only ever sets Page to 1
 * and mFlagRefresh to true, so every request asks for the first page and every result replaces the
 * list.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.jifen.JifenBeanEntity;
import com.belvaren.tongliaozx.model.jifen.JifenGoodsBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyGoodsActivity extends ToolBarActivity_primarytop implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    SmartRefreshLayout swipe_layout;
    RecyclerView recyclerview_comm;
    private MyGoodsAdapter adapter;
    /**
     * This list is the adapter's initial backing list, created in init and cleared directly on a
     * "209" response.
     */
    List<JifenGoodsBean> list;
    private int Page = 1;
    private boolean mFlagRefresh = true;
    /**
     * PageSize is sent as "perpage" and also marks the last page: a shorter result ends load-more.
     */
    private static final int PageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before getGoods, because the subscriber updates the adapter and
        // swipe_layout.
        init();
        getGoods();
    }

    private void init() {
        setTvTitle("我兑换的商品");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list = new ArrayList<>();
        adapter = new MyGoodsAdapter(list);
        adapter.setOnItemChildClickListener(this);
        recyclerview_comm.setLayoutManager(linearLayoutManager);
        recyclerview_comm.setAdapter(adapter);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
    }

    private void getGoods() {
        Map<String, String> params = new HashMap<>();
        // This requires a logged-in user, because getUser() is read without a null check.
        params.put("uid", spu.getUser().getUid());
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("page", "" + Page);
        params.put("perpage", "" + PageSize);
        Observable<JifenBeanEntity> ticketList = Factory.provideHttpService().my_goods(ParamUtils.getRequestParam(params));
        ticketList.onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<JifenBeanEntity, Boolean>() {
            @Override
            public Boolean call(JifenBeanEntity jifenBeanEntity) {
                return true;
            }
        })
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<JifenBeanEntity>() {
                    @Override
                    public void call(JifenBeanEntity goodbean) {
                        // For a refresh, the header is closed and further load-more is blocked.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                            swipe_layout.setLoadmoreFinished(true);
                        }
                        LogUtils.e("code--" + goodbean.code);
                        if ("200".equals(goodbean.code)) {
                            LogUtils.e("code--" + goodbean.message);
                            List<JifenGoodsBean> goods = goodbean.data;
                            addDataList(goods);
                        } else if ("209".equals(goodbean.code)) {
                            if (mFlagRefresh) {
                                TUtils.toast(goodbean.message);
                            }
                            // The list is cleared directly, so the adapter is notified by hand.
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the list is left as it was.
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }


    private void addDataList(List<JifenGoodsBean> goods) {
        // A refresh replaces the adapter's data, and any other response appends to it.
        if (mFlagRefresh) {
            adapter.setNewData(goods);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(goods);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A result with fewer than PageSize items is treated as the last page. For example, 9
        // items against 15 calls loadMoreEnd(true).
        if (goods.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The work is posted 2000 ms later on the layout's view, so the header stays visible for
        // at least two seconds before the request is made.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getGoods();
                // These two calls run right after the request starts, not when it answers.
                // Load-more is enabled here until a refresh response sets it finished again.
                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override

    public void onLoadmore(RefreshLayout refreshlayout) {
        
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_mygoods;
    }
}
