/*
 * Loads one column's area news page by page. initData (or init the first time the page is shown)
 * requests page 1, onRefresh reloads page 1, and onLoadMoreRequested asks for the next page. All
 * of them go through getServerList, which queries getAreaNewsList on an IO thread and passes the
 * reply to PagedListReply on the main thread. page and mFlagRefresh are the shared state that
 * tells each reply which request it answers. Row taps open the news item, or the login screen for
 * login-only items when no user is signed in.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.PagedListReply;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * News of the user's own area: the column's news list (getAreaNewsList) filtered by the location
 * stored in SPUtil (setCurrentLocation), with pull-to-refresh and paged load-more. The loading
 * picture shows until the first reply.
 */
public class NewsColumnsItemFragmentWithLocation extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Sent as PageSize and also passed to PagedListReply, so the request and the reply handling
     * use the same page size.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Not assigned in this class; they must be set before initView runs, because initView uses
     * them directly.
     */
    RecyclerView recyclerNewslistId;
    ImageView load_img_id;
    SmartRefreshLayout swipeNewsId;

    private NewsChannelBean channelbean;
    private NewsItemListViewAdapterNew adapter;
    private String mTitle;
    /**
     * 1-based page number sent as Page. It is raised before each load-more and lowered again when
     * that load fails.
     */
    private int page = 1;
    /**
     * True while the running request is for page 1 (first load or pull-to-refresh). It is cleared
     * after a successful reply, so later replies count as load-more.
     */
    private boolean mFlagRefresh = true;
    /**
     * Set by the first successful reply, so init does not load again when the page is selected
     * again.
     */
    private boolean loaded = false;

    public static NewsColumnsItemFragmentWithLocation newInstance(int position, NewsChannelBean channelbean) {
        NewsColumnsItemFragmentWithLocation fragment = new NewsColumnsItemFragmentWithLocation();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", channelbean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_columns_location;
    }

    @Override
    public void initView() {
        // Without arguments channelbean stays null, and getServerList then leaves tid out of the
        // request.
        channelbean = getArguments() == null ? null : (NewsChannelBean) getArguments().getSerializable("bean");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        // Starts without data; the first reply fills it.
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        swipeNewsId.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        load_img_id.setVisibility(View.VISIBLE);
        page = 1;
        mFlagRefresh = true;
        getServerList();
    }

    /**
     * First load when the page is selected in a pager.
     */
    @Override
    public void init() {
        // Before the view exists recyclerNewslistId is null and the call is skipped. Nothing here
        // retries it.
        if (!loaded && recyclerNewslistId != null) {
            initData();
        }
    }

    private void getServerList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        if (channelbean != null) {
            map.put("tid", channelbean.getTid());
        }
        // An empty or null location leaves area out of the request.
        String area = spu.getCurrentLocation();
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        map.put("Page", page + "");
        map.put("PageSize", PAGE_SIZE + "");
        // device is always sent; uid is added only when a user is signed in.
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getAreaNewsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    loaded = true;
                    if (load_img_id != null) {
                        load_img_id.setVisibility(View.GONE);
                    }
                    // mFlagRefresh is read here before it is cleared, so only a reply to a page 1
                    // request is handled as a refresh.
                    PagedListReply.show(swipeNewsId, adapter, mFlagRefresh, entity, PAGE_SIZE);
                    mFlagRefresh = false;
                }, throwable -> {
                    if (load_img_id != null) {
                        load_img_id.setVisibility(View.GONE);
                    }
                    // Example: page 2 is shown and load-more raises page to 3. If that request
                    // fails, page goes back to 2, so the next load-more asks for page 3 again. A
                    // failed refresh leaves page at 1 and mFlagRefresh true.
                    if (!mFlagRefresh) {
                        page--;
                    }
                    PagedListReply.fail(swipeNewsId, adapter, mFlagRefresh, throwable);
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mFlagRefresh = true;
        getServerList();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        mFlagRefresh = false;
        getServerList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean entity = (NewsBean) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        // Only taps on the two row roots act; clicks on other child views are ignored.
        if (view.getId() == R.id.newsItem_root || view.getId() == R.id.rl_root_id) {
            // Items marked isLogin "1" need a signed-in user.
            if ("1".equals(entity.getIsLogin()) && spu.getUser() == null) {
                PageCtrl.start2LoginActivity(activity);
            } else {
                MyActivitymanager.pushActivity(activity, entity, entity.getTid(), "newsitem");
            }
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
