/*
 * Shows the current user's messages as a paged list with pull-to-refresh and load-more, and opens
 * a news item when a child view of a row is tapped. Page and mFlagRefresh are the shared state.
 * onRefresh resets to page 1 in replace mode, onLoadMoreRequested advances Page, initList sends
 * the request and routes the response, and setListData replaces or appends the rows. A failed page
 * steps Page back so the next load-more asks for it again. Tapping a row runs getNewsDetail, whose
 * successful result becomes a NewsBean handed to MyActivitymanager.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.usercenter.MessageBean;
import com.belvaren.tongliaozx.module.personal.adapter.MessageAdapter;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageFragment extends BaseFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    /**
     * One-based page number sent with each request; it only drops back on failure and never goes
     * below 1.
     */
    int Page = 1;
    int PageSize = 15;
    /**
     * True while the next successful response should replace the list instead of appending to it;
     * setListData clears it after the first successful page and onRefresh sets it again.
     */
    boolean mFlagRefresh = true;
    MessageAdapter adapter;
    private List<MessageBean> list;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void initView() {
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    /**
     * The request starts before the layout manager and listeners are set, but its result is
     * delivered on the main thread, so it is handled only after this method has finished wiring
     * the adapter.
     */
    public void init() {
        list = new ArrayList<>();
        adapter = new MessageAdapter(list);
        LinearLayoutManager m = new LinearLayoutManager(activity);
        m.setOrientation(LinearLayoutManager.VERTICAL);
        initList();
        recyclerView.setLayoutManager(m);
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + Page);
        params.put("pagesize", "" + PageSize);
        params.put("uid", spu.getUser().getUid());
        Factory.provideHttpService()
                .my_message(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listMessageEntity -> {

                    // swipe_layout is null-checked because unbinding clears the bound view while a
                    // request may still be in flight.
                    if (mFlagRefresh && swipe_layout != null) {
                        swipe_layout.finishRefresh();
                    }
                    if ("200".equals(listMessageEntity.code)) {
                        setListData(listMessageEntity.data);
                        LogUtils.e("" + list.size());
                    } else if ("209".equals(listMessageEntity.code)) {
                        if (mFlagRefresh) {
                            adapter.setNewData(null);
                            View noDataView = LayoutInflater.from(activity)
                                    .inflate(R.layout.layout_empty_history, null, false);
                            adapter.setEmptyView(noDataView);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // Any other code counts as a failed page: Page is stepped back so a retry
                        // asks for the same page, and the footer shows the failure state.
                        if (Page > 1) {
                            Page--;
                        }
                        adapter.loadMoreFail();
                    }

                }, throwable -> {
                    LogUtils.i("throwable--" + throwable.getMessage());
                    if (mFlagRefresh && swipe_layout != null) {
                        swipe_layout.finishRefresh();
                    }
                    if (Page > 1) {
                        Page--;
                    }
                    adapter.loadMoreFail();
                });
    }

    /**
     * Example: with page 1 shown, Page becomes 2 and page 2 is requested; if that fails Page
     * returns to 1, so the next load-more asks for page 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        Page++;
        initList();
    }

    /**
     * In refresh mode the rows replace the adapter data and the fragment switches to append mode;
     * otherwise they are appended and the load-more footer is reset so the next page can be
     * requested.
     */
    @SuppressWarnings("unchecked")//设置适配器所挂载的数据
    public void setListData(List<MessageBean> list) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Every child click on any row is handled the same way: the row's MessageBean supplies the id
     * whose news detail is fetched.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean news = (MessageBean) adapter.getItem(position);
        getNewsDetail(news.getOrginid());
    }

    /**
     * The uid is added only when a user is present. The filter drops every response whose code is
     * not "200", so the subscriber sees only successful details, and errors are just logged.
     */
    private void getNewsDetail(String nid) {
        Map<String, String> params = new HashMap();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("nid", nid);
        Factory.provideHttpService_Java()
                .newsDetail(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(t -> {
                    LogUtils.i("detail-->" + t.code);
                    if ("200".equals(t.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    }
                    LogUtils.i("200失败");
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {

                    if (t != null && t.data != null) {
                        NewsBean data = new NewsBean();
                        data.setNid(t.data.getNid());
                        data.setRtype(t.data.getRtype());
                        data.setType(t.data.getType());
                        data.setIspraise(t.data.getIspraise());
                        data.setNewsurl(t.data.getNewsurl());
                        data.setTid(t.data.getTid());
                        MyActivitymanager.pushActivity(activity, data, data.getTid(), "newsitem");
                    }
                }, t -> {
                    LogUtils.i("detail-->throwable-->" + t);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Switching back to replace mode at page 1 makes the next successful response replace the
     * whole list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mFlagRefresh = true;
        Page = 1;
        initList();

    }
}
