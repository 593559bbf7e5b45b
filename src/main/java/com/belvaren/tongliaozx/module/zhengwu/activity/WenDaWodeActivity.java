/*
 * Shows the signed-in user's paged list of WenbaDetailBean entries from myWenbaList under the
 * title "我的话题", with pull-to-refresh from swipeId and load-more from the adapter. initView wires
 * the views and adapter. initData posts the first fetch, onRefresh goes back to page 1, and
 * onLoadMoreRequested moves to the next page. Each of these goes through getWenBaListData, and its
 * result reaches setListData on the main thread. mFlagRefresh is set before each fetch and decides
 * whether the page replaces the list or is appended to it. Tapping an item's rl_id child opens the
 * detail screen with "回复".
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.zhengwu.WenBaDetailEntity;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.module.zhengwu.adapter.WenBaGuangchangAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WenDaWodeActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as PageSize and compared in setListData, so any page with fewer than 15 items ends
     * load-more.
     */
    private static final int pageSize = 15;
    /**
     * The view fields are package-private so that WenDaWodeActivity_ViewBinding can assign and
     * clear them.
     */
    RecyclerView recyclerListId;
    SmartRefreshLayout swipeId;
    TextView tv_title;
    LinearLayout ll_back;

    private WenBaGuangchangAdapter adapter;
    /**
     * A 1-based page number sent as Page: refresh resets it to 1, load-more increments it, and a
     * failed load-more decrements it back.
     */
    private int page = 1;
    /**
     * True while the pending fetch is a first load or refresh, so its result replaces the list.
     * False during load-more, so the result is appended and a failure rolls page back.
     */
    private boolean mFlagRefresh = true;
    private Boolean isFirstLoadFlash = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_wenbame;
    }

    @Override
    public void initData() {
        // Runs the first fetch on the UI thread 200 ms later, with page still at its initial 1 and
        // replace mode set.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getWenBaListData();
            }
        }, 200);
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("我的话题");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Only pull-to-refresh is wired here; load-more is wired to the adapter in initAdapter.
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts without data, and the spu.getShowImage() value is passed through.
        // Registering with recyclerListId makes the adapter call onLoadMoreRequested when the list
        // is scrolled to its end.
        adapter = new WenBaGuangchangAdapter(null,spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The fetch waits 2000 ms while the header stays visible. It then resets page to 1 and
        // switches to replace mode, so earlier pages are dropped.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getWenBaListData();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on the rl_id child navigates, passing the bean and "回复" to PageCtrl.
        WenbaDetailBean bean = (WenbaDetailBean) adapter.getItem(position);
        if (view.getId() == R.id.rl_id) {
            PageCtrl.start2WenBaDetailActivity(bean, this, "回复");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled while a load-more is in flight, so a refresh cannot reset
        // page or mFlagRefresh mid-request. setListData or the error handler re-enables it.
        // Example: page 2 becomes 3 here.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getWenBaListData();
    }

    private void getWenBaListData() {
        // Parameters are sent as strings. uid is included only when a user is stored, followed by
        // siteid, Page, PageSize and flag "1".
        Map<String, String> pram = new HashMap<>();
        if (spu.getUser() != null) {
            pram.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        pram.put("siteid", InterfaceJsonfile.SITEID);
        pram.put("Page", page + "");
        pram.put("PageSize", pageSize + "");
        pram.put("flag", "1");
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the adapter and swipeId may be touched. On success the data goes to setListData before
        // the header is closed.
        Factory.provideHttpService().myWenbaList(pram)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WenBaDetailEntity>() {
                    @Override
                    public void call(WenBaDetailEntity data) {
                        setListData(data.data);
                        LogUtils.i("wenba-->" + data.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("wenba异常-->" + throwable.toString());
                        // Undoes the load-more increment so the next load-more retries the same
                        // page. For example, a failed page 3 sets page back to 2, and the retry
                        // asks for 3 again. A failed refresh leaves page at 1.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        // Puts the adapter's footer into its failed state, then re-enables
                        // pull-to-refresh and closes the header whatever kind of request failed.
                        adapter.loadMoreFail();
                        swipeId.setEnabled(true);
                        swipeId.finishRefresh();
                    }
                });
    }

    public void setListData(List<WenbaDetailBean> results) {
        // In replace mode the whole data set is swapped. In append mode the page is added and the
        // load-more footer is marked complete so another request can fire.
        if (mFlagRefresh) {
            adapter.setNewData(results);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(results);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        int size = adapter.getData().size();
        LogUtils.i("size-->" + size);
        // For example, 7 results against a pageSize of 15 means this was the last page. An empty
        // page ends load-more in the same way.
        if (results.size() < pageSize) {
            //不足一页时结束加载更多，且不显示结束提示
            adapter.loadMoreEnd(true);
        }
        // Restores pull-to-refresh after a successful load, matching the disable in
        // onLoadMoreRequested.
        swipeId.setEnabled(true);
    }
}
