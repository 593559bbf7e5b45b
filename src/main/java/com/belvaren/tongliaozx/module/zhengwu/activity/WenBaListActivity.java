/*
 * Shows a paged list of question topics in a RecyclerView with a header view, pull to refresh, and
 * load more at the end of the list. Every load goes through getWenBaListData, which requests the
 * page held in the page field. mFlagRefresh is set by the caller before each request and tells
 * setListData whether to replace the list or append to it. The first load starts 200 ms after
 * initData, a pull refresh reloads page 1 after 2000 ms, and load more advances page and blocks
 * refresh until the result arrives. Tapping an item's rl_id child opens the detail screen for that
 * topic.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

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
import com.belvaren.tongliaozx.model.zhengwu.WenBaDetailEntity;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.module.zhengwu.adapter.WenBaRecycleAdapter;
import com.belvaren.tongliaozx.module.zhengwu.view.TopWenBaView;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//问吧达人
public class WenBaListActivity extends ToolBarActivity implements OnRefreshListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerListId;
    SmartRefreshLayout swipeId;
    TextView tv_title;
    LinearLayout ll_back;

    /**
     * Sent with each request and used to detect the last page: a response shorter than this ends
     * load more.
     */
    private static final int pageSize = 15;
    private WenBaRecycleAdapter adapter;
    private TopWenBaView topWenBaView;
    /**
     * The 1-based page that was last requested. It is incremented before a load-more request and
     * rolled back when that request fails.
     */
    private int page = 1;
    /**
     * True when the next result replaces the list (first load or refresh); false when load more
     * appends it.
     */
    private boolean mFlagRefresh = true;
    private Boolean isFirstLoadFlash = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_wenba;
    }


    @Override
    public void initData() {
        // Posting on swipeId delays the first request by 200 ms; page is still at its initial
        // value of 1.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {

                mFlagRefresh = true;
                getWenBaListData();
            }
        }, 200);
    }


    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("问答达人");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }


    private void initAdapter() {
        topWenBaView = TopWenBaView.Instance(activity);
        // The adapter starts with no data and is filled by setListData; spu.getShowImage() is
        // passed straight to it.
        adapter = new WenBaRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
        adapter.addHeaderView(topWenBaView.getView());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading. Resetting page to 1 and mFlagRefresh to true makes the
        // result replace the list.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getWenBaListData();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to WenbaDetailBean, the type setListData puts into the adapter.
        WenbaDetailBean wenbaDetailBean = (WenbaDetailBean) adapter.getItem(position);
        switch(view.getId())
        {
            case R.id.rl_id:
                PageCtrl.start2WenBaDetailActivity(wenbaDetailBean, this, "提问");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多的时候不能允许刷新
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getWenBaListData();
    }

    private void getWenBaListData() {
        Map<String, String> parms = new HashMap<>();
        if (spu.getUser() != null) {
            parms.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        parms.put("device", "1");
        parms.put("tid", "13");
        parms.put("siteid", InterfaceJsonfile.SITEID);
        // Page and PageSize are sent as decimal strings; for example, page 3 sends "3" and "15".
        parms.put("Page", page + "");
        parms.put("PageSize", pageSize + "");
        parms.put("flag", "1");
        Factory.provideHttpService().wenbaList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WenBaDetailEntity>() {
                               @Override
                               public void call(WenBaDetailEntity wenBaDetailEntity) {
                                   // mFlagRefresh decides whether the list is replaced or
                                   // extended; finishRefresh then ends the pull header after
                                   // either kind of load.
                                   setListData(wenBaDetailEntity.data);
                                   LogUtils.i("wenba-->" + wenBaDetailEntity.data);
                                   swipeId.finishRefresh();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   LogUtils.i("wenba异常-->"+throwable.toString());
                                   // Only a failed load more rolls page back. For example, a
                                   // failure after page went from 2 to 3 leaves page at 2, so the
                                   // next attempt asks for page 3 again. A failed refresh keeps
                                   // page at 1.
                                   if (!mFlagRefresh) {
                                       page--;
                                   }
                                   // Puts the load-more footer into its failed state; refresh is
                                   // re-enabled below.
                                   adapter.loadMoreFail();
                                   swipeId.finishRefresh();
                                   swipeId.setEnabled(true);
                               }
                           }
                );
    }

    /**
     * Runs on the main thread, from the success callback of getWenBaListData.
     */
    public void setListData(List<WenbaDetailBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            // loadMoreComplete lets the adapter request the next page again.
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // With pageSize 15, a response of 9 items ends load more. A full page of 15 leaves it
        // open, so the next page, even if empty, decides the end.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Re-enables pull refresh, which onLoadMoreRequested had disabled.
        swipeId.setEnabled(true);
    }
}
