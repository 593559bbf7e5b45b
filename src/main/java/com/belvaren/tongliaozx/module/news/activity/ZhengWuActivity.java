/*
 * Shows a paged news list for one category id in a pull-to-refresh RecyclerView, with a category
 * header and a horizontal strip as footer. initList sends the category, page number and page size
 * to the server and feeds the result to the adapter. The shared flag mFlagRefresh decides whether
 * a response replaces the list or is appended, and Page tracks the last page requested.
 * Pull-to-refresh, the header's category switch and load-more each set Page and the flag before
 * calling initList, and each response resets the flag to false.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.view.ZhengwuTopView;
import com.belvaren.tongliaozx.module.personal.adapter.CollectionAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhengWuActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SmartRefreshLayout swipe_layout;

    private ZhengwuTopView topView;
    private View footView;
    private View headView;
    private NewsItemListViewAdapterNew adapter;

    private List<NewsBean> list;
    /**
     * Load-more raises this before requesting, and a failed load-more lowers it again, so a retry
     * asks for the same page.
     */
    private int Page = 1;//当前的页码
    private String currentcid;
    /**
     * Also the last-page threshold: a response with fewer than 15 items ends load-more.
     */
    private final static int PageSize = 15;//请求数据的数量

    /**
     * True while the pending request is a first page or refresh; it must be set before initList
     * because the response handler reads it only when data arrives.
     */
    private boolean mFlagRefresh = true;

    /**
     * Running total of vertical scroll, with the sign flipped from RecyclerView's dy.
     */
    int SCROLL_HIGH; //滚动实时变化

    public void goBack(View view) {
        activity.onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zheng_wu;
    }

    @Override
    public void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The category must be set before init, which requests its first page at once.
        currentcid = CODE.CID_ZIZHIQU;
        init();

        mImmersionBar.statusBarDarkFont(true).init();

    }

    private void init() {
        list = new ArrayList<>();
        // The request starts before the adapter exists; this works because the response is
        // delivered on the main thread, so it can only run after init has returned and set
        // adapter.
        initList(currentcid);

        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // near the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A one-column grid lays items out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Header and footer are attached to the adapter, so they must come after it is created.
        addHeaderView();
        addFootView();

        recyclerView.setAdapter(adapter);
        // Divider thickness in pixels, taken from the x2 dimension.
        int spac = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.HORIZONTAL, spac,
                getResources().getColor(R.color.color_e8e8e8)));

        //刷新数据
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);

        //滚动变化
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.e("scroll--" + dx + "--" + dy + "---" + SCROLL_HIGH);
                // For example, scrolls with dy 40 and then -10 leave SCROLL_HIGH at -30.
                SCROLL_HIGH = SCROLL_HIGH - dy;
            }
        });

    }

    private void initList(String cid) {
        // Numbers go as strings, e.g. Page "2" and PageSize "15" after one load-more.
        Map map = new HashMap();
        map.put("cid", cid);
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .govermentlist(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        LogUtils.e("code--" + newsListEntity.code);

                        // Only a refresh has a spinner to stop; load-more progress is ended by the
                        // adapter calls below.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        // Codes are compared as strings: "200" carries data, "209" is treated as
                        // an empty result, and anything else as a failure.
                        if ("200".equals(newsListEntity.code)) {

                            setListData(newsListEntity.data);
                            // Only a refresh rewrites the local NewsBean table, so it holds the
                            // latest first page and never the appended pages.
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                DataSupport.deleteAll(NewsBean.class);
                                DataSupport.saveAll(newsListEntity.data);
                            }
                        } else if ("209".equals(newsListEntity.code)) {
                            // An empty result clears the shown list on refresh and stops further
                            // paging on load-more.
                            list.clear();
                            // The adapter shows the list of its last setNewData, not this field.
                            if (mFlagRefresh) adapter.setNewData(list);
                            else adapter.loadMoreEnd(true);
                        } else {
                            // A failed refresh keeps the current items; a failed load-more steps
                            // Page back.
                            if (!mFlagRefresh) {
                                Page--;
                                adapter.loadMoreFail();
                            }
                        }
                        // Reset after every response, so later responses append unless a new
                        // refresh sets the flag again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // Errors follow the same refresh or load-more split as a failure code.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                            adapter.loadMoreFail();
                        }
                        mFlagRefresh = false;
                    }
                });
    }

    /**
     * Relies on mFlagRefresh still holding the current request's value, which is why the handler
     * resets it only after calling here.
     */
    public void setListData(List<NewsBean> data) {

        if (mFlagRefresh) {

            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();

            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());
        // For example, a page of 9 items ends paging; a full page of 15 leaves it open, and an
        // empty next page then ends it.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }


    }

    private void addHeaderView() {
        topView = ZhengwuTopView.instance(activity);
        // Switching category restarts at page 1 as a refresh for the new cid.
        topView.setRefreshListener(new ZhengwuTopView.RefreshListener() {
            @Override
            public void refreshData(String cid) {
                currentcid = cid;
                Page = 1;
                mFlagRefresh = true;

                // Calls finishRefresh 3000 ms later whatever the request's outcome.
                swipe_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.finishRefresh();
                    }
                }, 3000);

                initList(currentcid);
            }
        });
        adapter.addHeaderView(topView.getView());
    }


    private void addFootView() {
        // The footer's horizontal list starts empty, and nothing in this class adds items to
        // plist.
        ArrayList<NewsBean> plist = new ArrayList<>();
        footView = LayoutInflater.from(activity).inflate(R.layout.recyclerview_h, (ViewGroup) recyclerView.getParent(), false);
        RecyclerView recyclerViewAd = (RecyclerView) footView.findViewById(R.id.recyclerview_h);
        CollectionAdapter collectionAdapter = new CollectionAdapter(plist, spu.getShowImage());
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAd.setLayoutManager(linearlayoutManager);
        recyclerViewAd.setAdapter(collectionAdapter);
        adapter.addFooterView(footView);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Pull-to-refresh restarts at page 1 and releases any playing video.
        Page = 1;
        mFlagRefresh = true;
        initList(currentcid);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        // Only clicks on the item root open the article; other child ids do nothing.
        switch (view.getId()) {
            case R.id.newsItem_root:

                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Marks the request as an append and moves to the next page before asking.
        mFlagRefresh = false;
        Page++;
        initList(currentcid);
    }

    @Override
    public void onStop() {
        super.onStop();



        // Released on both pause and stop, so no video keeps playing once the screen is no longer
        // in front.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();



        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
