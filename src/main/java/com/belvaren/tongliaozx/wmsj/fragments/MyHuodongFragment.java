/*
 * Shows a paged, pull-to-refresh list of DiandanItemBean rows through DiandanAdapter. newInstance
 * stores status and type in the arguments, and initData reads them back, wires the
 * SmartRefreshLayout listeners and starts the first request. getData chooses the endpoint by type,
 * runs it on the io scheduler and handles the result on the main thread. setListData either
 * replaces or appends rows, depending on the shared page and mFlagRefresh state that onRefresh and
 * onLoadmore set before each call. Tapping a row opens MyHuodongDetailActivity for a result, and
 * onActivityResult updates or removes that row.
 */
package com.belvaren.tongliaozx.wmsj.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.MyHuodongDetailActivity;
import com.belvaren.tongliaozx.wmsj.adapter.DiandanAdapter;
import com.belvaren.tongliaozx.wmsj.model.DiandanItemBean;
import com.belvaren.tongliaozx.wmsj.model.DiandanListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyHuodongFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Counts from 1. It is incremented before each load-more request and decremented when that
     * request fails, so the next attempt asks for the same page again.
     */
    private int page = 1;
    /**
     * Also the threshold in setListData: a page shorter than 20 rows ends load-more.
     */
    private int perpage = 20;
    /**
     * True means the next response replaces the list and closes the refresh header. It starts true
     * so the first load from initData acts as a refresh, and it turns false after every successful
     * response.
     */
    private boolean mFlagRefresh = true;

    @BindView(R.id.data_recycleview)

    RecyclerView recycler_id;

    @BindView(R.id.data_smartrefresh)

    SmartRefreshLayout refresh_id;
    private DiandanAdapter adapter;
    private List<DiandanItemBean> list;
    /**
     * 1 selects getMyHuodongList, checked with isSuccess. Any other value selects
     * getMyDianDanList, checked with code == 0.
     */
    private int type;//2:点单
    private int status;
    /**
     * initData reads both keys back from the arguments, so they must be set before the fragment's
     * views are initialized.
     */
    public static MyHuodongFragment newInstance(int status, int type) {
        MyHuodongFragment fragment = new MyHuodongFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setMyContentView() {

        return R.layout.diandan_huodong_fragment_layout;
    }


    @Override
    public void initView() {
        mImmersionBar.statusBarDarkFont(true).init();

    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");

        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        // The same type goes to the adapter so the row labels match the endpoint in use.
        adapter = new DiandanAdapter(list, type);
        LinearLayoutManager manager_v = new LinearLayoutManager(activity);
        manager_v.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager_v);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getData();
    }


    private void getData() {
        if(type==1) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + ""); // 页码
            map.put("perpage", perpage + ""); // 显示数量
            map.put("siteid", InterfaceJsonfile.SITEID);
            // For activities, only status 4 is sent; other statuses send no status parameter.
            if (status == 4) {
                map.put("status", status + "");
            }
            if (spu.getUser() != null) {
                map.put("uid", spu.getUser().getUid());
            }
            Factory.provideHttpService_WMSJ().getMyHuodongList(map)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter((entity) -> {
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((DiandanListEntity entity) -> {
                        // Only refresh mode closes the header here; onLoadmore has already closed
                        // the footer before making the request.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        if (entity.isSuccess()) {
                            setListData(entity.getData().getRows());
                            adapter.notifyDataSetChanged();
                        } else {

                            // An unsuccessful response disables load-more and clears every row, in
                            // append mode as well.
                            refresh_id.setLoadmoreFinished(true);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        // After each successful response the list is in append mode until
                        // onRefresh sets it back.
                        mFlagRefresh = false;
                    }, (Throwable throwable) -> {
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        } else {
                            // Rolls back the increment made in onLoadmore. For example, if page 2
                            // fails, page returns to 1 and the next load-more asks for 2 again.
                            page--;
                        }
                        TUtils.toast("获取失败");
                        LogUtils.i("throwable--" + throwable.getMessage());
                    });

        }else {

            Map<String, String> map = new HashMap<>();
            map.put("page", page + ""); // 页码
            map.put("perpage", perpage + ""); // 显示数量
            map.put("siteid", InterfaceJsonfile.SITEID);
            map.put("status", status+"");
            if (spu.getUser() != null) {
                map.put("uid", spu.getUser().getUid());
            }

            Factory.provideHttpService_WMSJ().getMyDianDanList(map)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter((entity) -> {
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((DiandanListEntity entity) -> {
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // This branch judges success by code == 0, not isSuccess as the activity
                        // branch does.
                        if (entity.getCode()==0) {
                            setListData(entity.getData().getRows());
                            adapter.notifyDataSetChanged();
                        } else {
                            refresh_id.setLoadmoreFinished(true);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        mFlagRefresh = false;
                    }, (Throwable throwable) -> {
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        } else {
                            page--;
                        }
                        TUtils.toast("获取失败");
                        LogUtils.i("throwable--" + throwable.getMessage());
                    });
        }
    }

    /**
     * In refresh mode setNewData replaces the rows; otherwise addData appends them and
     * loadMoreComplete is called. A page shorter than perpage, such as 12 rows, calls
     * loadMoreEnd(true).
     */
    private void setListData(List<DiandanItemBean> restlist) {

        if (mFlagRefresh) {
            adapter.setNewData(restlist);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(restlist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        if (restlist.size() < perpage) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        mFlagRefresh = false;
        // The footer is closed at once, before the network call, rather than when the response
        // arrives.
        refresh_id.finishLoadmore();
        getData();
        // Runs before the asynchronous response, so an unsuccessful response can still disable
        // load-more again.
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // page and the flag are reset only when the delayed runnable runs, 500 ms after the pull.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getData();
                // Load-more is re-enabled because a short or failed earlier page may have disabled
                // it.
                refresh_id.setLoadmoreFinished(false);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is sent and later returned through the result, so onActivityResult can find
        // the same row; request code 0x111 is matched there.
        Intent intent = new Intent(activity, MyHuodongDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);//1:活动 2：点单
        intent.putExtra("selectedbean", (DiandanItemBean) adapter.getData().get(position));
        startActivityForResult(intent, 0x111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CONFIRMED marks the row as confirmed ("2") and redraws only that row.
        // RESULT_REFUSED removes the row. Both use the position returned in data.
        if (requestCode == 0x111) {
            if (resultCode == MyHuodongDetailActivity.RESULT_CONFIRMED) {
                int position = data.getIntExtra("position", -1);
                // With type 1, an is_confirm of "2" makes convert hide the "待确认参加" label when the
                // row is redrawn.
                adapter.getData().get(position).setIs_confirm("2");
                adapter.notifyItemChanged(position);
            } else if (resultCode == MyHuodongDetailActivity.RESULT_REFUSED) {
                int position = data.getIntExtra("position", -1);
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }


}
