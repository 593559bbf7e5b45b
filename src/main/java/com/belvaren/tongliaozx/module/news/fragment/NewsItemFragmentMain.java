/*
 * Shows one news channel as a refreshable, paged list with an optional carousel header. A refresh
 * first asks for page 1 in getFirstServerList and keeps it in firstlist, then getServerList asks
 * for the next page, and setListData puts the first page in front of it. Scrolling to the end
 * appends further pages in load-more mode. After each successful refresh response, getFlash adds,
 * updates or removes the carousel header, and topnum tracks whether it is there. Praise events,
 * login broadcasts and row clicks update or open rows, and video playback is released on refresh,
 * pause, stop or when the tab is hidden.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.news.NewsFlashEntity;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.utils.FitPopupUtil;
import com.belvaren.tongliaozx.module.news.view.TopViewPagerView;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.net.MyCallback;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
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

public class NewsItemFragmentMain extends NewsBaseFragment
        implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * True while no carousel header is attached. The first non-empty flash response attaches the
     * header and clears this flag; an empty one afterwards removes the header and sets it again.
     */
    private Boolean isFirstLoadFlash = true;

    SmartRefreshLayout swipeNewsId;
    RecyclerView recyclerNewslistId;

    /**
     * True while the request in flight is a refresh that replaces the rows, false for a load-more
     * that appends them.
     */
    private boolean mFlagRefresh;
    private String mTitle;
    private NewsChannelBean channelbean;
    private NewsItemListViewAdapterNew adapter;
    private CircleHeader_yong circleHeader_yong;
    private TopViewPagerView topViewPagerView;
    /**
     * Number of header views in front of the data rows, 0 or 1. It turns a data index into an
     * adapter position.
     */
    private int topnum = 0;
    /**
     * Rows loaded since the last refresh, in display order; getNewsContent returns this list.
     */
    private List<NewsBean> strList;
    private Gson gson;
    private int position = -1;

    /**
     * Page number sent as reqPagenum. Refreshes reset it to 1, and each list request step moves it
     * forward.
     */
    private int page = 1;
    /**
     * isNeedRefresh is set by setIsNeedRefresh so the next initData loads even off tab 0.
     * isRefresh records that a first load was scheduled, so init does not schedule another.
     */
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;
    /**
     * firstrequested is true only when the current refresh received a non-empty page 1, which is
     * held in firstlist.
     */
    private boolean firstrequested = false;
    private List<NewsBean> firstlist = new ArrayList<>();
    SwipeRefreshHelper_1 helper_1;
    private LoginQuitBR myBR;

    public static final NewsItemFragmentMain newInstance(int position, NewsChannelBean bean) {
        NewsItemFragmentMain f = new NewsItemFragmentMain();
        Bundle bdl = new Bundle();
        bdl.putInt("position", position);
        bdl.putSerializable("bean", bean);
        f.setArguments(bdl);
        return f;
    }


    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_shouye;
    }

    @Override
    public void initView() {
        myBR = new LoginQuitBR();
        IntentFilter intentFilter;
        intentFilter = new IntentFilter();
        intentFilter.addAction(WodeFragment.ACTION_QUIT);
        intentFilter.addAction(WodeFragment.ACTION_USER);
        intentFilter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        // This registration is undone in onDestroyView, so the two must stay paired.
        activity.registerReceiver(myBR, intentFilter);
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");

        position = getArguments().getInt("position");
        gson = new Gson();
        // The isRegistered check stops a recreated view from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);

        topnum = 0;
        // The adapter starts with no rows and no header, which is why topnum is 0 here.
        initAdapter();
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        swipeNewsId.setOnRefreshListener(this);
    }

    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity,
                null, true, false, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        topnum = 0;
    }

    public static Typeface typeface = null;

    private void initTypefont() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LayoutInflaterCompat.setFactory(inflater, (view, s, context, attributeSet) -> {
            View view1 = ((MainActivity) activity).getDelegate().createView(view, s, context, attributeSet);
            if (view1 != null && view1 instanceof TextView) {
                ((TextView) view1).setTypeface(typeface);
            }
            return view1;
        });
    }

    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Only the first tab, or one flagged by setIsNeedRefresh, loads here. The load is posted
        // to run 100 ms later, starting from page 1 in refresh mode with no first page kept.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                page = 1;
                firstrequested = false;
                getFirstServerList();
            }, 100);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // Tabs not already loaded by initData load here once, and only after the list view is
        // bound.
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                firstrequested = false;
                getFirstServerList();
            }, 100);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }


    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // All three login-related actions do the same thing: they redraw every row through
            // refreshDYHInfo.
            if (action.equals(WodeFragment.ACTION_USER)) {
                NewsItemFragmentMain.this.refreshDYHInfo();
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                LogUtils.e("received br quit");
                NewsItemFragmentMain.this.refreshDYHInfo();
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                NewsItemFragmentMain.this.refreshDYHInfo();
            }
        }
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praiseCount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praiseCount);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        // Data indices leave out the header, so topnum is added to get the position to notify.
        // With the carousel shown, data item 2 is redrawn at adapter position 3. Every row with a
        // matching nid is updated.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praiseCount);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // The popup reports the chosen tag, and notLikeNews sends it with the row's nid and
            // its click-time position.
            case R.id.lose_interest_id:
                FitPopupUtil fitUtil = new FitPopupUtil(activity, bean.getNid());
                fitUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String tagid) {
                        notLikeNews(bean.getNid(), tagid, position);
                    }
                });
                fitUtil.getData(view);
                break;
            case R.id.newsItem_root:
                // A row opens directly unless isLogin is "1" and no user is stored; in that case
                // the login screen opens instead. A null isLogin counts as not needing login.
                if (bean.getIsLogin() != null) {
                    if (bean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            MyActivitymanager.pushActivity(activity, bean, bean.getTid(),"newsitem");
                            LogUtils.e("rtype--" + bean.getRtype());
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, bean, bean.getTid(),"newsitem");
                        LogUtils.e("rtype--" + bean.getRtype());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, bean, bean.getTid(),"newsitem");
                    LogUtils.e("rtype--" + bean.getRtype());
                }
                break;
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
            default:
                break;
        }
    }

    /**
     * The row at the captured position is removed only on code 200; errors are only logged. uid is
     * sent only when a user is stored.
     */
    private void notLikeNews(String nid, String tagId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("tagid", tagId);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .newsLoseInterest(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("notLike-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Any pull-to-refresh animation ends before the fragment switches to append mode and asks
        // for the next page.
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    /**
     * 展示头条
     */
    public void getFirstServerList() {
        // Reset first so a previous first page is not prepended when this response is empty or
        // fails.
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", channelbean.getTid());
        // reqPagenum carries the current page, which onRefresh and initData set to 1 before
        // calling this.
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(newsList -> {
                    if ("200".equals(newsList.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsList -> {
                    // On code 200, a non-empty page is kept for setListData to put in front.
                    // Whatever the code, page then moves on and the next page is requested.
                    // Example: a refresh sets page to 1, this request asks for page 1, page
                    // becomes 2, and getServerList asks for page 2.
                    if ("200".equals(newsList.code)) {
                        strList.clear();
                        if (newsList.data != null && newsList.data.size() > 0) {
                            firstlist = newsList.data;
                            firstrequested = true;
                        }
                    }
                    page++;
                    getServerList();
                }, e -> {
                    // A failed first request ends the chain here: getServerList is not called and
                    // page is left unchanged.
                    disMissDialog_index();
                    if (mFlagRefresh) {
                        if (swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", channelbean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(newsList -> {
                    if ("200".equals(newsList.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsList -> {
                    disMissDialog_index();
                    disMissDialog();
                    // The carousel is reloaded only on refresh responses, never on load-more.
                    if (mFlagRefresh) {
                        getFlash();
                        swipeNewsId.finishRefresh();
                    }
                    if ("200".equals(newsList.code)) {
                        setListData(newsList.data);
                        if (mFlagRefresh) {
                            LogUtils.i("200-->saveAll");
                        }
                    } else if ("209".equals(newsList.code)) {
                        if (mFlagRefresh) {
                            if (firstlist != null && firstlist.size() > 0) {
                                adapter.setNewData(firstlist);
                            }
                        }
                        adapter.loadMoreEnd();
                    } else {
                        // Other codes undo a load-more's page step so the next attempt asks for
                        // the same page. A failed page 3 leaves page at 2, and the next load-more
                        // moves it back to 3.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }

                }, e -> {
                    disMissDialog_index();
                    if (mFlagRefresh) {
                        if (swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                    } else {
                        // A failed load-more steps page back, in the same way as the non-200 codes
                        // above.
                        page--;
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * In refresh mode the rows are replaced, with firstlist in front when firstrequested: a 10-row
     * first page and a 10-row second page show 20 rows. In load-more mode rows are appended and
     * the load-more footer is reset. The addAll changes objs in place, so the strList copy below
     * already includes the first page.
     */
    public void setListData(List<NewsBean> objs) {
        if (mFlagRefresh) {
            if (firstrequested) {
                objs.addAll(0, firstlist);
                adapter.setNewData(objs);
            } else {
                strList.clear();
                adapter.setNewData(objs);
            }
        } else {
            adapter.addData(objs);
            adapter.loadMoreComplete();
        }
        for (NewsBean bean : objs) {
            strList.add(bean);
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    /**
     * Fetches carousel items for this channel. On the first non-empty result the callback adds the
     * header at index 0 and sets topnum to 1. Later non-empty results refresh the header, and an
     * empty one removes it and sets topnum back to 0.
     */
    private void getFlash() {
        LogUtils.i("init", "tid:+" + channelbean.getTid() + "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", channelbean.getTid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpServiceNew().newsFlashlist(ParamUtils.getRequestParam(map)).enqueue(new MyCallback() {
            @Override
            public void RequestSucceed(String json) {
                NewsFlashEntity flash;
                flash = new Gson().fromJson(json, NewsFlashEntity.class);
                LogUtils.e("flash.size():" + (flash.data == null ? 0 : flash.data.size()));
                if (isFirstLoadFlash) {
                    if (flash.data != null && flash.data.size() > 0) {
                        LogUtils.i("flash--200-->成功-first");
                        isFirstLoadFlash = false;
                        topViewPagerView = TopViewPagerView.Instance(activity);
                        // The scroll to position 0 below brings the newly inserted header into
                        // view.
                        adapter.addHeaderView(topViewPagerView.getView(), 0);
                        topnum = 1;
                        topViewPagerView.reFreshFlashData(flash.data);
                        if (recyclerNewslistId != null) {
                            recyclerNewslistId.scrollToPosition(0);
                        }
                    }
                } else {
                    if (flash.data != null && flash.data.size() > 0) {
                        topViewPagerView.reFreshFlashData(flash.data);
                    } else {
                        isFirstLoadFlash = true;
                        adapter.removeHeaderView(topViewPagerView.getView());
                        topnum = 0;
                    }
                }

            }

            @Override
            public void RequestFailed(String code, String message) {
                // A 209 failure removes the header only if one is attached; otherwise there is
                // nothing to remove.
                if ("209".equals(code) && !isFirstLoadFlash) {
                    LogUtils.e("无数据");
                    if (adapter != null && topViewPagerView != null && topViewPagerView.getView() != null) {
                        isFirstLoadFlash = true;
                        adapter.removeHeaderView(topViewPagerView.getView());
                        topnum = 0;
                    }
                }
                LogUtils.e("code:" + code + ",message:" + message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag lets the next non-empty flash response add the header again.
        isFirstLoadFlash = true;
        if (myBR != null) {
            activity.unregisterReceiver(myBR);
            myBR = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper_1.animationDrawable.stop();
        Log.e("NewsItemFragmentMain", "ondestroy");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from page 1 in replace mode, shows the loading dialog and
        // releases any playing video.
        page = 1;
        mFlagRefresh = true;
        LogUtils.i("refresh-->1");
        showDialog_index();
        firstrequested = false;
        getFirstServerList();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Hiding the tab releases the video player, as onPause and onStop also do.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    /**
     * Redraws every row from the current data without making a new request.
     */
    public void refreshDYHInfo() {
        adapter.notifyDataSetChanged();
    }
}
