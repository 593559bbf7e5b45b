/*
 * Shows a list of AllZhengWuBean items under the title "问政榜单" and opens an item's newsurl in a web
 * view when its item or recycler_id_1 child is tapped. initData wires refresh_id's header and its
 * refresh and load-more listeners, then builds an AllZwAdapter over an initially empty list, with
 * a divider and a vertical layout. Refresh resets Page to 1 and sets mFlagRefresh, while load-more
 * increments Page and clears it. setListData reads that flag to replace or append.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.module.news.adapter.AllZwAdapter;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhengListActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {
    RecyclerView recycler_id;
    SmartRefreshLayout refresh_id;
    TextView tv_title;

    private AllZwAdapter adapter;
    private List<AllZhengWuBean> list;
    /**
     * A 1-based Page and a PageSize of 15 go into the request parameters. setListData also
     * compares the page length with PageSize.
     */
    private int Page = 1;
    private int PageSize = 15;
    /**
     * setListData replaces the data while this is true and appends while it is false.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_zheng_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called for ll_back clicks through ZhengListActivity_ViewBinding; finishes the activity.
     */
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("问政榜单");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        // The adapter is built over this empty list, so it shows no rows until setListData
        // supplies data.
        adapter = new AllZwAdapter(list);

        // getDimension returns pixels as a float for R.dimen.x1, and the cast truncates it to give
        // the divider thickness.
        int dimension = (int) (getResources().getDimension(R.dimen.x1));
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, dimension, getResources().getColor(R.color.color_f1f1f1)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(layoutManager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getAllWenZheng();
    }

    private void getAllWenZheng() {
        // Parameters are put as strings: Page, PageSize and siteid, plus uid only when a user is
        // stored.
        Map<String, String> pram = new HashMap<>();
        pram.put("Page", Page + "");
        pram.put("PageSize", PageSize + "");
        pram.put("siteid", InterfaceJsonfile.SITEID);
        if (spu.getUser() != null)
            pram.put("uid", spu.getUser().getUid());
    }

    public void setListData(List<AllZhengWuBean> results) {
        // Replace mode swaps all data. Append mode adds the page and completes the adapter's
        // load-more.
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
        // For example, 9 results against a PageSize of 15 ends the adapter's load-more without an
        // end notice.
        if (results.size() < PageSize) {
            //不足一页时结束加载更多，且不显示结束提示
            adapter.loadMoreEnd(true);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AllZhengWuBean item = (AllZhengWuBean) adapter.getItem(position);
        // Both the item row and the recycler_id_1 child open the same newsurl, with null for the
        // two remaining arguments.
        switch (view.getId()) {
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, item.getNewsurl(), null,null);
                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, item.getNewsurl(), null,null);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page in append mode. The footer is closed at once, and
        // setLoadmoreFinished(false) keeps further load-more gestures available.
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the list returns to page 1 in replace mode. The header is closed, and
        // load-more is made available again.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);

    }

}
