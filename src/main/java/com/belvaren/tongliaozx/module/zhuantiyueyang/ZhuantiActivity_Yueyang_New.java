/*
 * Shows a topic page: a header built from the topic's columns, followed by a pull-to-refresh,
 * paged list of news items for one column. onCreate wires the toolbar and collection button, then
 * init reads the topic id from the intent, records a visit, checks collection state and calls
 * getColumns. The first columns response adds the header and starts getColumnNewsList for the
 * first column. Refresh, load-more and label-click events share Page, cid and mFlagRefresh, which
 * tell getColumnNewsList which page to fetch and whether to replace or append the adapter's data.
 * Tapping a list item opens a screen chosen by its rtype.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.event.ZhuantiLabelClickEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.SubjectItemColumnsBean;
import com.belvaren.tongliaozx.module.news.activity.NewsAlbum_Activity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhuantiActivity_Yueyang_New extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, OnLoadmoreListener {


    /**
     * Items requested per page. A response shorter than this is taken as the last page: 9 items
     * ends load-more, while 15 keeps it enabled.
     */
    private static final int PageSize = 15;
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.zhuanti_smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Backing list handed to the adapter when it is created; refresh and label switches clear it
     * before refetching.
     */
    private List<NewsBean> list;
    private NewsItemListViewAdapterNew adapter;
    /**
     * nid is the topic id read from the intent. cid is the column whose news is listed; it is set
     * from the columns response and from label clicks.
     */
    private String nid, cid;
    private String tid;
    private String name;
    private CircleHeader_yong circleHeader_yong;
    /**
     * Guards the header, so repeated getColumns responses do not add a second header view.
     */
    private boolean toppartadded=false;
    /**
     * 1-based page number sent as the Page parameter. Load-more increments it, and failed
     * load-more requests roll it back.
     */
    private int Page = 1;

    //区分下拉||上拉
    private boolean mFlagRefresh = true;


    //专题栏目列表
    List<SubjectItemColumnsBean> listdata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list = new ArrayList<>();
        setToolBarVisiable(true);

        tv_title.setText("专题");
        ll_back.setOnClickListener(view -> onBackPressed());
        //添加收藏
        llNewdetailCollection.setVisibility(View.VISIBLE);
        // Collecting needs a signed-in user; without one the login screen opens and no request is
        // sent.
        llNewdetailCollection.setOnClickListener(view -> {
            if (spu.getUser() != null) {
                addCollection();
            } else {
                PageCtrl.start2LoginActivity(activity);
            }
        });

        // The header is built here because init attaches it to the refresh layout.
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        init();
    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_zhuanti_yueyang;
    }

    //初始化布局
    public void init() {
        // init must run after the header exists. It installs the header and listeners, and reads
        // nid before addVisits, isCollection and getColumns use it. It also creates the adapter
        // before getColumns adds a header view to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(linearLayoutManager);
        smartrefresh.setRefreshHeader(circleHeader_yong);
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadmoreListener(this);


        nid = getIntent().getStringExtra("nid");
        tid = getIntent().getStringExtra("tid");
        addVisits();

        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        rvId.setAdapter(adapter);
        isCollection();

        //获取索引
        getColumns();
    }

    //请求网络加载顶部信息
    public void getColumns() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", nid);
        params.put("siteid", InterfaceJsonfile.SITEID);
        // Only code 200 responses pass the filter, so other codes reach neither the success nor
        // the error branch of the subscriber.
        Factory.provideHttpService().newsSubjectColumn(params)
                .subscribeOn(Schedulers.io())
                .filter(entity -> "200".equals(entity.code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    smartrefresh.finishRefresh();
                    if ("200".equals(entity.code)) {

                        if (!toppartadded) {

                            YueyangZhuantiTop yueyangZhuantiTop = YueyangZhuantiTop.instance(activity);
                            yueyangZhuantiTop.setImgurl(entity.data.getPhoto());
                            yueyangZhuantiTop.setName(entity.data.getTitle());
                            yueyangZhuantiTop.setContent(entity.data.getSubjContent());
                            yueyangZhuantiTop.setListData(entity.data.getColumns());
                            yueyangZhuantiTop.init();
                            adapter.addHeaderView(yueyangZhuantiTop.getView());
                            toppartadded=true;
                        }

                        // The first column becomes the default list, so the columns response must
                        // hold at least one entry. listdata keeps the columns so that label clicks
                        // can map a label position to its cid.
                        cid = entity.data.getColumns().get(0).getCid();
                        getColumnNewsList();

                        listdata = entity.data.getColumns();
                    }
                }, e -> {
                    LogUtils.i("getColumns-->faild-->" + e);
                });
    }

    /**
     * 添加收藏
     */
    private void addCollection() {

        // Sends a collection toggle for this topic with type 4. A returned status of "1" means
        // collected; any other status means the collection was removed. The icon is switched to
        // match.
        Map<String, String> params = new HashMap<>();
        params.put("typeid", nid);
        params.put("uid", spu.getUser().getUid());
        params.put("type", "4");
        params.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        return true;
                    } else {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getStatus())) {
                            TUtils.toast("收藏成功");
                            // A new collection is followed by a level refresh for the user.
                            initlevel();
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                            TUtils.toast("收藏取消");
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, e -> {
                    TUtils.toast("收藏失败");
                });
    }

    /**
     * 初始化等级信息
     */
    private void initlevel() {
        // Fetches the user's level and stores it on the cached user as "Lv" plus the level, so
        // level 3 becomes "Lv3". It then broadcasts WodeFragment.ACTION_USER so receivers can
        // redraw user info. It relies on a signed-in user, which the click handler checked before
        // addCollection.
        String uid = spu.getUser().getUid();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        spu.getUser().setUlevel("Lv" + entity.data.getUserinfo().getLevel());
                        Intent intent = new Intent();
                        intent.setAction(WodeFragment.ACTION_USER);
                        activity.sendBroadcast(intent);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }


    /**
     * 初始化收藏按钮的显示
     */
    private void isCollection() {
        Map<String, String> params = new HashMap<>();
        // Without a signed-in user the icon keeps its default image and no request is made.
        if (spu.getUser() == null) return;
        params.put("typeid", nid);
        params.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200收藏-->成功");
                        return true;
                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        // Only status "1" changes the icon; any other status leaves the default
                        // image.
                        if ("1".equals(entity.data.getStatus())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, e -> {
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 of the current column. It also re-enables load-more, which a
        // short final page may have switched off. It does not refetch the columns.
        mFlagRefresh = true;
        Page = 1;
        list.clear();
        smartrefresh.setLoadmoreFinished(false);
        getColumnNewsList();
        // Releases any playing list video, since the items holding it are about to be replaced.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    /**
     * Fetches one page of the current column. mFlagRefresh decides what a response means: true
     * replaces the data and closes the refresh header, false appends. The flag is set false after
     * every response, so later pages append.
     */
    private void getColumnNewsList() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("Page", Page + "");
        params.put("PageSize", PageSize + "");
        Factory.provideHttpService().newsSubjectNewsList(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if (mFlagRefresh) smartrefresh.finishRefresh();

                    if ("200".equals(entity.code)) {
                        LogUtils.e("code--" + entity.message);
                        setListData(entity.data);
                        adapter.notifyDataSetChanged();
                        LogUtils.e("" + list.size());
                        smartrefresh.finishLoadmore();
                    } else if ("209".equals(entity.code)) {
                        if (mFlagRefresh) adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadmore();
                        smartrefresh.setLoadmoreFinished(true);
                    } else {
                        // On other codes a failed load-more undoes its Page++. For example, Page
                        // goes from 2 to 3 and back to 2, so the next load-more asks for page 3
                        // again.
                        if (!mFlagRefresh) Page--;
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadmore();
                        smartrefresh.setLoadmoreFinished(false);
                    }
                    mFlagRefresh = false;
                }, throwable -> {
                    LogUtils.i("throwable--" + throwable.getMessage());
                    // Network or parse errors roll Page back in the same way.
                    if (!mFlagRefresh) Page--;
                    smartrefresh.finishRefresh();
                    smartrefresh.finishLoadmore();
                    mFlagRefresh = false;
                });
    }

    /**
     * Replaces the data on refresh and appends it on load-more. It then ends paging when fewer
     * than PageSize items arrived.
     */
    public void setListData(List<NewsBean> localList) {
        if (mFlagRefresh) {
            adapter.setNewData(localList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(localList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (localList.size() < PageSize) {
            adapter.loadMoreEnd(true);//true is setting gone，false is setting visible
            smartrefresh.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        openNewsItem(baseQuickAdapter, view, position);
    }


    /**
     * Picks the target screen from rtype. "1" and unknown types open the article detail, "2" the
     * album, "4" another topic page with the item's nid, and "6" the H5 video page. Every intent
     * carries the bean and from=collection.
     */
    private void openNewsItem(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        NewsBean newsBean = (NewsBean) baseQuickAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("from", "collection");
        LogUtils.e("type-->" + newsBean.getType());
        if ("1".equals(newsBean.getRtype())) {
            intent.putExtra("newbean", newsBean);
            intent.setClass(this, NewsDetailActivity.class);
        } else if ("2".equals(newsBean.getRtype())) {
            intent.putExtra("newbean", newsBean);
            intent.putExtra("nid", newsBean.getNid());
            intent.putExtra("rvalue", newsBean.getRvalue());
            intent.setClass(this, NewsAlbum_Activity.class);
        } else if ("4".equals(newsBean.getRtype())) {
            intent.putExtra("newbean", newsBean);
            intent.putExtra("nid", newsBean.getNid());
            intent.putExtra("rvalue", newsBean.getRvalue());
            // Opening this class again works because init reads the topic id from the nid extra.
            intent.setClass(this, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(newsBean.getRtype())) {
            intent.putExtra("newbean", newsBean);
            intent.putExtra("nid", newsBean.getNid());
            intent.putExtra("rvalue", newsBean.getRvalue());
            intent.setClass(this, NewsVideoActivity_H5.class);
        } else {
            intent.putExtra("newbean", newsBean);
            intent.setClass(this, NewsDetailActivity.class);
        }
        startActivity(intent);
        AAnim.startScreen(activity);
    }

    /**
     * Switches the list to the tapped label's column. The label position indexes listdata, so the
     * event must follow a columns response. Paging restarts at page 1, handled as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZhuantiLabelClickEvent event) {
        LogUtils.e("smooth scroll to position:" + event.getLabelposition() + "name:" + event.getLabelname());

        cid = listdata.get(event.getLabelposition()).getCid();
        mFlagRefresh = true;
        smartrefresh.setLoadmoreFinished(false);
        Page = 1;
        list.clear();
        getColumnNewsList();
    }


    /**
     * 添加访问量接口
     */
    public void addVisits() {
        // Reports one visit for this topic. It sends the uid only when a user is signed in, plus a
        // device id; the response is only logged.
        Map<String, String> params = new HashMap<>();
        params.put("nid", nid);
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("num", "1");
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("emptyEntityList----" + entity.code);
                }, e -> {
                    LogUtils.e("throwable" + e.toString());
                });
    }


    /**
     * The incremented page is kept only if the request succeeds, because getColumnNewsList
     * decrements it on failure.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        Page++;//注意这里是Page++
        getColumnNewsList();//Page++后每次进行网络请求
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops list video playback once the screen is no longer visible; onPause does the same
        // earlier in the lifecycle.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
