/*
 * Shows the current user's messages from the service given by Factory.provideHttpService4 as a
 * paged list with pull-to-refresh and load-more, and opens a message's page in a web view when its
 * msg_root is tapped. Page and mFlagRefresh are shared by onRefresh, onLoadMoreRequested, initList
 * and setListData. A refresh restarts at page 1 in replace mode, each load-more advances Page, and
 * the first successful page switches to append mode. Paging ends only when the service answers
 * with a code other than "200".
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.module.wenzheng.WenzhengMessageAdapter;
import com.belvaren.tongliaozx.module.wenzheng.WenzhengMessageBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifyWZFragment extends BaseFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    int Page = 1;
    int PageSize = 15;
    /**
     * Starts true so the first response replaces the empty list; setListData clears it after the
     * first successful page.
     */
    boolean mFlagRefresh = true;
    WenzhengMessageAdapter adapter;
    List<WenzhengMessageBean> list;

    public static NotifyWZFragment newInstance() {
        return new NotifyWZFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        list  = new ArrayList<>();
        adapter  = new WenzhengMessageAdapter(list);


        LinearLayoutManager m = new LinearLayoutManager(activity);
        m.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(m);
        recyclerView.setAdapter(adapter);
        initList();

        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    private void initList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", spu.getUser().getUid());
        // This service takes its paging keys spelled "Page" and "PageSize".
        params.put("Page", "" + Page);
        params.put("PageSize", "" + PageSize);
        Factory.provideHttpService4()
                .getWenzhengMessage(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(t -> {
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listMessageEntity -> {
                    if (mFlagRefresh) {
                        swipe_layout.finishRefresh();
                    }
                    if ("200".equals(listMessageEntity.code)) {
                        setListData(listMessageEntity.getData());
                    } else {
                        // Any code other than "200" is treated as no more data: during a refresh
                        // the empty-history layout is set and the data cleared, and during
                        // load-more the footer is ended.
                        if (mFlagRefresh) {
                            View noDataView = LayoutInflater.from(activity)
                                    .inflate(R.layout.layout_empty_history, null, false);
                            adapter.setEmptyView(noDataView);
                            adapter.setNewData(null);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, throwable -> {
                    // Stops the refresh, moves Page back but never below 1, and shows the
                    // load-more failure state.
                    if (mFlagRefresh) {
                        swipe_layout.finishRefresh();
                    }
                    if (Page > 1) {
                        Page--;
                    }
                    adapter.loadMoreFail();
                    LogUtils.i("throwable--" + throwable.getMessage());
                });
    }

    /**
     * Example: after a refresh, page 1 replaces the data and switches off refresh mode; page 2 is
     * then appended and the footer is reset for the next request. The row count is not compared
     * with PageSize here.
     */
    @SuppressWarnings("unchecked")
    private void setListData(List<WenzhengMessageBean> rows) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is stepped back when the request fails, so a retry asks for the same page.
        Page++;
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Page = 1;
        mFlagRefresh = true;
        initList();
    }

    /**
     * The bean is read before the view id is checked. A null bean is skipped; otherwise its
     * newsurl, attachs and image go to PageCtrl.start2NWebViewActivity2 with two null arguments
     * and true.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WenzhengMessageBean _bean = (WenzhengMessageBean) adapter.getData().get(position);
        if (view.getId() == R.id.msg_root) {
            if (_bean != null){
                PageCtrl.start2NWebViewActivity2(activity, _bean.getNewsurl(),null,_bean.getAttachs(),_bean.getImage(),null,true);
            }
        }
    }
}
