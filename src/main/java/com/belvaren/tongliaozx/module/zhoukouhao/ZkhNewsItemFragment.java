/*
 * Shows a paged news list in a pull-to-refresh RecyclerView, loaded from one of two server lists
 * chosen by the "ismyfocus" argument. Setup runs in initView, and then initData or init schedules
 * the first getServerList call after a short delay. The fields page and mFlagRefresh decide which
 * page is asked for and whether setListData replaces the rows or appends to them. Item clicks can
 * follow or unfollow an account, hide a story or open it. EventBus events update praise counts and
 * follow state on the rows already shown, and the video player is released whenever the fragment
 * is paused, stopped or hidden.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.utils.FitPopupUtil;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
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
 * Acts as its own refresh listener, child-click listener and load-more listener, so the pull
 * gesture, the row buttons and the end of the list all lead back into getServerList.
 */
public class ZkhNewsItemFragment extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    // bound by ZkhNewsItemFragment_ViewBinding
    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    private String mTitle;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Stays at -1 until initView reads the argument. Only the value 0 makes initData start a load
     * without being asked.
     */
    private int position = -1;
    /**
     * The 1-based page number sent as "Page". onRefresh resets it to 1, onLoadMoreRequested adds
     * one, and a failed load-more takes one away again.
     */
    private int page = 1;
    /**
     * Created in initData, so getNewsContent returns null before that point.
     */
    private List<NewsBean> newsList;
    /**
     * Set through setIsNeedRefresh so that initData also loads for a tab whose position is not 0.
     * It is cleared as soon as a load is scheduled.
     */
    private boolean isNeedRefresh = false;
    /**
     * Becomes true once a first load has been scheduled, so init does not schedule a second one.
     */
    private boolean isRefresh = false;
    private boolean ismyfocus = false;
    /**
     * A page with fewer items than this is taken as the last one. For example, 9 items stop
     * load-more, while 15 allow one more request.
     */
    private static final int pageSize = 15;
    private CircleHeader_yong circleHeader_yong;
    /**
     * True for a refresh, where page 1 replaces the rows, and false for load-more, where rows are
     * appended. The response callbacks read it when the response arrives, not when the request is
     * sent.
     */
    private boolean mFlagRefresh;

    /**
     * initView reads both values back through getArguments, so the fragment needs these two keys,
     * and building it here sets them.
     */
    public static final ZkhNewsItemFragment newInstance(int position, boolean ismyfocus) {
        ZkhNewsItemFragment fragmentFirst = new ZkhNewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ismyfocus", ismyfocus);
        bundle.putInt("position", position);
        fragmentFirst.setArguments(bundle);
        return fragmentFirst;
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        // Needs non-null arguments, which newInstance supplies.
        ismyfocus = getArguments().getBoolean("ismyfocus");
        position = getArguments().getInt("position");
        // EventBus throws if an object that is already registered registers again. The check keeps
        // repeated initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerNewslistId.setLayoutManager(linearLayoutManager);
        initAdapter();
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        swipeNewsId.setOnRefreshListener(this);
    }

    private void initAdapter() {
        adapter = new NewsItemListViewAdapterNew(activity, null, false, false, true);
        adapter.setOnItemChildClickListener(this);
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the user scrolls to the last row.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        newsList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // isRefresh is set right away, not inside the delayed task, so an init call within the 800
        // ms cannot schedule a second load.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                page = 1;
                getServerList();
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // A fallback first load, 100 ms after the call. Unlike initData it leaves page as it is,
        // which is 1 unless a load-more has run.
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                getServerList();
            }, 100);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public List<NewsBean> getNewsContent() {
        // Hands out the live list, not a copy, so callers see the changes made later by
        // setListData.
        return newsList;
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }


    /**
     * Sets the new praise count on every row whose nid matches and redraws only those rows. Each
     * row's nid must be non-null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisecount);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(i);
                LogUtils.e("notifyitem:" + i);
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapterBase, View view, int position) {
        // adapterBase is the same adapter as the field, and position is the row that was tapped.
        NewsBean item = (NewsBean) adapterBase.getItem(position);
        switch (view.getId()) {
            case R.id.dybu:
                // Following needs a logged-in user. Without one, only a toast is shown.
                if (spu.getUser() != null) {
                    // Only "1" counts as followed and leads to an unfollow. Any other value, null
                    // included, sends a follow request.
                    if ("1".equals(item.getIsfocus())) {
                        docancelfocus(item.getCelebrityid());
                    } else {
                        dofocus(item.getCelebrityid());
                    }
                } else {
                    TUtils.toast("\u8bf7\u5148\u767b\u5f55");
                }
                break;
            case R.id.lose_interest_id:
                FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, item.getNid());
                // The adapter position is captured at click time. Once the server confirms, the
                // item with this nid is removed, found again if the list has changed meanwhile.
                fitPopupUtil.setOnClickListener(selectedTagId -> notLikeNews(item.getNid(), selectedTagId, position));
                fitPopupUtil.getData(view);
                break;
            case R.id.newsItem_root:
                // The login screen opens only when isLogin is "1" and there is no user. A null
                // isLogin or any other value opens the item directly.
                if (item.getIsLogin() != null) {
                    if (item.getIsLogin().equals("1")) {
                        if (spu.getUser() != null) {
                            MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem");
                            LogUtils.e("rtype--" + item.getRtype());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem");
                        LogUtils.e("rtype--" + item.getRtype());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem");
                    LogUtils.e("rtype--" + item.getRtype());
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
     * Shows the server message whatever the result. On code "200" it posts a DingYueEvent with
     * dingyue false, which this fragment's own handler also receives and which sets the row's
     * isfocus to "0". Errors are only logged.
     */
    private void docancelfocus(String did) {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> params = new HashMap<>();
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("focusid", did);
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().doCancelFocusDYH(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    TUtils.toast(entity.message);
                    if ("200".equals(entity.code)) {
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(did);
                        dingYueEvent.setDingyue(false);
                        // A sticky post is also kept by EventBus, so subscribers that ask for
                        // sticky events get it even if they register later.
                        EventBus.getDefault().postSticky(dingYueEvent);
                    }
                }, t -> {
                    LogUtils.i("\u5f02\u5e38-->" + t.toString());
                });
    }

    /**
     * Works like docancelfocus, except that success shows a fixed toast and the server message is
     * shown only on failure. The event carries dingyue true.
     */
    private void dofocus(String did) {
        LogUtils.i("init", "focus");
        Map<String, String> params = new HashMap<>();
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("focusid", did);
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().doFocusDYH(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("\u5173\u6ce8\u6210\u529f\uff01");
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(did);
                        dingYueEvent.setDingyue(true);
                        EventBus.getDefault().postSticky(dingYueEvent);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, t -> {
                    LogUtils.i("\u5f02\u5e38-->" + t.toString());
                });
    }

    /**
     * The row is removed only after the server answers "200". A failed call is only logged, and
     * the row stays.
     */
    private void notLikeNews(String nid, String selectedTagId, int position) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("nid", nid);
        parameters.put("device", DeviceUtils.getMyUUID(activity));
        parameters.put("tagid", selectedTagId);
        if (spu.getUser() != null) {
            parameters.put("uid", spu.getUser().getUid());
        }
        parameters.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .newsLoseInterest(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("notLike-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        int index = position;
                        List<NewsBean> data = adapter.getData();
                        // Uses the click-time position only if it still points at the same nid.
                        // For example, if row 3 was tapped and a refresh has since put another
                        // story there, a linear search by nid follows, and index stays -1 if the
                        // story is gone, so nothing is removed.
                        if (index < 0 || index >= data.size() || !TextUtils.equals(nid, data.get(index).getNid())) {
                            index = -1;
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(nid, data.get(i).getNid())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if (index >= 0) {
                            adapter.remove(index);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, t -> {
                    LogUtils.i("\u5f02\u5e38-->" + t.toString());
                });

    }


    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    /**
     * Requests the current page in the current mode. The two branches differ in their endpoint, in
     * how the list is read from the response (entity.data.getList() or entity.data) and in what a
     * non-"200" code does to rows already shown.
     */
    public void getServerList() {
        // The followed-accounts list needs a logged-in user. Without one, the method finishes
        // the dialog and refresh state and returns before any request is made.
        if (ismyfocus) {
            if (spu.getUser() == null) {
                disMissDialog();
                if (mFlagRefresh && swipeNewsId != null) {
                    swipeNewsId.finishRefresh();
                }
                return;
            }
            LogUtils.i("init", "getmyFocusNewslist");
            Map<String, String> maps = new HashMap<>();
            maps.put("siteid", InterfaceJsonfile.SITEID);
            maps.put("device", DeviceUtils.getMyUUID(activity));
            maps.put("Page", page + "");
            maps.put("PageSize", pageSize + "");
            if (spu.getUser() != null) {
                maps.put("uid", spu.getUser().getUid());
                LogUtils.i("uid-->" + spu.getUser().getUid());
            }
            LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
            Factory.provideHttpService().getMYFocusNewsList(ParamUtils.getRequestParam(maps))
                    .subscribeOn(Schedulers.io())
                    .filter(entity -> {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>\u6210\u529f");
                            return true;
                        } else {
                            LogUtils.i("200--list>\u5931\u8d25");
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        disMissDialog();
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        // Any code but "200" ends load-more. During a refresh it also empties the
                        // list, so the rows of the last session do not stay on screen.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data.getList());
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                            }
                        } else {
                            if (mFlagRefresh) {
                                adapter.setNewData(null);
                                adapter.notifyDataSetChanged();
                            }
                            if (swipeNewsId != null)
                                swipeNewsId.finishLoadmore();
                            adapter.loadMoreEnd();
                        }

                    }, t -> {
                        // Error path: stop the refresh spinner, take back the page step of a
                        // load-more and mark load-more as failed. The rows already shown stay.
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        LogUtils.i("\u5f02\u5e38-->" + t.toString());
                        if (!mFlagRefresh) page--;
                        if (swipeNewsId != null) swipeNewsId.finishLoadmore(false);
                        adapter.loadMoreFail();
                    });

        } else {
            LogUtils.i("init", "getRecentNewslist");
            Map<String, String> maps = new HashMap<>();
            maps.put("siteid", InterfaceJsonfile.SITEID);
            maps.put("device", DeviceUtils.getMyUUID(activity));
            maps.put("Page", page + "");
            maps.put("PageSize", pageSize + "");
            if (spu.getUser() != null) {
                maps.put("uid", spu.getUser().getUid());
                LogUtils.i("uid-->" + spu.getUser().getUid());
            }
            LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
            Factory.provideHttpService().geRecentNewsList(ParamUtils.getRequestParam(maps))
                    .subscribeOn(Schedulers.io())
                    .filter(entity -> {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>\u6210\u529f");
                            return true;
                        } else {
                            LogUtils.i("200--list>\u5931\u8d25");
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        disMissDialog();
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            // In this branch the response data is already the list of items.
                            setListData(entity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                            }
                        } else {
                            // Unlike the other branch, a non-"200" refresh here leaves the old
                            // rows in place.
                            if (swipeNewsId != null)
                                swipeNewsId.finishLoadmore();
                            adapter.loadMoreEnd();
                        }

                    }, t -> {
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        LogUtils.i("\u5f02\u5e38-->" + t.toString());
                        if (!mFlagRefresh) page--;
                        if (swipeNewsId != null) swipeNewsId.finishLoadmore(false);
                        adapter.loadMoreFail();
                    });
        }
    }

    /**
     * Refresh mode replaces the adapter data and empties newsList, while load-more mode appends.
     * Either way newsList then gets this page's items, so getNewsContent returns everything shown
     * since the last refresh.
     */
    public void setListData(List<NewsBean> newslist) {
        if (mFlagRefresh) {
            // Cleared before the loop below refills it, so after a refresh newsList holds exactly
            // the new page.
            newsList.clear();
            adapter.setNewData(newslist);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(newslist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        // newslist must not be null, because the for-each would throw.
        for (NewsBean bean : newslist) {
            newsList.add(bean);
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Uses this page's size, not the total. A last page of exactly 15 items therefore allows
        // one more request, which ends load-more once it brings back fewer.
        if (newslist.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("NewsItemFragmentMain", "ondestroy");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mFlagRefresh = true;
        LogUtils.i("refresh-->1");
        showDialog_index();
        getServerList();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent dingYueEvent) {
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getCelebrityid() != null && adapter.getData().get(i).getCelebrityid().equals(dingYueEvent.getDid())) {
                    if (dingYueEvent.isDingyue()) {
                        adapter.getData().get(i).setIsfocus("1");
                    } else {
                        adapter.getData().get(i).setIsfocus("0");
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped whenever the fragment leaves the screen, here and in onPause and
        // setUserVisibleHint.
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
        // Runs only when the fragment is hidden, for example when the user swipes to another tab.
        // Becoming visible does not load anything here.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
