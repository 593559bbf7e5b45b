/*
 * Shows the stored user's system notices as a paged list, with pull-to-refresh and load-more.
 * Refresh resets page to 1 and sets mFlagRefresh, and load-more raises page. Both then call
 * initList, which fetches one page on an io thread and handles the reply on the main thread.
 * mFlagRefresh decides whether a page replaces the list or is appended to it, and it is cleared
 * after the first successful page. A failed request steps page back. Tapping a notice that carries
 * news opens that news.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.usercenter.NotifyBean;
import com.belvaren.tongliaozx.module.personal.adapter.NotifyAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMessageActivity extends ToolBarActivity_primarytop implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    private NotifyAdapter adapter;
    /**
     * True from a refresh until the first page arrives with code "200". It decides whether to stop
     * the refresh animation and whether data replaces or is appended to the list.
     */
    private boolean mFlagRefresh = true;
    /**
     * 1-based. Sent as "page", and pageSize is sent as "pagesize".
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Each initList call overwrites it with the newest request. onDestroy unsubscribes only the
     * one stored here.
     */
    private Subscription mSubscription;

    SmartRefreshLayout swipe_layout;

    RecyclerView recycler_newslist_id;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        setTvTitle("系统通知");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_newslist_id.setLayoutManager(manager);
        // Starts with no data. Rows arrive later through setListData.
        adapter = new NotifyAdapter(null);
        recycler_newslist_id.setAdapter(adapter);
        swipe_layout.setOnRefreshListener(this);
        // Tying load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recycler_newslist_id);
        adapter.setOnItemChildClickListener(this);
        // First request: page 1 with mFlagRefresh still true, so the result replaces the empty
        // list.
        initList();

    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        // Requires a stored user. If getUser() returned null, getUid() would throw a
        // NullPointerException here.
        map.put("uid", spu.getUser().getUid());
        // The work runs on an io thread, and the callbacks are observed on the main thread because
        // they touch the adapter and the refresh layout.
        mSubscription = Factory.provideHttpService().sys_notice(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                            // The refresh animation is stopped only on a refresh pass. A load-more
                            // pass is ended by the adapter calls below.
                            if (mFlagRefresh) {
                                swipe_layout.finishRefresh();
                            }
                            if ("200".equals(entity.code)) {
                                List<NotifyBean> list = entity.data;
                                setListData(list);
                            } else if ("209".equals(entity.code)) {
                                if (mFlagRefresh) {
                                    adapter.setNewData(null);
                                    View vv = LayoutInflater.from(activity).inflate(R.layout.layout_empty_history, null, false);
                                    adapter.setEmptyView(vv);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // Steps the page back so the next load-more asks for the same page
                                // again. For example, a failure on page 3 leaves page at 2, and
                                // the retry raises it back to 3. Page 1 never drops below 1.
                                if (page > 1) {
                                    page--;
                                }
                                adapter.loadMoreFail();
                            }
                        },
                        throwable -> {
                            // A network or parse error gets the same rollback and load-more
                            // failure as an unexpected code.
                            if (mFlagRefresh) {
                                swipe_layout.finishRefresh();
                            }
                            LogUtils.i("throwable--" + throwable.getMessage());
                            if (page > 1) {
                                page--;
                            }
                            adapter.loadMoreFail();
                        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. initList steps it back if the request fails.
        page++;
        initList();
    }

    /**
     * After a refresh, the first page replaces the data and clears the flag. Later pages are
     * appended, and the load-more spinner is marked complete.
     */
    public void setListData(List<NotifyBean> list) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can give null for an out-of-range position, which the check below handles.
        NotifyBean bean = (NotifyBean) adapter.getItem(position);
        // Only clicks on the msg_root child act, and only when the notice has attached news.
        if (view.getId() == R.id.msg_root && bean != null) {
            NewsBean news = bean.getNewsinfo();
            if (news != null)
                MyActivitymanager.pushActivity(activity, news, "", "newsitem");
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late reply from touching the adapter or
        // views of a destroyed screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag and page are reset before the request, so the reply replaces the list starting
        // from page 1.
        mFlagRefresh = true;
        page = 1;
        initList();
    }

}
