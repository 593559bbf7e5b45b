/*
 * Shows one followable account: a header with logo, name, description and a follow button filled
 * from the ChildsBean in the intent, above a paged news list. The first load asks for page 1
 * directly. A pull-to-refresh instead fetches page 1 through getFirstServerList, then page 2
 * through getServerList, and shows both together. Reaching the list's end advances page and
 * appends. The page, mFlagRefresh, firstlist and firstrequested fields carry state between these
 * calls, and mFlagRefresh tells the response handlers whether to replace or append.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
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

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DYHDetailActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.daren_pic)
    CircleImageView daren_pic;
    @BindView(R.id.daren_name)
    TextView daren_name;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.dyh_desc)
    TextView dyh_desc;
    @BindView(R.id.ask_bu)
    TextView ask_bu;
    private NewsItemListViewAdapterNew adapter;
    /**
     * True while a response belongs to a refresh or the first load. It starts true, so the initial
     * request from initData replaces the list and stops the refresh header the way a refresh does.
     * onLoadMoreRequested sets it false and onRefresh sets it back.
     */
    private boolean mFlagRefresh = true;
    /**
     * Page sent as reqPagenum; it holds the page of the latest request, so after a refresh it sits
     * at 2 and the next load-more asks for page 3.
     */
    private int page = 1;
    /**
     * Set once page 1 of a refresh comes back non-empty, and never cleared here. setListData then
     * puts firstlist in front of page 2.
     */
    private boolean firstrequested = false;
    private ChildsBean detailbean;
    /**
     * Page 1 items from the latest refresh, held until page 2 arrives and the two are merged.
     */
    private List<NewsBean> firstlist = new ArrayList<>();
    private CircleHeader_yong circleHeader_yong;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        adapter = new NewsItemListViewAdapterNew(activity, null, false,false,false);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        recyclerNewslistId.setAdapter(adapter);
        swipeNewsId.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end. The
        // loadMoreComplete, loadMoreEnd and loadMoreFail calls below report each request's outcome
        // back to it.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The intent must carry a ChildsBean under "bean"; setDYHInfo and the list requests
        // dereference it.
        detailbean = (ChildsBean) getIntent().getSerializableExtra("bean");
        setDYHInfo(detailbean);
        getServerList();
    }

    private void setDYHInfo(ChildsBean detailbean) {
        GlideLoadUtils.getInstance().glideLoad(activity, detailbean.getLogo(), daren_pic, R.drawable.home_mynew);
        daren_name.setText(detailbean.getCnname());
        dyh_desc.setText(detailbean.getDesc());
        // Any value other than "1", null included, renders the white "+关注" style.
        if ("1".equals(detailbean.getIsSubscribe())) {
            ask_bu.setText("已关注");
            ask_bu.setTextColor(Color.parseColor("#AAAAAA"));
            ask_bu.setBackgroundResource(R.drawable.bg_25_corner_aaaaaa_slide);
        } else {
            ask_bu.setText("+关注");
            ask_bu.setTextColor(Color.WHITE);
            ask_bu.setBackgroundResource(R.drawable.bg_25_corner_white_slide);
        }
    }

    /**
     * 获取第一页的数据，请求结束后接着获取下一页列表，刷新时与第一页合并显示
     */
    public void getFirstServerList() {
        // Replaced by an empty list first, so a failed or empty page 1 leaves nothing to prepend.
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", detailbean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {

            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        // Both filter branches return true, so every response, whatever its code, reaches the
        // subscriber; the filter only logs.
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(listEntity -> {
                    if ("200".equals(listEntity.code)) {
                        LogUtils.i("200--list>成功");

                        return true;
                    }
                    LogUtils.i("200--list>失败");
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultsBean -> {
                    // A page 1 that fails or is empty leaves firstlist empty, but page 2 is still
                    // requested either way.
                    if ("200".equals(resultsBean.code) && resultsBean.data != null && resultsBean.data.size() > 0) {
                        firstlist = resultsBean.data;
                        firstrequested = true;
                    }
                    // Example: onRefresh sets page to 1, this call fetches page 1, page becomes 2,
                    // and getServerList fetches page 2. With 10 items on each page, setListData
                    // shows 20.
                    page++;
                    getServerList();
                }, throwable -> {
                    // If page 1 itself errors, the refresh header is stopped and load-more is
                    // marked failed, and page 2 is never requested.
                    if (mFlagRefresh) {
                        if (swipeNewsId != null)
                            swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + throwable.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Requests the current page and routes the reply by code: "200" goes to setListData, "209"
     * ends paging, and any other code or an error marks load-more failed. It serves the first
     * load, the second step of a refresh and every load-more.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", detailbean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {

            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(listEntity -> {
                    if ("200".equals(listEntity.code)) {
                        LogUtils.i("200--list>成功");

                        return true;
                    }
                    LogUtils.i("200--list>失败");
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultsBean -> {
                    // swipeNewsId is set to null when the views are unbound, hence the check
                    // before stopping the header.
                    if (mFlagRefresh) {
                        if (swipeNewsId != null)
                            swipeNewsId.finishRefresh();
                    }
                    if ("200".equals(resultsBean.code)) {
                        setListData(resultsBean.data);
                        if (mFlagRefresh)
                            LogUtils.i("200-->saveAll");
                    } else if ("209".equals(resultsBean.code)) {
                        if (mFlagRefresh)
                            if (firstlist != null && firstlist.size() > 0)
                                adapter.setNewData(firstlist);
                        adapter.loadMoreEnd();
                    } else {
                        // Undoes the increment from onLoadMoreRequested so the next load-more
                        // retries the same page. For example, page 3 fails, page returns to 2, and
                        // the retry asks for 3 again. Refresh failures leave page unchanged.
                        if (!mFlagRefresh)
                            page--;
                        adapter.loadMoreFail();
                    }
                }, throwable -> {
                    if (mFlagRefresh) {
                        if (swipeNewsId != null)
                            swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + throwable.toString());
                    if (!mFlagRefresh)
                        page--;
                    adapter.loadMoreFail();
                });
    }

    /**
     * During a refresh or the first load, replaces the adapter data, with firstlist inserted at
     * the front of results when firstrequested is set. During load-more it appends, then reports
     * completion so the adapter can ask for the next page.
     */
    public void setListData(List<NewsBean> results) {
        if (mFlagRefresh) {
            if (firstrequested) {
                results.addAll(0, firstlist);
                adapter.setNewData(results);
            } else {
                adapter.setNewData(results);
            }
        } else {
            adapter.addData(results);
            adapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.backiv, R.id.ask_bu})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
            case R.id.ask_bu:
                if (detailbean == null) {
                    return;
                }
                // Following or unfollowing needs a logged-in user; otherwise only a toast is shown
                // and no request is sent.
                if (spu.getUser() != null) {
                    // Only "1" sends a cancel request. Any other value sends a follow.
                    if ("1".equals(detailbean.getIsSubscribe())) {
                        docancelfocus();
                    } else {
                        dofocus();
                    }
                } else {
                    TUtils.toast("请先登录！");
                }
                break;
        }
    }

    /**
     * Sends the unfollow request for detailbean's tid; uid is added only when a user is logged in.
     */
    private void docancelfocus() {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> map = new HashMap<>();
        map.put("tid", detailbean.getTid());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService().doCancelFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("取消成功！");
                        // On success the local flag becomes "0" and the header is redrawn, so the
                        // next tap sends a follow.
                        detailbean.setIsSubscribe("0");
                        setDYHInfo(detailbean);
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(detailbean.getTid());
                        dingYueEvent.setDingyue(false);
                        dingYueEvent.setLogo(detailbean.getLogo());
                        dingYueEvent.setName(detailbean.getCnname());
                        dingYueEvent.setType(detailbean.getType());
                        // Posted sticky, so subscribers that register later still receive the
                        // latest follow state for this tid.
                        EventBus.getDefault().postSticky(dingYueEvent);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> LogUtils.i("异常-->" + throwable.toString()));
    }

    /**
     * Mirrors docancelfocus: on success it sets the flag to "1", redraws the header and posts a
     * sticky event with dingyue true.
     */
    private void dofocus() {
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<>();
        map.put("tid", detailbean.getTid());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().doFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("关注成功！");
                        detailbean.setIsSubscribe("1");
                        setDYHInfo(detailbean);
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(detailbean.getTid());
                        dingYueEvent.setDingyue(true);
                        dingYueEvent.setLogo(detailbean.getLogo());
                        dingYueEvent.setName(detailbean.getCnname());
                        dingYueEvent.setType(detailbean.getType());
                        EventBus.getDefault().postSticky(dingYueEvent);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> LogUtils.i("异常-->" + throwable.toString()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging and starts the two-step page 1 then page 2 load. Any playing video is
        // released because the list items are about to be replaced.
        mFlagRefresh = true;
        page = 1;
        getFirstServerList();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean entity = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
            case R.id.newsItem_root:
                // Login is demanded only when isLogin equals "1"; a null or any other value opens
                // the item directly through MyActivitymanager.
                if (entity.getIsLogin() != null) {
                    if (entity.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            MyActivitymanager.pushActivity(activity, entity, entity.getTid(), "newsitem");
                            LogUtils.e("rtype--" + entity.getRtype());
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
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the shared video player when the screen stops, so playback does not continue in
        // the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also released on pause, before the screen may be covered by another page.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request; getServerList steps it back if that page fails.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_detail_dyh;
    }
}
