/*
 * Lists the user's points records page by page, with pull-to-refresh at the top and the adapter's
 * load-more at the bottom. initView sets up the list, the header and the adapter, and initData
 * requests the first page. Both refresh and load-more go through getServerData, which reads the
 * shared page and mFlagRefresh fields. Successful data goes to setListData, which replaces the
 * list while mFlagRefresh is true and appends otherwise. Failed requests roll page back so the
 * same page is asked for again.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.jifen.PayPointBean;
import com.belvaren.tongliaozx.model.jifen.PayPointListEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JifenDetailActivity extends ToolBarActivity_primarytop implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    SmartRefreshLayout swipe_layout;
    RecyclerView recyclerview_comm;

    private JifenDetailAdapter adapter;
    private CircleHeader_yong circleHeader_yong;

    //刷新状态量
    private boolean mFlagRefresh = true;
    /**
     * page is 1-based and sent as "page". It is advanced before a load-more request and rolled
     * back when that request fails.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    public void initView() {
        super.initView();
        setTvTitle("积分明细");
        //设置列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comm.setLayoutManager(linearLayoutManager);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnRefreshListener(this);
        //设置适配器
        adapter = new JifenDetailAdapter(null);
        // Load-more is tied to this RecyclerView, so scrolling near its end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerview_comm);
        recyclerview_comm.setAdapter(adapter);

    }

    @Override
    public void initData() {
        super.initData();
        // The adapter and swipe_layout are created in initView, which must therefore run before
        // this request.
        getServerData();
    }

    private void getServerData() {
        Map<String, String> map = new HashMap<>();
        // spu.getUser() must be non-null here, because its uid is read without a check.
        map.put("uid", spu.getUser().getUid());
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);

        Observable<PayPointListEntity> observable = Factory.provideHttpService().payPointList(ParamUtils.getRequestParam(map));
        // The request runs on the io scheduler, and both callbacks run on the main thread so they
        // can update views.
        observable.onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(payPointListEntity -> {
            // Once the activity is finishing, the response is dropped and no views are touched.
            if (activity.isFinishing()) {
                return;
            }
            // Only a refresh opens the header animation, so only a refresh closes it.
            if (mFlagRefresh) {
                swipe_layout.finishRefresh();
            }

            LogUtils.e("code--" + payPointListEntity.code);
            if ("200".equals(payPointListEntity.code)) {
                setListData(payPointListEntity.data);
            } else if ("209".equals(payPointListEntity.code)) {
                if (mFlagRefresh) {
                    TUtils.toast(payPointListEntity.message);
                    recyclerview_comm.setVisibility(View.GONE);
                }
                adapter.loadMoreEnd();
            } else {
                // Rolling back leaves page at the last page that loaded. For example, a failed
                // request for page 3 sets page back to 2, so the next load-more asks for page 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        }, throwable -> {
            if (activity.isFinishing()) {
                return;
            }
            if (mFlagRefresh) {
                swipe_layout.finishRefresh();
            }
            // Thrown errors follow the same rollback rule as non-200 codes.
            if (page > 1) {
                page--;
            }
            adapter.loadMoreFail();
            LogUtils.e("throwable------" + throwable.getMessage());
        });
    }

    private void setListData(List<PayPointBean> pointBeanList) {
        // mFlagRefresh is cleared only here, after a successful refresh. After a failed refresh or
        // a "209" refresh, the next successful response still replaces the list instead of
        // appending.
        if (mFlagRefresh) {
            mFlagRefresh = false;
            // This makes the list visible again if an earlier "209" refresh hid it.
            recyclerview_comm.setVisibility(View.VISIBLE);
            adapter.setNewData(pointBeanList);
        } else {
            adapter.addData(pointBeanList);
            // loadMoreComplete lets the adapter fire onLoadMoreRequested again for the next page.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both fields are reset before the request because getServerData reads them to build and
        // handle it.
        mFlagRefresh = true;
        page = 1;
        getServerData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and the failure paths in getServerData undo the
        // step.
        page++;
        getServerData();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_mygoods;
    }
}
