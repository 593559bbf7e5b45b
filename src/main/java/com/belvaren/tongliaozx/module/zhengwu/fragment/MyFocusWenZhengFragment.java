/*
 * Shows a paged list of followed items (AllZhengWuBean) with pull-to-refresh and load-more. Both
 * gestures feed one request method. The shared fields Page and mFlagRefresh decide which page is
 * asked for and whether the response replaces or extends the adapter's data. initData needs
 * refresh_id and recycler_id already bound and sends the first request. Tapping a row opens a
 * detail web page. A CollectWZEvent received between onCreate and onDestroy updates the matching
 * row's follow flag in place.
 */
package com.belvaren.tongliaozx.module.zhengwu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.module.news.adapter.AllZwAdapter;
import com.belvaren.tongliaozx.module.zhengwu.CollectWZEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFocusWenZhengFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    SmartRefreshLayout refresh_id;
    RecyclerView recycler_id;
    private AllZwAdapter adapter;
    private List<AllZhengWuBean> list;
    private ImageView send_tool_bar;
    /**
     * Page numbers start at 1. Load-more increments Page before requesting, and a failed load-more
     * decrements it again.
     */
    private int Page = 1;//当前页
    private int PageSize = 20;//每页条数
    /**
     * When true, the next successful response replaces the list. When false, it is appended.
     */
    private boolean mFlagRefresh = true;//是否是下拉刷新


    /**
     * Stores the title in the arguments bundle under "title".
     */
    public static MyFocusWenZhengFragment newInstance(String title) {
        MyFocusWenZhengFragment fragment = new MyFocusWenZhengFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The refresh layout listeners are this fragment, so its onRefresh and onLoadmore drive
        // the paging below.
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        // The divider thickness is the x1 dimension converted to pixels.
        int px = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.HORIZONTAL, px, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(layoutManager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getMyFocusWenZheng();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the page request from Page, PageSize and the site id. uid is added only when a user
     * is stored. The network call runs on an io thread, and its result is handled on the main
     * thread.
     */
    private void getMyFocusWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", InterfaceJsonfile.SITEID);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService4()
                .getMyFocusWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    disMissDialog();
                    LogUtils.e("code--" + entity.code);
                    // The refresh spinner is closed only for refresh requests, and only while the
                    // view still exists.
                    if (mFlagRefresh && refresh_id != null)
                        refresh_id.finishRefresh();
                    if ("200".equals(entity.code)) {
                        // setListData uses mFlagRefresh to choose between replacing and appending,
                        // so the flag must still hold the request's mode here, before it is reset
                        // below.
                        setListData(entity.data);
                        adapter.notifyDataSetChanged();
                    } else if ("209".equals(entity.code)) {
                        // For code "209", load-more is switched off and the list is cleared. On
                        // page 1 an empty-view layout is installed.
                        refresh_id.setLoadmoreFinished(true);
                        list.clear();
                        if (mFlagRefresh) adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                        if (Page == 1) {
                            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_rv, (ViewGroup) recycler_id.getParent(), false);
                            adapter.setEmptyView(empty);
                        }
                    } else {
                        // Any other code turns off load-more, and during load-more it moves Page
                        // back to the last requested page.
                        refresh_id.setLoadmoreFinished(true);
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                    // Every handled response leaves the flag false, so later responses append
                    // until onRefresh sets it again.
                    mFlagRefresh = false;
                }, throwable -> {
                    // Errors are only logged. On page 1 the empty view is shown. During load-more
                    // Page is undone, and the refresh flag stays as it is.
                    LogUtils.i("throwable--" + throwable.getMessage());
                    if (!mFlagRefresh) {
                        Page--;
                    }
                    if (Page == 1) {
                        View empty = LayoutInflater.from(activity).inflate(R.layout.empty_view_rv, (ViewGroup) recycler_id.getParent(), false);
                        adapter.setEmptyView(empty);
                    }
                });
    }

    //网络请求获得的数据刷新列表的处理
    public void setListData(List<AllZhengWuBean> data) {
        // Refresh replaces the data. Load-more appends it and marks that load as complete.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends paging. With PageSize 20, a page of 13 items calls loadMoreEnd, while
        // a page of exactly 20 keeps load-more open.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 500 ms delay this resets to page 1 in replace mode and requests again. It then
        // re-enables load-more, which an earlier response may have switched off.
        refreshLayout.getLayout().postDelayed(() -> {
            Page = 1;
            mFlagRefresh = true;
            getMyFocusWenZheng();
            refresh_id.finishRefresh();
            refresh_id.setLoadmoreFinished(false);//false，可以上拉
        }, 500);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Page moves forward before the request. For example, 2 becomes 3, and if that request
        // fails the handlers bring Page back to 2.
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getMyFocusWenZheng();
        refresh_id.setLoadmoreFinished(false);//false，可以上拉
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AllZhengWuBean item = (AllZhengWuBean) baseQuickAdapter.getItem(i);
        String imgurl = "";
        // The first image URL, when the item has any images, is passed on to the detail page.
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            imgurl = item.getImgs().get(0);
        }
        // Only taps on recycler_id_1 or item open the detail page. Other child ids are ignored.
        switch (view.getId()) {
            case R.id.recycler_id_1:
            case R.id.item:
                PageCtrl.start2NWebViewActivity2(activity, item.getNewsurl(), "问政详情", item.getId(), imgurl, item.getIs_focus(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the first row whose id equals the event id and sets its is_focus to "1" or "0". It
     * then redraws that one row and stops searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectWZEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(event.getId())) {
                if (event.isIsfocus()) {
                    adapter.getData().get(i).setIs_focus("1");
                } else {
                    adapter.getData().get(i).setIs_focus("0");
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }


}
