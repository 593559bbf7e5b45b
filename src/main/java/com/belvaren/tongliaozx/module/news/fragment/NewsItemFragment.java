/*
 * Shows one news channel as a pull-to-refresh list with load-more, an optional carousel header
 * and, for the channel whose tid is "113", fixed marker rows placed between the news items. A
 * refresh (first load, pull gesture or Setnotifichanged) sets mFlagRefresh and page and then fills
 * firstlist in one of two ways: from the channel's own first page, or from an eleven-request chain
 * over other tids. Both ways end in getServerList, whose page setListData merges with firstlist
 * and hands to the adapter. Load-more clears mFlagRefresh, moves page forward and calls
 * getServerList alone, so its items are appended. A refresh that succeeds also calls getFlash to
 * build or update the carousel header, and topnum records that header so data indexes can be
 * turned into RecyclerView rows. Child clicks start the collect, praise, share and not-interested
 * actions, while EventBus events and a broadcast receiver update rows that are already shown.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import com.belvaren.tongliaozx.model.event.Goto717Event;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.news.NewsFlashEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.utils.FitPopupUtil;
import com.belvaren.tongliaozx.module.news.view.TopViewPagerView;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.net.MyCallback;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻内容列表Item
 */

public class NewsItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * True until a non-empty flash response adds the carousel header. It goes back to true when
     * the header is removed and whenever initData runs. getFlash reads it to decide between
     * creating the header and refreshing the existing one.
     */
    private Boolean isFirstLoadFlash = true;

    /**
     * Stores only the list index and the channel. isvideo is absent, so initView reads it as false
     * (Bundle's default for a missing boolean) and initAdapter picks the non-video flag set.
     */
    static public final NewsItemFragment newInstance(int position, NewsChannelBean bean) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putSerializable("bean", bean);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it stores isvideo, which initAdapter uses to choose
     * between its two constructor flag sets.
     */
    static public final NewsItemFragment newInstance(int position, NewsChannelBean bean, boolean isvideo) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("isvideo", isvideo);
        arg.putInt("position", position);
        arg.putSerializable("bean", bean);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Adds a "from" string to the arguments, next to isvideo, the position and the channel bean.
     */
    static public final NewsItemFragment newInstance(int position, NewsChannelBean bean, boolean isvideo, String from) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("isvideo", isvideo);
        arg.putInt("position", position);
        arg.putString("from", from);
        arg.putSerializable("bean", bean);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Index given to newInstance. initData starts a load on its own only when this is 0; other
     * pages wait for init or for setIsNeedRefresh.
     */
    private int position = -1;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Next page number sent by getServerList. The refresh paths reset it to 1, and
     * getFirstServerList and onLoadMoreRequested move it forward. Example: a refresh of a channel
     * other than "113" sends 1 from getFirstServerList, then 2 from getServerList, and the first
     * load-more sends 3.
     */
    private int page = 1;
    /**
     * Number of header rows in front of the data, either 0 or 1. It is added to a data index to
     * get the RecyclerView row for notifyItemChanged. With the carousel shown, data item 4 is row
     * 5.
     */
    private int topnum = 0;
    private String mTitle;
    /**
     * Set by setIsNeedRefresh and used up by initData, which then loads even when position is not
     * 0.
     */
    private boolean isNeedRefresh = false;
    /**
     * Becomes true once a first load has been scheduled, so init does not schedule a second one.
     */
    private boolean isRefresh = false;
    /**
     * True during a refresh and false during load-more. setListData replaces the adapter data when
     * it is true and appends when it is false. getServerList reloads the carousel and stops the
     * spinner only when it is true, and the error handlers finish the refresh only when it is
     * true.
     */
    private boolean mFlagRefresh;
    private TopViewPagerView topViewPagerView;
    private NewsChannelBean channelbean;
    private boolean isvideo = false;
    private CircleHeader_yong circleHeader_yong;
    /**
     * Created in initView. onDestroy stops its animationDrawable, so that relies on initView
     * having run first.
     */
    SwipeRefreshHelper_index helper_1;
    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;

    /**
     * Runs for every PraiseEvent, including the ones dopraise posts, so a praise updates every
     * item with that nid in this list. A matching item is marked praised and gets the new count,
     * and its row is redrawn at topnum plus the data index. For example, with the header shown,
     * data item 2 is row 3. A null nid matches nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent event) {
        String showingnid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + showingnid + "event.getPraisecount:" + praisecount);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (showingnid != null && showingnid.equals(adapter.getData().get(i).getNid())) {
                adapter.getData().get(i).setIspraise("1");
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }
    }

    /**
     * Redraws every row without reloading any data. The broadcast receiver calls it for each of
     * its three actions.
     */
    public void refreshDYHInfo() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered on the activity in initView and unregistered in onDestroy. All three actions it
     * filters for lead to the same full redraw.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(WodeFragment.ACTION_USER)) {
                refreshDYHInfo();
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                LogUtils.e("received br quit");
                refreshDYHInfo();
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                refreshDYHInfo();
            }
        }

    }

    private LoginQuitBR br;

    @Override
    public void initView() {
        // initView can run again on the same instance. Unregistering the earlier receiver first
        // keeps just one of them registered with the activity.
        if (br != null) activity.unregisterReceiver(br);
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WodeFragment.ACTION_QUIT);
        intentFilter.addAction(WodeFragment.ACTION_USER);
        intentFilter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        activity.registerReceiver(br, intentFilter);

        // A newly built view has no carousel header yet, so data indexes and rows start out equal.
        topnum = 0;
        // A missing "isvideo" argument reads as false, which is the case for the two-argument
        // factory.
        isvideo = getArguments().getBoolean("isvideo");
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");

        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutmanager);
        // initAdapter attaches both the adapter and its load-more listener to recyclerNewslistId,
        // so that view must already exist at this point.
        initAdapter();

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        // The pull gesture ends in onRefresh, which restarts the load from page 1 with the loading
        // dialog shown.
        swipeNewsId.setOnRefreshListener(this);

        // EventBus rejects a second registration of the same subscriber. The check lets initView
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * The two branches differ only in which boolean constructor flag is set, and isvideo picks
     * between them. No initial data is passed; the rows come later through setNewData.
     */
    private void initAdapter() {
        if (isvideo) {
            adapter = new NewsItemListViewAdapterNew(activity, null, false, false, false, false, true);
        } else {
            adapter = new NewsItemListViewAdapterNew(activity, null, true, false, false, false, false);
        }
        adapter.setOnItemChildClickListener(this);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested as the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }
    /**
     * Returns strList itself, not a copy. Callers see later clears and refills, and the value is
     * null until initData has run.
     */
    public List<NewsBean> getNewsContent() {
        return strList;
    }
    /**
     * Set only when the first request of a refresh returned items. It tells setListData to put
     * firstlist in front of getServerList's page.
     */
    private boolean firstrequested = false;
    /**
     * Items collected before getServerList runs: either the channel's own first page, or the
     * chain's results in the order of its links.
     */
    private List<NewsBean> firstlist = new ArrayList<>();
    /**
     * Filled by setListData and cleared by the refresh requests. getNewsContent hands it out.
     */
    private List<NewsBean> strList;

    @Override
    public void initData() {
        // Each initData starts a new strList and treats the next flash response as a first one.
        strList = new ArrayList<>();
        isFirstLoadFlash = true;

        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // A load is scheduled here only for the first channel, or when setIsNeedRefresh asked for
        // one. Other pages start through init.
        if (position == 0 || isNeedRefresh) {
            // Posting through the refresh layout runs the load on the main thread 100 ms later. It
            // resets page, so the request starts from page 1.
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                page = 1;
                firstrequested = false;
                getRecommendData("113".equals(channelbean.getTid()));
            }, 100);

            // Marks the first load as scheduled, so a later init does not start another, and uses
            // up the refresh request.
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    /**
     * tid "113" starts the eleven-link chain. Any other channel fetches its own first page and
     * then calls getServerList.
     */
    private void getRecommendData(boolean recommended) {
        if (!recommended) {
            getFirstServerList();
        } else {
            getRecommendServerList1("1877");
        }
    }

    /**
     * First link of a sequential chain over tids 1877, 1878, 1879, 1880 and 2007 through 2013,
     * ending in getServerList for the channel's own page. Each request starts from the previous
     * response. firstlist is cleared only here, so the eleven results accumulate in that order. A
     * non-200 code still moves on to the next link. A network error ends the chain, so
     * getServerList is not called and only the refresh spinner, the loading dialog and load-more
     * state are reset.
     */
    private void getRecommendServerList1(String tid) {
        firstlist.clear();
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        // Only this first link fixes the page at "1". The later links send the current page, which
        // onRefresh, initData and Setnotifichanged reset to 1 but init leaves as it is.
        params.put("reqPagenum", "1");
        params.put("device", DeviceUtils.getMyUUID(activity));
        // A user who is not signed in is sent uid "0" here, whereas getServerList leaves uid out
        // entirely.
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        // strList is cleared on every 200 response in the chain, so the previous
                        // load's items are dropped before setListData refills it.
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                            // Only this link sets firstrequested. If tid 1877 returns nothing,
                            // items from later links still gather in firstlist, but setListData
                            // does not put them in front, and they are shown only when
                            // getServerList gets a 209.
                            firstrequested = true;
                        }
                        Log.d("jingyide", "data1 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    // Reached after any response that is not a network error, whatever its code.
                    getRecommendServerList2("1878");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Second link. Like the first, it appends any returned items to firstlist and moves on even
     * after a non-200 code. It does not clear firstlist or set firstrequested, and it sends the
     * current page.
     */
    private void getRecommendServerList2(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            // Null or empty data adds nothing. If 1877 gave 3 items and 1878 none,
                            // firstlist still holds just those 3 when the third link starts.
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data2 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList3("1879");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Third link. It handles the response like the second link and then passes on "1880".
     */
    private void getRecommendServerList3(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data3 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList4("1880");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Fourth link. Its items follow those of tids 1877 to 1879 in firstlist.
     */
    private void getRecommendServerList4(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data4 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList5("2007");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Fifth link and the first of the 2007 to 2013 run. It handles the response like the second
     * link.
     */
    private void getRecommendServerList5(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data5 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList6("2008");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Sixth link. Its items are appended after the 2007 results.
     */
    private void getRecommendServerList6(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data6 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList7("2009");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Seventh link. Its items come after those of 2008.
     */
    private void getRecommendServerList7(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data7 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList8("2010");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Eighth link. Same handling, and it passes on "2011".
     */
    private void getRecommendServerList8(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data8 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList9("2011");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Ninth link. Same handling, and it passes on "2012".
     */
    private void getRecommendServerList9(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data9 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList10("2012");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Tenth link. Same handling, and it passes on "2013".
     */
    private void getRecommendServerList10(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data10 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getRecommendServerList11("2013");
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Last link. After a response of any code, it calls getServerList for the channel's own page.
     * The collected items appear only when that call reaches setListData or its 209 branch.
     */
    private void getRecommendServerList11(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", tid);
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist.addAll(entity.data);
                        }
                        Log.d("jingyide", "data11 length =" + (entity.data != null ? entity.data.size() : 0));
                    }
                    getServerList();
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Starts the first load for pages that initData skipped, but only once the list view exists.
     * Unlike the other refresh paths, it leaves page unchanged. isRefresh keeps it to a single
     * run.
     */
    @Override
    public void init() {
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                firstrequested = false;
                getRecommendData("113".equals(channelbean.getTid()));
            }, 100);

            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    /**
     * position is a data index (it is used with getItem and getData), not a RecyclerView row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean entity = (NewsBean) adapter.getItem(position);
        // An item with nid "14340" skips every child action: whichever child was tapped, an event
        // is posted and nothing else happens.
        if (entity != null && "14340".equals(entity.getNid())) {
            Goto717Event event = new Goto717Event();
            EventBus.getDefault().post(event);
            return;
        }
        switch (view.getId()) {
            case R.id.lose_interest_id:
                // The popup reports the chosen tag id through the listener. notLikeNews then
                // removes the item at this position once the server answers 200.
                FitPopupUtil util = new FitPopupUtil(activity, entity.getNid());
                util.setOnClickListener(tagid -> {
                    notLikeNews(entity.getNid(), tagid, position);
                });
                util.getData(view);
                break;
            case R.id.ll_newdetail_collect:
                docollect(position);
                break;
            case R.id.video_share:
            case R.id.ll_newdetail_share:
                showShare(position);
                break;
            case R.id.ll_newdetail_praise:
                dopraise(position);
                break;
            case R.id.rl_root_id:
            case R.id.newsItem_root:
                // Stops any video that is playing before the detail screen opens.
                VideoPlayerHelper.getInstance().stop();
                // Only isLogin "1" requires a signed-in user, and without one the login screen
                // opens instead. A null or any other value opens the item directly.
                if (entity.getIsLogin() != null) {
                    if (entity.getIsLogin().equals("1")) {
                        if (spu.getUser() != null) {
                            MyActivitymanager.pushActivity(activity, entity, entity.getTid(), "newsitem");
                            LogUtils.e("rtype--" + entity.getRtype());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, entity, entity.getTid(), "newsitem");
                        LogUtils.e("rtype--" + entity.getRtype());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, entity, entity.getTid(), "newsitem");
                    LogUtils.e("rtype--" + entity.getRtype());
                }

                break;
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.view_more_dyh:
                PageCtrl.start2MoreDYHActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
            default:
                break;
        }
    }

    //收藏
    private void docollect(int position) {
        // Collecting needs a signed-in user and an index inside the data. The server's status
        // decides the result: "1" marks the item as a favorite and anything else clears it, so the
        // same request works as a toggle.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        if (adapter.getData().size() <= position) {
            LogUtils.e("position:" + position + "不合法（越界）");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("typeid", adapter.getData().get(position).getNid());
        params.put("uid", spu.getUser().getUid());

        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200-->" + entity.code);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getStatus())) {
                            TUtils.toast("收藏成功");
                            adapter.getData().get(position).setIsfavorite("1");
                        } else {
                            adapter.getData().get(position).setIsfavorite("0");
                            TUtils.toast("收藏取消");
                        }
                        // topnum shifts the index past the carousel header. With the header shown,
                        // data index 2 redraws row 3.
                        adapter.notifyItemChanged(topnum + position);
                    } else {
                        // A non-200 code shows the server's message and leaves the item as it was.
                        TUtils.toast(entity.message);
                    }
                }, e -> {
                    LogUtils.e(e.toString());
                });
    }

    //点赞
    private void dopraise(int position) {
        // Uses the same sign-in and bounds checks as docollect before sending the praise.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        if (adapter.getData().size() <= position) {
            LogUtils.e("position:" + position + "不合法（越界）");
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("nid", adapter.getData().get(position).getNid());

        Factory.provideHttpService()
                .praiseContent(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("praise-->" + entity.message);
                    if ("200".equals(entity.code)) {
                        // Instead of updating the row directly, the result is posted as a
                        // PraiseEvent. onEventMainThread(PraiseEvent) then updates every item with
                        // this nid, here and in any other registered subscriber.
                        PraiseEvent event = new PraiseEvent();
                        event.setNid(adapter.getData().get(position).getNid());
                        event.setPraisecount(entity.data.getPraisecount());
                        EventBus.getDefault().post(event);
                    } else {
                        TUtils.toast(entity.message);
                    }

                }, e -> {
                    LogUtils.i("praise-->" + e);
                });
    }

    //转发
    private void showShare(int position) {
        // Guards against an index beyond the data, as docollect and dopraise do.
        if (adapter.getData().size() <= position) {
            LogUtils.e("position:" + position + "不合法（越界）");
            return;
        }
        NewsBean entity = adapter.getData().get(position);
        // Items without images open no share dialog. The first image is passed as the share
        // picture.
        if (entity != null && entity.getImgs() != null && entity.getImgs().size() > 0) {
            ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, entity.getTitle(), entity.getOutline(), entity.getShareUrl(), entity.getImgs().get(0), 1);
            dialog.show();
        }
    }

    //不感兴趣
    private void notLikeNews(String nid, String tagid, int position) {
        // device and siteid are always sent, while uid is added only for a signed-in user.
        Map<String, String> params = new HashMap<>();
        params.put("nid", nid);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("tagid", tagid);
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .newsLoseInterest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("notLike-->" + entity.code);
                    if ("200".equals(entity.code)) {//成功
                        // Removes the item at the index taken when the popup opened, then redraws
                        // the whole list.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more hides any refresh spinner still showing and clears mFlagRefresh. As a
        // result, setListData appends the next page instead of replacing the list, and
        // getServerList skips getFlash.
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        // After a "113" refresh, page is 1, so the first load-more asks for 2. After a refresh of
        // another channel, page is already 2, so it asks for 3.
        page++;
        getServerList();
    }

    /**
     * Fetches the channel's current page (1 after a refresh) into firstlist, then moves page
     * forward and calls getServerList for the next page. A refresh therefore shows two pages at
     * once.
     */
    public void getFirstServerList() {
        firstlist.clear();
        LogUtils.i("init", "getNewslist");
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", channelbean.getTid());
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                    } else {
                        LogUtils.i("200--list>失败");
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        if (entity.data != null && entity.data.size() > 0) {
                            // Replaces the list object rather than copying into it, so the earlier
                            // clear affects only the previous list.
                            firstlist = entity.data;
                            firstrequested = true;
                        }
                    }
                    // Runs after any response that is not a network error, so getServerList asks
                    // for page 2 even when page 1 came back with a non-200 code.
                    page++;
                    getServerList();
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Shared end point of the refresh paths and load-more. mFlagRefresh decides whether the page
     * it fetches replaces the list or is appended.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", channelbean.getTid());
        params.put("reqPagenum", "" + page);
        params.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The loading dialog is dismissed on every outcome, success or error.
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        // Only a refresh reloads the carousel, and it is requested before the list
                        // data is set.
                        getFlash();
                        swipeNewsId.finishRefresh();
                    }
                    if ("200".equals(entity.code)) {
                        setListData(entity.data);
                        if (mFlagRefresh) {
                            LogUtils.i("200-->saveAll");
                        }
                    } else if ("209".equals(entity.code)) {
                        if (mFlagRefresh) {
                            if (firstlist != null && firstlist.size() > 0)
                                setChannelSpecialItem(new ArrayList<>(firstlist));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        // Any other code marks load-more as failed, so the user can try it again.
                        adapter.loadMoreFail();
                    }
                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {//刷新
            // On a refresh, firstlist goes in front. For example, 10 collected items and a page of
            // 20 give a 30-item list before the marker rows are added.
            if (firstrequested) {
                list.addAll(0, firstlist);
                setChannelSpecialItem(list);
            } else {
                // Without first items, strList is emptied and the page alone becomes the adapter
                // data.
                strList.clear();
                setChannelSpecialItem(list);
            }
        } else {//更多
            // Load-more appends to what is shown and resets the load-more state for the next page.
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // Runs after setChannelSpecialItem. On a "113" refresh, strList therefore also receives
        // the inserted marker items as well as firstlist's items.
        for(NewsBean newsBean:list){
            strList.add(newsBean);
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    /**
     * For tid "113" it inserts up to 15 marker rows at fixed indexes. Each index counts the rows
     * inserted before it, and a row whose index is not below the current size is appended instead.
     * Worked example with 20 news items and the service row shown: service at 0 gives 21, tid 12
     * at 1 gives 22, type 111 at 8, tid 11 at 9, type 114 at 16, tid 1857 at 17, type 116 at 24
     * and tid 13 at 25 bring it to 28. From tid 171 onward (needing more than 32) every row is
     * appended.
     */
    private void setChannelSpecialItem(List<NewsBean> list) {
        if (channelbean != null) {
            if ("113".equals(channelbean.getTid())) {
                Log.d("jingyide data size 1 =", list.size() + "");
                // When spu.gethideServer() is true, the type "113" row is left out, and each later
                // fixed index then falls one news item deeper into the list.
                if (!spu.gethideServer()) {
                    NewsBean newsBeanService = new NewsBean();
                    newsBeanService.setType("113");
                    list.add(0, newsBeanService);
                }
                // The titled marker rows carry type "200", a tid and a drawable in titleImg.
                NewsBean newsBeanZhengwu = new NewsBean();
                newsBeanZhengwu.setType("200");
                newsBeanZhengwu.setTid("12");
                newsBeanZhengwu.titleImg = R.drawable.news_title_zhengwu_icon;
                // With a list of 0 or 1 rows, this row goes to the end instead of index 1.
                if (list.size() > 1) {
                    list.add(1, newsBeanZhengwu);
                } else {
                    list.add(newsBeanZhengwu);
                }

                // Index 8 already counts the one or two rows inserted above it.
                NewsBean newsBeanDangYH = new NewsBean();
                newsBeanDangYH.setType("111");
                if (list.size() > 8) {
                    list.add(8, newsBeanDangYH);
                } else {
                    list.add(newsBeanDangYH);
                }

                NewsBean newsBean0 = new NewsBean();
                newsBean0.setType("200");
                newsBean0.setTid("11");
                newsBean0.titleImg = R.drawable.news_title_jingji_icon;
                if (list.size() > 9) {
                    list.add(9, newsBean0);
                } else {
                    list.add(newsBean0);
                }

                NewsBean newsBean2 = new NewsBean();
                newsBean2.setType("114");
                if (list.size() > 16) {
                    list.add(16, newsBean2);
                } else {
                    list.add(newsBean2);
                }

                NewsBean newsBeanLive = new NewsBean();
                newsBeanLive.setType("200");
                newsBeanLive.setTid("1857");
                newsBeanLive.titleImg = R.drawable.news_title_minsheng_icon;
                if (list.size() > 17) {
                    list.add(17, newsBeanLive);
                } else {
                    list.add(newsBeanLive);
                }

                NewsBean newsBean3 = new NewsBean();
                newsBean3.setType("116");
                if (list.size() > 24) {
                    list.add(24, newsBean3);
                } else {
                    list.add(newsBean3);
                }

                NewsBean newsBeanZonglan = new NewsBean();
                newsBeanZonglan.setType("200");
                newsBeanZonglan.setTid("13");
                newsBeanZonglan.titleImg = R.drawable.news_title_zonglan_icon;
                if (list.size() > 25) {
                    list.add(25, newsBeanZonglan);
                } else {
                    list.add(newsBeanZonglan);
                }

                NewsBean newsBeanDangjian = new NewsBean();
                newsBeanDangjian.setType("200");
                newsBeanDangjian.setTid("171");
                newsBeanDangjian.titleImg = R.drawable.news_title_dangjian_icon;
                if (list.size() > 32) {
                    list.add(32, newsBeanDangjian);
                } else {
                    list.add(newsBeanDangjian);
                }

                NewsBean newsBeanWenti = new NewsBean();
                newsBeanWenti.setType("200");
                newsBeanWenti.setTid("60");
                newsBeanWenti.titleImg = R.drawable.news_title_wenti_icon;
                if (list.size() > 39) {
                    list.add(39, newsBeanWenti);
                } else {
                    list.add(newsBeanWenti);
                }

                NewsBean newsBeanJiaoti = new NewsBean();
                newsBeanJiaoti.setType("200");
                newsBeanJiaoti.setTid("130");
                newsBeanJiaoti.titleImg = R.drawable.news_title_jiaoti_icon;
                if (list.size() > 46) {
                    list.add(46, newsBeanJiaoti);
                } else {
                    list.add(newsBeanJiaoti);
                }

                NewsBean newsBeanShengtai = new NewsBean();
                newsBeanShengtai.setType("200");
                newsBeanShengtai.setTid("1859");
                newsBeanShengtai.titleImg = R.drawable.news_title_shengtai_icon;
                if (list.size() > 53) {
                    list.add(53, newsBeanShengtai);
                } else {
                    list.add(newsBeanShengtai);
                }

                NewsBean newsBeanKangyang = new NewsBean();
                newsBeanKangyang.setType("200");
                newsBeanKangyang.setTid("1864");
                newsBeanKangyang.titleImg = R.drawable.news_title_kangyang_icon;
                if (list.size() > 60) {
                    list.add(60, newsBeanKangyang);
                } else {
                    list.add(newsBeanKangyang);
                }

                NewsBean newsBeanXiangcun = new NewsBean();
                newsBeanXiangcun.setType("200");
                newsBeanXiangcun.setTid("1860");
                newsBeanXiangcun.titleImg = R.drawable.news_title_xiangcun_icon;
                if (list.size() > 67) {
                    list.add(67, newsBeanXiangcun);
                } else {
                    list.add(newsBeanXiangcun);
                }

                NewsBean newsBeanFeiyi = new NewsBean();
                newsBeanFeiyi.setType("200");
                newsBeanFeiyi.setTid("1861");
                newsBeanFeiyi.titleImg = R.drawable.news_title_feiyi_icon;
                if (list.size() > 74) {
                    list.add(74, newsBeanFeiyi);
                } else {
                    list.add(newsBeanFeiyi);
                }

            }
        }
        // Runs for every channel, so a list for any channel other than "113" is shown just as it
        // arrived.
        adapter.setNewData(list);
    }

    @Override
    public void Setnotifichanged() {
        LogUtils.i("Setnotifichanged-->");
        mFlagRefresh = true;
        page = 1;
        firstrequested = false;
        getRecommendData("113".equals(channelbean.getTid()));
    }

    /**
     * Uses the callback-based service and parses the JSON with Gson inside the callback. The
     * response decides whether the carousel header is added, refreshed or removed, and topnum is
     * kept in step with it.
     */
    private void getFlash() {
        LogUtils.i("init", "tid:+" + channelbean.getTid() + "getflash");
        final Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", channelbean.getTid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpServiceNew()
                .newsFlashlist(ParamUtils.getRequestParam(params))
                .enqueue(new MyCallback() {
                    @Override
                    public void RequestSucceed(String json) {
                        NewsFlashEntity flash = new Gson().fromJson(json, NewsFlashEntity.class);
                        if (flash != null && flash.data != null) {
                            LogUtils.e("flash.size():" + flash.data.size());
                            // On a first non-empty response, it creates the header and sets topnum
                            // to 1. It then loads the top news and the top picture and scrolls to
                            // row 0 so the header is in view.
                            if (isFirstLoadFlash) {
                                if (flash.data != null && flash.data.size() > 0) {
                                    LogUtils.i("flash--200-->成功-first");
                                    isFirstLoadFlash = false;
                                    topViewPagerView = TopViewPagerView.Instance(activity);
                                    adapter.addHeaderView(topViewPagerView.getView());
                                    // From here on, every notifyItemChanged call is shifted by one
                                    // row.
                                    topnum = 1;
                                    getTopData();
                                    topViewPagerView.reFreshFlashData(flash.data);
                                    getTopPic();
                                    if (null != recyclerNewslistId)
                                        recyclerNewslistId.scrollToPosition(0);
                                }
                            } else {
                                if (flash.data != null && flash.data.size() > 0) {
                                    getTopData();
                                    topViewPagerView.reFreshFlashData(flash.data);
                                } else {
                                    // An empty list on a later load removes the header and sets
                                    // topnum back to 0, so the next non-empty response builds it
                                    // again. A first load with no items adds nothing.
                                    isFirstLoadFlash = true;
                                    adapter.removeAllHeaderView();
                                    topnum = 0;
                                }
                            }
                        } else {
                            LogUtils.e("null response data");
                        }
                    }

                    @Override
                    public void RequestFailed(String statuesCode, String message) {
                        // A 209 failure removes the header only if one was added before. On a
                        // first load there is nothing to remove.
                        if ("209".equals(statuesCode) && !isFirstLoadFlash) {//请求无数据 且此次不是第一加载轮播图
                            LogUtils.e("无数据");
                            if (adapter != null && topViewPagerView != null && topViewPagerView.getView() != null) {
                                isFirstLoadFlash = true;
                                adapter.removeHeaderView(topViewPagerView.getView());
                                topnum = 0;
                            }
                        }
                        LogUtils.e("code:" + statuesCode + ",message:" + message);
                    }
                });
    }

    /**
     * Loads tid "1874", page 1, into the header's top news. It is called only after
     * topViewPagerView has been created. Its error handler also ends the refresh spinner and marks
     * load-more as failed.
     */
    private void getTopData() {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", "1874");
        params.put("reqPagenum", "1");
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "0");

        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        topViewPagerView.setTopNewsData(entity.data);
                    }

                }, e -> {
                    if (mFlagRefresh && swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }


    /**
     * Loads tid "624", page 1, and uses only the first item, and only if that item has at least
     * one image. Nothing is set if the activity is finishing or no header exists yet.
     */
    private void getTopPic() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", "624");
        params.put("reqPagenum", "1");
        params.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code) && !activity.isFinishing()) {
                        if (topViewPagerView != null) {
                            if (entity.data != null && entity.data.size() > 0 && entity.data.get(0) != null) {
                                if (entity.data.get(0).getImgs() != null && entity.data.get(0).getImgs().size() > 0)
                                    topViewPagerView.setBannerToppic(entity.data.get(0));
                            }
                        }
                    }

                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The pull gesture resets page, switches to refresh mode and shows the loading dialog,
        // which getServerList or an error handler later dismisses.
        page = 1;
        mFlagRefresh = true;
        firstrequested = false;
        showDialog_index();
        getRecommendData("113".equals(channelbean.getTid()));
        // Any playing video is released while the list is reloaded.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        // Undoes initView's EventBus registration, then its receiver registration.
        EventBus.getDefault().unregister(this);
        if (br != null) {
            activity.unregisterReceiver(br);
            br = null;
        }
        // helper_1 is set in initView, so this relies on initView having run.
        helper_1.animationDrawable.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The video is released whenever the fragment stops, pauses or is hidden, so playback does
        // not continue off screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden state releases the player; becoming visible does not start playback
        // again.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent event) {
        // Acts only on the "113" channel and a non-empty did. refreshDYHList is called once for
        // each type "112" item found, each time with the same arguments.
        if (!TextUtils.isEmpty(event.getDid()) && "113".equals(channelbean.getTid())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if ("112".equals(adapter.getData().get(i).getType())) {
                        adapter.refreshDYHList(event.getDid(),event.isDingyue());
                }
            }
        }
    }
}
