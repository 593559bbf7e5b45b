/*
 * Shows a pull-to-refresh list of short user posts, fetched page by page from the ugcListAll
 * service and appended as the user scrolls. newInstance stores the pager position, channel bean
 * and optional source name in the arguments. initView reads them back, registers for EventBus and
 * builds the list, and initData or init then schedules the first fetch. Each fetch goes through
 * getServerList, and the shared mFlagRefresh flag tells its handlers whether to replace the list
 * or append to it. Praise taps go to JHXTStatusUtils and return through addPraiseSuccess, and a
 * login or logout event reloads page 1.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.event.LoginOrQuitEvent;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.shortvideo.UgcItemBean;
import com.belvaren.tongliaozx.module.jhxt.JHXTStatusUtils;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.view.TopViewTLQ;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.shortvideo.activity.UgcListActivity;
import com.belvaren.tongliaozx.shortvideo.adapter.UgcListWXAdapter;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通辽圈
 */

public class NewsItemFragmentTLQ extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, UgcListWXAdapter.onPraiseorCommentClickedListener, JHXTStatusUtils.AddPraiseListener {
    /**
     * Source screen name from the arguments; it is null when the two-argument newInstance was
     * used. Only "TongLiaoQuanActivity" makes initAdapter add the fixed header image.
     */
    private String from;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * True while the latest request is a refresh of page 1, false for load-more. The response
     * handlers read it to choose setNewData or addData, to end the pull animation, and to decide
     * whether a failed page is taken back.
     */
    private boolean mFlagRefresh;
    private String mTitle;

    /**
     * Pager index from the arguments; initData loads at once only for index 0 unless
     * setIsNeedRefresh was called.
     */
    private int position = -1;
    /**
     * Page numbers start at 1. A refresh resets to 1 and load-more increments before requesting;
     * a failed load-more takes the increment back.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Set by setIsNeedRefresh so that initData loads even when position is not 0; cleared once a
     * load is scheduled.
     */
    private boolean isNeedRefresh = false;
    /**
     * Becomes true when initData or init schedules the first fetch, so init does not schedule a
     * second one.
     */
    private boolean isRefresh = false;


    private UgcListWXAdapter adapter;
    /**
     * 1 once a header row is added, so data item i sits at adapter position topnum + i.
     */
    private int topnum = 0;
    private NewsChannelBean channelbean;
    private TopViewTLQ topview;

    /**
     * The values go into the arguments bundle, which the fragment keeps if it is recreated, and
     * initView reads them back. No "from" is stored, so getString returns null and no header image
     * is added.
     */
    public static final NewsItemFragmentTLQ newInstance(int position, NewsChannelBean bean) {
        NewsItemFragmentTLQ fragment = new NewsItemFragmentTLQ();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static final NewsItemFragmentTLQ newInstance(int position, NewsChannelBean bean, String from) {
        NewsItemFragmentTLQ fragment = new NewsItemFragmentTLQ();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("from", from);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy. The view is made again when the pager re-attaches
        // this page, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments returns null for an instance not made through newInstance, and the calls
        // here would then throw.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        from = getArguments().getString("from");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        initAdapter();
        CircleHeader_yong circleHeader = new CircleHeader_yong(activity);
        circleHeader.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader);


        swipeNewsId.setOnRefreshListener(this);
    }

    private void initAdapter() {
        adapter = new UgcListWXAdapter(null, false, this);
        adapter.setOnItemChildClickListener(this);
        // Scrolling to the end of recyclerNewslistId calls onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        topview = TopViewTLQ.Instance(activity);
        if ("TongLiaoQuanActivity".equals(from)) {
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , getResources().getDimensionPixelSize(R.dimen.header_pic_height)));
            iv.setImageResource(R.drawable.tongliaoquan_header_img);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Adding a header row moves every data item down one adapter position, and topnum
            // records this for the praise handlers.
            adapter.addHeaderView(iv);
            topnum = 1;
        }

    }

    @Override
    public void initData() {
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        if (position == 0 || isNeedRefresh) {
            // The fetch is posted to run 100 ms later on the main thread, while isRefresh and
            // isNeedRefresh change at once. A call to init in between therefore sees the load as
            // already scheduled.
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                page = 1;
                getServerList();
            }, 100);
            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    @Override
    public void init() {
        // Fallback first load when initData did not start one. It needs the views bound, and
        // unlike initData it keeps page as it is, which is 1 on a fresh instance.
        if (!isRefresh) {
            if (recyclerNewslistId != null) {
                swipeNewsId.postDelayed(() -> {
                    mFlagRefresh = true;
                    getServerList();
                }, 100);
                isRefresh = true;
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String t) {
        mTitle = t;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The avatar opens UgcListActivity for the poster's uid and nickname. The video image
        // counts a visit and plays the first resource URL. Taps on other child views do nothing.
        UgcItemBean itemBean = (UgcItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.circle_head:
                Intent intent = new Intent();
                intent.setClass(activity, UgcListActivity.class);
                intent.putExtra("uid", itemBean.getUid());
                intent.putExtra("username", itemBean.getNickname());
                startActivity(intent);
                break;

            case R.id.img_video:
                // The visit is sent before the resource check, so it is counted even when the post
                // has no playable resource.
                addVisits(itemBean.getId());
                if (itemBean.getResource() != null && itemBean.getResource().size() > 0) {
                    LogUtils.i("url---->" + itemBean.getResource().get(0).getUrl());
                    PageCtrl.start2VideoPlayActivity(activity, itemBean.getResource().get(0).getUrl());
                }
                break;
        }

    }


    /**
     * Reports one view of a post, adding the uid only when a user is logged in. The result code
     * and any error are only logged; the list is not changed.
     */
    public void addVisits(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().addVisitUGC(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyEntityList -> {
                    LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Ends any running pull-to-refresh animation so it does not stay on screen during
        // load-more. page is raised before the request, for example from 2 to 3, and the failure
        // paths in getServerList lower it back to 2.
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        page++;
        getServerList();
    }


    /**
     * Requests the current page with pageSize 15, adding the uid when a user is logged in. On the
     * main thread, code "200" passes the items to setListData, and "209" ends load-more with page
     * left as it is. Any other code or a thrown error marks load-more failed and, for a load-more,
     * takes the page back. A refresh resets page to 1 before calling, so it has nothing to undo.
     */
    public void getServerList() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().ugcListAll(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(liveEntity -> {
                    if ("200".equals(liveEntity.code)) {
                        LogUtils.i("200--livelist>成功");
                        return true;
                    } else {
                        LogUtils.i("200--live>失败");
                        return true;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveEntity -> {
                    // Runs the base fragment's dialog dismissal first, for every response code.
                    disMissDialog();
                    if (mFlagRefresh) {
                        if (swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                    }

                    if ("200".equals(liveEntity.code)) {
                        if (mFlagRefresh) {
                            LogUtils.i("200-->liveAll");
                            LogUtils.i("200-->liveAll" + liveEntity.data.size());
                        }

                        setListData(liveEntity.data);
                    } else if ("209".equals(liveEntity.code)) {
                        adapter.loadMoreEnd();
                    } else {
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                }, throwable -> {
                    // On an error, finishRefresh and loadMoreFail run only while swipeNewsId is
                    // still bound.
                    if (!mFlagRefresh) {
                        page--;
                    }
                    if (swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                        adapter.loadMoreFail();
                    }

                });
    }


    /**
     * A refresh replaces the whole list with datas. A load-more appends datas and calls
     * loadMoreComplete so the adapter can ask for the next page.
     */
    public void setListData(List<UgcItemBean> datas) {

        if (mFlagRefresh) {
            adapter.setNewData(datas);
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
        }


    }

    /**
     * Keeps the topview header from being added to the adapter more than once.
     */
    private boolean headerviewadded = false;

    /**
     * Requests the news list for this channel's tid and page and uses it to drive the topview
     * header. The first reply with a non-null first item attaches the header and sets topnum to 1.
     * Later replies of that kind set the banner to that item, and any other reply clears the
     * banner.
     */
    private void getTopView() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", channelbean.getTid());
        map.put("reqPagenum", "" + page);
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listEntity -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if ("200".equals(listEntity.code) && listEntity.data.size() > 0 && listEntity.data.get(0) != null) {
                        if (!headerviewadded) {
                            adapter.addHeaderView(topview.getView());
                            headerviewadded = true;
                            topnum = 1;
                        } else {
                            topview.setBannerToppic(listEntity.data.get(0));
                        }


                    } else {
                        topview.setBannerToppic(null);
                    }

                }, throwable -> {

                    LogUtils.i("异常-->" + throwable.toString());

                });
    }


    @Override
    public void onDestroy() {
        // This unregister matches the register in initView, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull resets to page 1, so the response replaces the list instead of appending to it.
        page = 1;
        mFlagRefresh = true;
        getServerList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPraiseClicked(int mPosition) {
        // Praising needs a logged-in user; otherwise a toast asks the user to log in and the login
        // screen opens.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
        } else {
            // mPosition is the row's adapter position, so the header row is taken off to get the
            // index in the adapter data; that index is sent along so the callback updates the same
            // item.
            JHXTStatusUtils.addPraise_JHXT(adapter.getData().get(mPosition - topnum).getId(), "8", this,mPosition - topnum);

        }
    }

    @Override
    public void addPraiseSuccess(String praised, String praise_num,int pos) {
        // pos indexes the adapter data as it was when the praise was sent. Only that row, below
        // the header row if there is one, is redrawn.
        adapter.getData().get(pos).setIs_praised(praised);
        adapter.getData().get(pos).setParise_num(praise_num);
        adapter.notifyItemChanged(topnum + pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOrQuitEvent event) {
        // getServerList sends the uid only when someone is logged in. After a login or logout, the
        // list is therefore reloaded from page 1 for the new state.
        mFlagRefresh = true;
        page = 1;
        getServerList();
    }

}
