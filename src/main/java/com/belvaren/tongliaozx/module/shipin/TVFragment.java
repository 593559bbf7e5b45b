/*
 * Shows a three-column grid of TV channels from channel id 37, with an embedded player above it
 * that loads the first channel's stream after each refresh and switches streams when a cell is
 * tapped. A refresh fetches page 1 and then page 2 in sequence, merges them and replaces the list,
 * while load-more fetches one further page and appends it. page, mFlagRefresh, firstrequested and
 * firstlist carry state between these asynchronous steps, so each refresh resets them before its
 * first request. The player is released when the fragment stops, pauses, is reported hidden,
 * refreshes, switches channel or receives a StopPlayEvent.
 */
package com.belvaren.tongliaozx.module.shipin;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TVFragment extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {
    private TVListAdapter adapter;
    private CircleHeader_yong circleHeader_yong;
    NiceVideoPlayer mVideoPlayer;
    /**
     * Attached to the player once and reused to set the title and cover image whenever the stream
     * changes.
     */
    private TxVideoPlayerController controller;
    RecyclerView tv_list;

    private String names[] = {"CCTV1高清", "CCTV2高清", "CCTV3高清", "CCTV4高清", "CCTV5高清", "CCTV5+高清", "CCTV6高清"};

    private String urls[] = {"http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8", "",
            "http://ivi.bupt.edu.cn/hls/cctv3hd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv4hd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv5hd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv5phd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv6hd.m3u8"};
    SmartRefreshLayout video_refresh;
    /**
     * Last page number requested; after a full refresh it is 2, because pages 1 and 2 were both
     * fetched.
     */
    private int page = 1;
    /**
     * True for the first load and pull-to-refresh, false for load-more; it decides whether results
     * replace or append and which refresh-layout callback is finished.
     */
    private boolean mFlagRefresh = true;
    /**
     * Set only when page 1 returned code 200 with at least one item; setListData then puts
     * firstlist in front of page 2.
     */
    private boolean firstrequested = false;
    /**
     * Page 1 items held until page 2 arrives, so both are shown together.
     */
    private List<NewsBean> firstlist = new ArrayList<>();

    public static final TVFragment newInstance() {
        return new TVFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_fragment_tv;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroyView, so StopPlayEvent posts reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        mVideoPlayer.setPlayerType(222);
        controller = new TxVideoPlayerController(activity);
        mVideoPlayer.setController(controller);

        // Three channel cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        tv_list.setLayoutManager(layoutManager);

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        video_refresh.setRefreshHeader(circleHeader_yong);
        video_refresh.setOnRefreshListener(this);
        video_refresh.setOnLoadmoreListener(this);

        // Starts empty until setListData supplies items; taps on a cell's root view reach
        // onItemChildClick because TVListAdapter registers that child.
        adapter = new TVListAdapter(null);
        tv_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting these before getFirstTVList makes the first load behave exactly like a
        // pull-to-refresh.
        mFlagRefresh = true;
        firstrequested = false;
        page = 1;
        getFirstTVList();
    }

    private void getFirstTVList() {
        // Cleared so a page 1 from an earlier refresh is never reused.
        firstlist.clear();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", "37");
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // Both filter branches only log and pass the response on, so non-200 codes also reach the
        // subscriber.
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(newsListEntity -> {
                    if ("200".equals(newsListEntity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsListEntity -> {
                    // Example: page 1 returns code 200 with 8 items, so firstlist holds them, page
                    // becomes 2 and getTVList fetches page 2. With any other code or an empty
                    // list, firstrequested stays false but page 2 is still fetched.
                    if ("200".equals(newsListEntity.code) && newsListEntity.data != null && newsListEntity.data.size() > 0) {
                        firstlist = newsListEntity.data;
                        firstrequested = true;
                    }
                    page++;
                    getTVList();
                }
                , throwable -> {
                    // On an error the refresh spinner is closed; page stays 1 and page 2 is not
                    // requested.
                    if (mFlagRefresh) {
                        if (video_refresh != null) {
                            video_refresh.finishRefresh();
                        }
                    } else {
                        video_refresh.finishLoadmore(false);
                        adapter.loadMoreFail();
                    }
                    LogUtils.i("异常-->" + throwable.toString());
                });

    }

    private void getTVList() {
        // Fetches the page number currently held in page; serves both as the second step of a
        // refresh and as each load-more request.
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", "37");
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
                .filter(newsListEntity -> {
                    if ("200".equals(newsListEntity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsListEntity -> {
                    disMissDialog_index();
                    disMissDialog();
                    // On refresh the spinner always closes. On load-more a non-200 code undoes the
                    // page++ from onLoadmore, and finishLoadmore reports success only for 209.
                    if (mFlagRefresh) {
                        video_refresh.finishRefresh();
                    } else if (!"200".equals(newsListEntity.code)) {
                        page--;
                        video_refresh.finishLoadmore("209".equals(newsListEntity.code));
                    }
                    // Code 200 shows the items, 209 means no further pages. Example: load-more
                    // asks for page 3, gets 209, page drops back to 2 and the adapter shows its
                    // end footer.
                    if ("200".equals(newsListEntity.code)) {
                        setListData(newsListEntity.data);
                    } else if ("209".equals(newsListEntity.code)) {
                        if (mFlagRefresh) {
                            if (firstlist != null && firstlist.size() > 0) {
                                // Page 1 alone: shown as a full refresh, player set to its first channel.
                                setListData(new ArrayList<>());
                            }
                        }
                        // Also reached after a refresh, marking the merged list as complete.
                        adapter.loadMoreEnd();
                    } else {
                        // Any other code leaves the adapter in its load-more-failed state.
                        adapter.loadMoreFail();
                    }
                }
                , throwable -> {
                    // After a load-more error page is rolled back, so the next attempt asks for
                    // the same page again.
                    if (mFlagRefresh) {
                        if (video_refresh != null) {
                            video_refresh.finishRefresh();
                        }
                    } else {
                        page--;
                        video_refresh.finishLoadmore(false);
                        adapter.loadMoreFail();
                    }
                    LogUtils.i("异常-->" + throwable.toString());
                });
    }

    /**
     * In refresh mode with a stored page 1, those items go in front of the new ones; for example 8
     * and 10 items give 18 with page 1 first, and a null page-2 list becomes empty so page 1 still
     * shows alone. The first resulting item decides the player: with live details its link, title
     * and thumbnail are loaded, without them the player is hidden. In load-more mode the items are
     * appended instead.
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            if (firstrequested) {
                if (data == null) {
                    data = new ArrayList<>();
                }
                data.addAll(0, firstlist);
                if (data != null && data.size() > 0 && data.get(0).getLive_detail() != null) {
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    mVideoPlayer.setUp(data.get(0).getLive_detail().getLink(), null);
                    controller.setTitle(data.get(0).getTitle());
                    GlideLoadUtils.getInstance().glideLoad(activity, data.get(0).getLive_detail().getThumb(), controller.imageView(), R.drawable.default_bg);
                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                }
                adapter.setNewData(data);
            } else {

                // Without a stored page 1 only this response's items are shown, with the same
                // choice for the player.
                if (data != null && data.size() > 0 && data.get(0).getLive_detail() != null) {
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    mVideoPlayer.setUp(data.get(0).getLive_detail().getLink(), null);

                    controller.setTitle(data.get(0).getTitle());
                    GlideLoadUtils.getInstance().glideLoad(activity, data.get(0).getLive_detail().getThumb(), controller.imageView(), R.drawable.default_bg);
                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                }
                adapter.setNewData(data);
            }
        } else {
            // Load-more path: new items go after the existing ones, then the layout's load-more
            // footer is closed.
            adapter.addData(data);
            video_refresh.finishLoadmore();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop, pause and hide keeps the stream from playing on after the fragment
        // leaves the screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The current playback is released before switching to the tapped channel. Items without
        // live details are ignored.
        if (((NewsBean)adapter.getData().get(position)).getLive_detail() == null) {
            return;
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        mVideoPlayer.setUp(((NewsBean)adapter.getData().get(position)).getLive_detail().getLink(), null);
        controller.setTitle(((NewsBean)adapter.getData().get(position)).getTitle());
        GlideLoadUtils.getInstance().glideLoad(activity, ((NewsBean)adapter.getData().get(position)).getLive_detail().getThumb(), controller.imageView(), R.drawable.default_bg);
        // Playback starts right away here, whereas a refresh only loads the stream; the tapped
        // cell is then marked as playing.
        mVideoPlayer.start();
        ((TVListAdapter) adapter).setPlayPosition(position);


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The player is released whenever the fragment is reported not visible; becoming visible
        // again does not restart it.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    @Override
    public void onPause() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopPlayEvent msg) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //切换到第一页数据
        mFlagRefresh = true;
        page = 1;
        // Stops the current stream before the list is replaced; page back at 1 and firstrequested
        // cleared make getFirstTVList start a fresh two-page load.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        firstrequested = false;
        getFirstTVList();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Closes any running refresh spinner first. page++ picks the next page, for example 3
        // after a refresh that loaded pages 1 and 2, and getTVList rolls it back on failure.
        if (video_refresh != null) {
            video_refresh.finishRefresh();
        }
        mFlagRefresh = false;
        page++;
        getTVList();
    }

    @Override
    public String getTitle() {
        // Fixed tab title, the same text ShipinFragment assigns to this page.
        return "电视";
    }
}
