/*
 * Shows the news list of one subject, chosen by the "cid" extra, in a pull-to-refresh list that
 * asks for 15 items a page. init reads the extras, wires the back button, adapter and refresh
 * callbacks, and requests page 1. onRefresh and onLoadmore set Page and mFlagRefresh before
 * calling getColumnNewsList, whose reply goes through setListData to replace or extend the
 * adapter's data. mFlagRefresh is shared by all of these: it is true for the first load and each
 * refresh and becomes false after any reply, so later pages append. Tapping an item opens a screen
 * chosen by its rtype.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.module.news.activity.NewsAlbum_Activity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 专题页面
 */

public class ZhuantiDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildLongClickListener {
    /**
     * These views are not assigned in this class, yet init reads ll_back, tv_title, ptrlistview
     * and swipe_layout, so they must be set before onCreate calls init.
     */
    SmartRefreshLayout swipe_layout;
    RecyclerView ptrlistview;
    /**
     * Handed to the adapter when it is built, and cleared on refresh and on a "209" reply.
     */
    private List<NewsBean> list;
    private NewsItemListViewAdapterNew adapter;
    private CircleHeader_yong circleHeader_yong;
    /**
     * True means the next reply is for the first load or a refresh and replaces the data; false
     * means it is for a load-more and is appended.
     */
    private boolean mFlagRefresh = true;
    private String cid;
    /**
     * One-based page sent with each request: refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int Page = 1;
    /**
     * Sent as the page size and also used by setListData to spot the last page.
     */
    private static final int PageSize = 15;
    TextView tv_empty_collotion_activity;
    private String name;
    LinearLayout ll_back;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate, because it needs the content view and bound views
        // already in place.
        init();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void init() {
        setToolBarVisiable(true);
        // cid is sent with every request; name only sets the toolbar title.
        cid = getIntent().getStringExtra("cid");
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        list = new ArrayList<>();
        // The request is made before the adapter exists, but its reply is handled on the main
        // thread after init has returned, so the adapter is set by then.
        getColumnNewsList();
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(gridLayoutManager);
        ptrlistview.setAdapter(adapter);
        float itemDecorationOffset = getResources().getDimension(R
                .dimen.x2);

        adapter.setOnItemChildClickListener(this);
        // Pull-down calls onRefresh; the header set below is drawn while it runs.
        swipe_layout.setOnRefreshListener(this);

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color
                .color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);

        // Scrolling to the end calls onLoadmore.
        swipe_layout.setOnLoadmoreListener(this);


    }

    /**
     * Builds the request for the current Page; Page and PageSize are sent as decimal strings, e.g.
     * "2" and "15".
     */
    private void getColumnNewsList() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        // The request runs on an IO thread, and both callbacks below run on the main thread, where
        // touching views is allowed.
        Factory.provideHttpService().newsSubjectNewsList(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        // Lets every reply through, so the code checks are all made in the
                        // subscriber.
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity newsListEntity) {
                                   LogUtils.e("code--" + newsListEntity.code);
                                   // The refresh spinner is stopped only in refresh mode;
                                   // load-more is ended in onLoadmore itself.
                                   if (mFlagRefresh) {
                                       swipe_layout.finishRefresh();
                                   }
                                   // "200" fills the list and "209" empties it. Any other code, or
                                   // an error, on a load-more rolls Page back, so the next
                                   // load-more asks for the same page again.
                                   if ("200".equals(newsListEntity.code)) {
                                       LogUtils.e("code--" + newsListEntity.message);
                                       setListData(newsListEntity.data);
                                       adapter.notifyDataSetChanged();
                                       LogUtils.e(list.size() + "");
                                   } else if ("209".equals(newsListEntity.code)) {
                                       list.clear();
                                       adapter.notifyDataSetChanged();
                                   } else if (!mFlagRefresh) {
                                       Page--;
                                   }
                                   // After the first reply, every later reply counts as load-more
                                   // until onRefresh sets the flag again.
                                   mFlagRefresh = false;
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   LogUtils.i("throwable--" + throwable.getMessage());
                                   // On error, a refresh just stops the spinner, while a load-more
                                   // undoes its page step, e.g. Page 4 goes back to 3.
                                   if (mFlagRefresh) {
                                       swipe_layout.finishRefresh();
                                   } else {
                                       Page--;
                                   }
                                   mFlagRefresh = false;
                               }
                           }
                );
    }

    /**
     * Replaces the adapter's data on the first load or a refresh, and appends it on a load-more.
     */
    public void setListData(List<NewsBean> mnewslist) {
        if (mFlagRefresh) {
            adapter.setNewData(mnewslist);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(mnewslist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means there is nothing more, so load-more is shown as ended and stops
        // until the next refresh.
        if (mnewslist.size() < PageSize) {
            // For example, a final page of 7 items is under 15 and ends load-more, while a full
            // page of 15 keeps it open until a shorter page arrives.
            adapter.loadMoreEnd(true);
            swipe_layout.setLoadmoreFinished(true);
        }
    }

    /**
     * Picks the screen from the item's rtype: "2" album, "4" subject, "6" video page, while "1"
     * and any other value, null included, open the plain news detail.
     */
    private void openNewsItem(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        Intent intent = new Intent();
        // Every intent carries the same "from" value and the whole bean, whatever screen it opens.
        intent.putExtra("from", "collection");
        LogUtils.e("type-->" + bean.getType());
        if ("1".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.setClass(this, NewsDetailActivity.class);
        } else if ("2".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("rvalue", bean.getRvalue());
            intent.setClass(this, NewsAlbum_Activity.class);
        } else if ("4".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("rvalue", bean.getRvalue());
            intent.setClass(this, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("rvalue", bean.getRvalue());
            intent.setClass(this, NewsVideoActivity_H5.class);
        } else {
            intent.putExtra("newbean", bean);
            intent.setClass(this, NewsDetailActivity.class);
        }
        startActivity(intent);
        // The screen transition runs after startActivity, so it applies to the activity just
        // started.
        AAnim.startScreen(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        openNewsItem(adapter, view, position);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves a long click unconsumed.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mFlagRefresh = true;
        Page = 1;
        // Re-opens load-more, which a short page from an earlier load may have ended.
        swipe_layout.setLoadmoreFinished(false);
        list.clear();
        getColumnNewsList();
        // Stops any playing video, since its row is about to be replaced.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Page is raised before the request, and a rejected or failed reply lowers it again.
        Page++;
        getColumnNewsList();
        // Load-more is ended at once, before the reply arrives; the reply then extends the list or
        // rolls Page back.
        swipe_layout.finishLoadmore();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop as well as on pause means the player is always freed when the screen
        // leaves the foreground.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
