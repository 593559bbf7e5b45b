/*
 * A paged news list for one channel, built from the ChildsBean passed in arguments. A refresh
 * first requests a page into firstlist, then requests the next page and shows both together.
 * Load-more fetches one further page and appends it. Each successful refresh also asks for
 * carousel data; the carousel is added or removed as the adapter's single header, and topnum
 * tracks it so that PraiseEvent updates can find the right adapter row. The fields mFlagRefresh,
 * page and firstrequested are shared by every request callback and must be set before the request
 * chain starts.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsFlashEntity;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.utils.FitPopupUtil;
import com.belvaren.tongliaozx.module.news.view.TopViewPagerView;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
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

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻列表
 */
public class NewsItemFragment_zhengwu extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by NewsItemFragment_zhengwu_ViewBinding, so these fields are null before binding and
     * after unbind.
     */
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;

    @BindView(R.id.zhengwu_back_ll)
    LinearLayout zhengwu_back_ll;
    @BindView(R.id.zhengwu_item_name)
    TextView zhengwu_item_name;

    /**
     * True while no carousel header is attached; getFlash adds the header only in this state and
     * sets it back to true when the header is removed.
     */
    private Boolean isFirstLoadFlash = true;

    private int position = -1;
    private int page = 1;
    /**
     * Count of header rows in front of the news rows, 0 or 1, added to a data index to get the
     * adapter position.
     */
    private int topnum = 0;
    private String mTitle;
    /**
     * True for a refresh that replaces the list, false for load-more that appends and steps page
     * back on failure.
     */
    private boolean mFlagRefresh;
    /**
     * Set by setIsNeedRefresh so that initData also loads a fragment whose position is not 0.
     */
    private boolean isNeedRefresh = false;
    /**
     * Marks that a first load has been scheduled; init() checks it so the load is not queued
     * twice.
     */
    private boolean isRefresh = false;
    private boolean isvideo = false;
    /**
     * True only when the first-page request returned at least one item, so setListData knows to
     * put firstlist in front.
     */
    private boolean firstrequested = false;
    /**
     * Items from the first page of a refresh, held until the following page arrives so both are
     * shown together.
     */
    private List<NewsBean> firstlist = new ArrayList<>();
    private ChildsBean channelbean;
    private NewsItemListViewAdapterNew adapter;
    private TopViewPagerView topViewPagerView;
    /**
     * Every item shown so far, returned by getNewsContent and cleared at the start of each
     * successful refresh.
     */
    private List<NewsBean> strList;
    private CircleHeader_yong circleHeader_yong;

    SwipeRefreshHelper_index helper_1;
    /**
     * Leaves "isvideo" out of the bundle, so initView reads it as false.
     */
    public static final NewsItemFragment_zhengwu newInstance(int position, ChildsBean channelBean) {
        NewsItemFragment_zhengwu newsItemFragment = new NewsItemFragment_zhengwu();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", channelBean);
        newsItemFragment.setArguments(bundle);
        return newsItemFragment;
    }

    public static final NewsItemFragment_zhengwu newInstance(int position, ChildsBean channelBean, boolean isvideo) {
        NewsItemFragment_zhengwu newsItemFragment = new NewsItemFragment_zhengwu();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isvideo", isvideo);
        bundle.putInt("position", position);
        bundle.putSerializable("bean", channelBean);
        newsItemFragment.setArguments(bundle);
        return newsItemFragment;
    }


    /**
     * Finds every loaded item with the event's nid and updates its praise count. The row is offset
     * by topnum because of the carousel header: with a header, data index 3 is adapter position 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //声明订阅者并订阅事件
    public void onEventMainThread(PraiseEvent event) {
        String str_event_nid = event.getNid();
        String str_event_praiseConut = event.getPraisecount();
        LogUtils.e("event.getNid:" + str_event_nid + "event.getPraisecount:" + str_event_praiseConut);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(str_event_nid)) {
                adapter.getData().get(i).setPraisecount(str_event_praiseConut);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }
    }


    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }


    @Override
    public void initView() {
        topnum = 0;
        isvideo = getArguments().getBoolean("isvideo");
        channelbean = (ChildsBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        zhengwu_item_name.setText(channelbean.getCnname());
        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        // The adapter must exist before the refresh header and listeners are set up, because
        // callbacks from either one can reach it.
        initAdapter();
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        swipeNewsId.setOnRefreshListener(this);

        // The guard stops a second registration when the view is built again; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {//eventbus注册
            EventBus.getDefault().register(this);
        }
        zhengwu_back_ll.setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void initAdapter() {
        if (isvideo) {
            adapter = new NewsItemListViewAdapterNew(activity, null, false, false, false);
        } else {
            adapter = new NewsItemListViewAdapterNew(activity, null, true, false, false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        strList = new ArrayList<>();
        isFirstLoadFlash = true;
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        if (position == 0 || isNeedRefresh) {
            // The refresh state is reset inside the delayed task, so it is in place when
            // getFirstServerList's callbacks read it.
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                page = 1;
                firstrequested = false;
                getFirstServerList();
            }, 800l);
            isRefresh = true;
            isNeedRefresh = false;
        }


    }

    /**
     * Starts the first load for a fragment that initData skipped. The check on recyclerNewslistId
     * requires the views to be bound first, and page is not changed here.
     */
    public void init() {
        if (!isRefresh) {
            if (recyclerNewslistId != null) {
                swipeNewsId.postDelayed(() -> {
                    mFlagRefresh = true;
                    firstrequested = false;
                    getFirstServerList();
                }, 100l);
                isRefresh = true;
                isNeedRefresh = false;
            }
        }
    }

    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The same adapter position is passed to notLikeNews, which removes that row when the
        // server confirms.
        final NewsBean item = (NewsBean) adapter.getItem(position);

        switch (view.getId()) {//直接在这里进行跳转
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
            case R.id.lose_interest_id:
                FitPopupUtil ori_fit = new FitPopupUtil(activity, item.getNid());
                ori_fit.setOnClickListener(tagId -> notLikeNews(item.getNid(), tagId, position));
                ori_fit.getData(view);
                break;
            case R.id.rl_root_id:
            case R.id.newsItem_root:
                VideoPlayerHelper.getInstance().stop();
                // When isLogin is "1", a user must be logged in, or the login screen opens
                // instead. A null isLogin or any other value opens the item directly.
                if (item.getIsLogin() != null) {
                    if (item.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem");
                            LogUtils.e("rtype--" + item.getRtype());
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


        }
    }

    /**
     * Reports a not-interested choice with the tag picked in the popup. The row is removed only
     * when the response code is "200"; other codes and errors are only logged.
     */
    private void notLikeNews(String nid, String tagId, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagId);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsLoseInterest(map)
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
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    /**
     * First half of a refresh. It requests the current page (1 after every reset). On any response
     * it advances page and calls getServerList, so a refresh loads pages 1 and 2 and leaves page
     * at 2. Only an error stops the chain and ends the refresh.
     */
    public void getFirstServerList() {
        // Cleared at the start so that a failed or empty first page never shows items from an
        // older refresh.
        firstlist.clear();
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

        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        strList.clear();
                        // An empty page leaves firstrequested false, so setListData shows the
                        // second page on its own.
                        if (entity.data != null && entity.data.size() > 0) {
                            firstlist = entity.data;
                            firstrequested = true;
                        }

                    }
                    page++;
                    getServerList();
                }, e -> {
                    if (mFlagRefresh) {
                        if (swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                    }
                    disMissDialog_index();
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Loads the page in the field page. In refresh mode it also triggers getFlash. Code "200"
     * hands the data to setListData. Code "209" ends load-more, and during a refresh it shows
     * firstlist alone. Any other code or an error marks load-more failed, and in append mode it
     * steps page back so the same page is asked for again: a failed load of page 3 leaves page at
     * 2.
     */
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

        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    disMissDialog_index();
                    if (mFlagRefresh) {
                        if (swipeNewsId != null) {
                            // The carousel is requested only after a refresh's list response, so
                            // it is reloaded with each pull-down and never on load-more.
                            getFlash();
                            swipeNewsId.finishRefresh();
                        }
                    }
                    if ("200".equals(entity.code)) {
                        setListData(entity.data);
                        if (mFlagRefresh) {
                            LogUtils.i("200-->saveAll");
                        }
                    } else if ("209".equals(entity.code)) {
                        if (mFlagRefresh) {
                            if (firstlist != null && firstlist.size() > 0) {
                                adapter.setNewData(new ArrayList<>(firstlist));
                            }
                        }
                        adapter.loadMoreEnd();
                    } else {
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
                        page--;
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * On refresh, firstlist is inserted at the front of the list argument itself, so the adapter
     * and strList both get first-page items followed by this page's items. On load-more, the items
     * are appended and the loading footer is reset. Either way the received items go into strList,
     * and list must not be null.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            if (firstrequested) {
                list.addAll(0, firstlist);
                adapter.setNewData(list);
            } else {
                strList.clear();
                adapter.setNewData(list);
            }
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        for (NewsBean mn : list) {
            strList.add(mn);
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    /**
     * A public entry point that starts a full refresh with the same reset steps as onRefresh, but
     * it shows no dialog and does not release the video player.
     */
    public void Setnotifichanged() {
        LogUtils.i("Setnotifichanged-->");
        mFlagRefresh = true;
        page = 1;
        firstrequested = false;
        getFirstServerList();
    }


    /**
     * Attaches the carousel header on the first non-empty response and scrolls to the top so it is
     * visible. Later non-empty responses only update its data. An empty list, or a failure with
     * code "209", removes the header and sets topnum back to 0 so that praise updates use the
     * right rows.
     */
    private void getFlash() {
        LogUtils.i("init", "tid:+" + channelbean.getTid() + "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", channelbean.getTid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpServiceNew().newsFlashlist(ParamUtils.getRequestParam(map)).enqueue(new MyCallback() {
            @Override
            public void RequestSucceed(String response) {
                NewsFlashEntity flash = new Gson().fromJson(response, NewsFlashEntity.class);
                // Returns before the header state is touched, so a response that cannot be parsed
                // keeps the current carousel.
                if (flash == null || flash.data == null) {
                    LogUtils.e("null response data");
                    return;
                }
                LogUtils.e("flash.size():" + flash.data.size());
                if (isFirstLoadFlash) {
                    if (flash.data != null && flash.data.size() > 0) {
                        LogUtils.i("flash--200-->成功-first");
                        isFirstLoadFlash = false;
                        topViewPagerView = TopViewPagerView.Instance(activity);
                        adapter.addHeaderView(topViewPagerView.getView());
                        topnum = 1;
                        topViewPagerView.reFreshFlashData(flash.data);
                        if (recyclerNewslistId != null) {
                            recyclerNewslistId.scrollToPosition(0);
                        }
                    }
                } else {
                    if (flash.data != null && flash.data.size() > 0) {
                        topViewPagerView.reFreshFlashData(flash.data);
                    } else {//无轮播
                        isFirstLoadFlash = true;
                        // This removes every header, while RequestFailed removes only the carousel
                        // view.
                        adapter.removeAllHeaderView();
                        topnum = 0;
                    }
                }

            }

            @Override
            public void RequestFailed(String code, String message) {
                if ("209".equals(code) && !isFirstLoadFlash) {//无数据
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
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        EventBus.getDefault().unregister(this);//eventbus反注册，取消订阅
        // helper_1 is created in initView, so this requires initView to have run.
        helper_1.animationDrawable.stop();//停止动画
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//smartlayout框架的刷新
        page = 1;
        mFlagRefresh = true;
        firstrequested = false;
        showDialog_index();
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



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_zhengwu;
    }

}
