/*
 * Shows a paged list of leader entries, each carrying user info and news items, fetched from the
 * leader-list endpoint with pull-to-refresh and load-more. initView sets up the list, adapter and
 * refresh header. initData or init then schedule the first delayed load, and onRefresh and
 * onLoadMoreRequested issue later ones. Every request goes through getServerList, whose
 * main-thread handlers use the shared page and mFlagRefresh state to pick between replacing and
 * appending the rows in setListData. recyclerNewslistId and swipeNewsId are assigned by
 * News_Leader_Fragment_ViewBinding.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import com.belvaren.tongliaozx.model.leader.LeaderListBean;
import com.belvaren.tongliaozx.model.leader.LeaderListEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.leader.LeaderDetailActivity;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.LeaderAndNewsAdapter;
import com.belvaren.tongliaozx.module.news.view.TopViewPagerView;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The fragment itself is the refresh listener, the child-click listener and the load-more listener
 * for its own list.
 */
public class News_Leader_Fragment extends NewsBaseFragment
        implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    android.support.v7.widget.RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    private LeaderAndNewsAdapter adapter;
    private CircleHeader_yong circleHeader_yong;
    private TopViewPagerView topViewPagerView;


    /**
     * True while the pending request is a refresh (page 1, replace the rows and stop the refresh
     * header), false for a load-more (append). The async handlers read it when the response
     * arrives, so they follow whichever request set it last.
     */
    private boolean mFlagRefresh;
    private String mTitle;
    SwipeRefreshHelper_index helper_1;
    /**
     * Handed out by getNewsContent; recreated empty in initData and cleared on every refresh.
     */
    private List<NewsBean> strList;
    private Boolean isFirstLoadFlash = true;//是否第一次获取快讯
    private int topnum = 0;

    /**
     * 是否需要刷新
     */
    private boolean isNeedRefresh = false;
    /**
     * Set as soon as a first load is scheduled, so init does not schedule a second one.
     */
    private boolean isRefresh = false;
    /**
     * The position stored here is read back in initView, and position 0 makes initData load at
     * once.
     */
    public static final News_Leader_Fragment newInstance(int position) {
        News_Leader_Fragment f = new News_Leader_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }

    private int position = -1;
    /**
     * Sent as PageSize on every request.
     */
    private static final int pageSize = 15;//每页请求的条数
    /**
     * One-based page index sent as Page; reset to 1 by refresh and advanced by load-more.
     */
    private int page = 1;//默认请求第一页

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        topnum = 0;
        // Requires creation through newInstance; otherwise getArguments() is null and this call
        // throws.
        position = getArguments().getInt("position");
        // onDestroy stops this helper's animation, so it must be created here before any destroy.
        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);

        initAdapter();


        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        swipeNewsId.setOnRefreshListener(this);

    }

    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        // BaseQuickAdapter treats null data as an empty list, so the list starts blank until the
        // first response.
        adapter = new LeaderAndNewsAdapter(activity, null);
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the load-more footer.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }


    @Override
    public void initData() {
        strList = new ArrayList<>();
        isFirstLoadFlash = true;
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Only the first tab, or one flagged through setIsNeedRefresh, loads here; other tabs wait
        // for init(). The 800 ms delay runs after this method returns.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    mFlagRefresh = true;
                    getServerList();
                }
            }, 800);
            // Both flags change immediately, not inside the delayed Runnable, so an init() call
            // arriving within those 800 ms does not queue a second request.
            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    @Override
    public void init() {
        // The null check skips loading when the views have not been bound. Unlike initData, page
        // is not reset, so this requests whatever page currently holds (1 on a fresh fragment).
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    /**
     * 设置需要重新刷新
     */
    @Override
    public void setIsNeedRefresh() {
        // Read and cleared by the next initData call.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position parameter shadows the tab-position field; here it is the adapter row.
        LeaderListBean item = (LeaderListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.leader_info_root:
                LogUtils.e(item.getUserinfo().getCnname());
                Intent intent = new Intent();
                intent.setClass(activity, LeaderDetailActivity.class);
                intent.putExtra("leaderbean", item.getUserinfo());
                activity.startActivity(intent);
                break;
            case R.id.leader_news1_tv:
                // Expects the item to have at least one news entry (and at least two at the second
                // case), otherwise get throws IndexOutOfBoundsException.
                NewsBean newsBean1 = item.getNews().get(0);
                MyActivitymanager.pushActivity(activity, newsBean1, newsBean1.getTid(), "newsitem");
                break;
            case R.id.leader_news2_tv:
                NewsBean newsBean2 = item.getNews().get(1);
                MyActivitymanager.pushActivity(activity, newsBean2, newsBean2.getTid(), "newsitem");
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        // Advanced before the request. If it fails, the error handler steps back, e.g. page 2
        // fails, page returns to 1, and the next load-more asks for 2 again.
        page++;
        getServerList();
    }


    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().getLeaderList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LeaderListEntity, Boolean>() {
                    @Override
                    public Boolean call(LeaderListEntity t) {
                        if ("200".equals(t.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LeaderListEntity>() {
                    @Override
                    public void call(LeaderListEntity t) {
                        // Closes the dialog opened by showDialog_index in onRefresh.
                        disMissDialog_index();
                        // Only refresh requests started the header animation; the null check
                        // covers views already unbound when the response arrives.
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(t.code)) {
                            setListData(t.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                            }
                        } else {
                            // A non-200 answer ends paging and hides the load-more footer, whether
                            // the request was a refresh or a load-more.
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog_index();
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Only load-more advanced page, so only it is rolled back; a refresh stays
                        // at 1.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        // The failed-load footer is shown for refresh failures as well.
                        adapter.loadMoreFail();
                    }
                });
    }


    public void setListData(List<LeaderListBean> leaderList) {
        // Refresh replaces all rows with the new page; load-more appends and then calls
        // loadMoreComplete so the footer can request the next page again.
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(leaderList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(leaderList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }


    private void getFlash() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        EventBus.getDefault().unregister(this);
        // Needs helper_1 from initView, which is the only place it is assigned.
        helper_1.animationDrawable.stop();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The request starts 2 s after the pull, resets to page 1 and shows a dialog that the
        // response handlers close.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {//刷新数据
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getServerList();

            }
        }, 2000);
    }
}
