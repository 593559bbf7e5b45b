/*
 * Shows the current user's messages from the service given by Factory.provideHttpService_WMSJ as a
 * paged list with pull-to-refresh and load-more. initData builds the adapter and starts the first
 * request. onRefresh and onLoadMoreRequested adjust Page and mFlagRefresh and call initList again,
 * whose response either fills the list through setListData or ends paging. A page shorter than
 * PageSize also ends load-more. Tapping a row's msg_root opens MyHuodongActivity with extras
 * chosen by the message type.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.RecycleViewDivider;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.wmsj.MyHuodongActivity;
import com.belvaren.tongliaozx.wmsj.adapter.WmsjMessageAdapter;
import com.belvaren.tongliaozx.wmsj.model.WmsjMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifyFragment extends BaseFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    int Page = 1;
    int PageSize = 15;
    /**
     * True until a response is handled; the success path clears it after every delivered response,
     * even an empty one, while the error path leaves it unchanged.
     */
    boolean mFlagRefresh = true;
    WmsjMessageAdapter adapter;
    List<WmsjMessageBean> list;

    public static NotifyFragment newInstance() {
        return new NotifyFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        list  = new ArrayList<>();
        adapter  = new WmsjMessageAdapter(list);


        LinearLayoutManager m = new LinearLayoutManager(activity);
        m.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(m);
        recyclerView.setAdapter(adapter);
        initList();

        // The divider thickness is read from the x2 dimension in pixels and truncated to an int by
        // the cast.
        int dividerPx = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, dividerPx, getResources().getColor(R.color.color_e8e8e8)));


        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    private void initList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", spu.getUser().getUid());
        params.put("page", "" + Page);
        // This service takes the page size under the key "perpage".
        params.put("perpage", "" + PageSize);
        Factory.provideHttpService_WMSJ()
                .getWmsjmsg(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(t -> {
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listMessageEntity -> {
                    if (mFlagRefresh) {
                        swipe_layout.finishRefresh();
                    }
                    // Success requires code 0 and a non-null, non-empty rows list; a null data or
                    // an empty page falls to the else branch and is handled as no data.
                    if (listMessageEntity.getCode() == 0 && listMessageEntity.getData()!=null && listMessageEntity.getData().getRows() != null && listMessageEntity.getData().getRows().size() > 0) {
                        setListData(listMessageEntity.getData().getRows());
                        adapter.notifyDataSetChanged();
                        LogUtils.e("" + list.size());
                    } else {
                        // An empty load-more page steps Page back and ends load-more.
                        if (!mFlagRefresh) {
                            Page--;
                            adapter.loadMoreEnd(true);
                        } else if (mFlagRefresh) {
                            // In refresh mode an empty result replaces the data with a new empty
                            // list and shows the empty-history layout.
                            adapter.setNewData(new ArrayList<>());
                            View noDataView = LayoutInflater.from(activity)
                                    .inflate(R.layout.layout_empty_history, null, false);
                            adapter.setEmptyView(noDataView);
                        }
                    }
                    // From here on, responses append until onRefresh sets replace mode again.
                    mFlagRefresh = false;
                }, throwable -> {
                    // Errors are logged; a load-more failure steps Page back.
                    LogUtils.i("throwable--" + throwable.getMessage());
                    // In refresh mode only the refresh animation is stopped, and the list is left
                    // as it was.
                    if (mFlagRefresh) {
                        swipe_layout.finishRefresh();
                    } else {
                        Page--;
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Rows replace the data in refresh mode and are appended otherwise. Example: with PageSize 15,
     * a page of 9 rows is added and then loadMoreEnd(true) stops further load-more requests; a
     * full page of 15 leaves load-more open.
     */
    @SuppressWarnings("unchecked")
    private void setListData(List<WmsjMessageBean> rows) {
        if (mFlagRefresh) {
            adapter.setNewData(rows);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(rows);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (rows.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Page advances before the request so that initList sends the next page number.
        Page++;
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Page = 1;
        mFlagRefresh = true;
        initList();
    }

    /**
     * Only clicks on msg_root act. Type "3" starts MyHuodongActivity with type 1, and types "1"
     * and "2" start it with type 2; both pass showwhich 2, and any other type does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.msg_root) {
            Intent i2=new Intent();
            if ("3".equals(((WmsjMessageBean) adapter.getData().get(position)).getType())){
                i2.putExtra("type",1);
                i2.putExtra("showwhich",2);
                i2.setClass(activity, MyHuodongActivity.class);
                activity.startActivity(i2);
            }else if ("1".equals(((WmsjMessageBean) adapter.getData().get(position)).getType()) || "2".equals(((WmsjMessageBean) adapter.getData().get(position)).getType())){
                i2.putExtra("type",2);
                i2.putExtra("showwhich",2);
                i2.setClass(activity, MyHuodongActivity.class);
                activity.startActivity(i2);
            }

        }
    }
}
