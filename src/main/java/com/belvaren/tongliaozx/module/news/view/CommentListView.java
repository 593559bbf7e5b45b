/*
 * Builds a paged comment list for one news item inside a SmartRefreshLayout and loads its pages
 * from the server. The constructor inflates the views and requests page 1. Each load-more
 * increments Page and requests again. The first successful page replaces the adapter data and gets
 * a header entry of view type "1" in front when it is not empty. Later pages are appended.
 * mFlagRefresh marks whether the next successful result is the first one. Tapping an item's
 * comment area opens the comment detail screen for that entry.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.model.news.CommEntity;
import com.belvaren.tongliaozx.module.news.activity.CommentDetailActivity;
import com.belvaren.tongliaozx.module.news.adapter.NewsCommentAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentListView implements BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener {
    private View rootView;
    private RecyclerView commentlist;
    private NewsCommentAdapter adapter;
    private String nid;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page is 1-based. onLoadmore increments it and a failed request rolls it back. PageSize is
     * both the requested page size and the threshold that ends load-more.
     */
    private int Page = 1, PageSize = 15;
    /**
     * Stays true until the first successful setListData, so the first page replaces the data and
     * every later page is appended.
     */
    private boolean mFlagRefresh = true;
    private Context context;

    public CommentListView(Context mContext, String mnid) {
        context = mContext;
        nid = mnid;
        initView();
        initData();
    }

    public void initView() {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_comment_listindetail, null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);

        commentlist = (RecyclerView) rootView.findViewById(R.id.recycler_newslist_id);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipe_news_id);
        commentlist.setLayoutManager(manager);
        // The adapter starts with no data. It is filled by setListData once the first page
        // arrives.
        adapter = new NewsCommentAdapter(null, nid, context);
        commentlist.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
    }

    public void initData() {
        initList();
    }

    public View getView() {
        return rootView;
    }

    private void initList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", nid);
        map.put("page", "" + Page);
        map.put("pageSize", "" + PageSize);
        // The uid is sent only when a user is logged in. Anonymous requests omit the key.
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity response) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity response) {
                        // While the first page is still pending, load-more is re-enabled on the
                        // refresh layout.
                        if (mFlagRefresh) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.setLoadmoreFinished(false);
                            }
                        }
                        LogUtils.e("code---" + String.valueOf(response.data));
                        // Only the code "200" fills the list. A different code on page 1 just
                        // finishes loading without a message, while on later pages the server
                        // message is shown as a toast.
                        if (response.code.equals("200")) {
                            setListData(response.data);
                        } else if (Page == 1) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadmore(true);
                            }
                        } else {
                            TUtils.toast(response.message);
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadmore(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e(throwable + "", toString());
                        TUtils.toast("网络异常，请重试");
                        // Rolling back lets the next load-more ask for the same page again. For
                        // example, if page 3 fails, Page drops to 2 and the next onLoadmore
                        // requests 3 again.
                        if (Page > 1) {
                            Page--;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadmore(false);
                        }
                    }
                });
    }

    public void setListData(List<CommBean> newsList) {
        if (mFlagRefresh) {
            // The header bean is put into the caller's list at index 0, so adapter positions line
            // up with this list, header included.
            if (newsList != null && newsList.size() > 0) {
                CommBean bean = new CommBean();
                bean.setViewtype("1");
                newsList.add(0, bean);
            }
            mFlagRefresh = false;
            adapter.setNewData(newsList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(newsList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short or null page ends load-more. For example, 9 comments are fewer than 15, so the
        // list ends. On the first page the header is counted, so 14 comments plus the header make
        // 15 and the list does not end.
        if (newsList == null || newsList.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_comm:
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("nid", nid);
                // The position indexes the adapter data directly, header included, and the chosen
                // CommBean is passed to the detail screen as the "bean" extra.
                intent.putExtra("bean", (CommBean) adapter.getData().get(position));
                context.startActivity(intent);
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        Page++;
        initList();
        // initList is asynchronous, so the layout's loading indicator is finished at once, before
        // the request returns.
        refreshLayout.finishLoadmore();
    }
}
