/*
 * Shows a channel's child columns in a three-column grid with pull-to-refresh. newInstance stores
 * the NewsChannelBean in the arguments, and initData reads it and requests the column list for its
 * tid; each pull repeats that request. Every successful response builds a fresh ZhengwuOutAdapter.
 * A tap on an item's root hands the ChildsBean to MainActivity. The refresh header is finished
 * after success, non-200 and error responses alike.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.ChildsEntity;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.ZhengwuOutAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhengWuFragment extends NewsBaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    /**
     * Held only in memory through setTitle and getTitle.
     */
    private String mTitle;

    RecyclerView recyclerView;

    private NewsChannelBean bean;

    private ZhengwuOutAdapter adapter;


    private CircleHeader_yong circleHeader_yong;

    SmartRefreshLayout swipe_layout;
    /**
     * Set to true on every pull; when true, each response or error finishes the refresh header.
     */
    private boolean mFlagRefresh = true;


    public ZhengWuFragment() {

    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_zheng_wu;
    }


    /**
     * The bean travels through the arguments Bundle as a Serializable, so it comes back in
     * initData after the fragment is recreated.
     */
    public static final ZhengWuFragment newInstance(NewsChannelBean bean) {
        ZhengWuFragment fragment = new ZhengWuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {
        // Requires creation through newInstance; otherwise getArguments returns null and this line
        // throws.
        bean = (NewsChannelBean) getArguments().get("bean");
        initList();

    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void init() {
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(manager);

        // Header with a fixed background colour, installed on the refresh layout, which calls
        // onRefresh on a pull.
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnRefreshListener(this);
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", bean.getTid());
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService_Java().newsColumnsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChildsEntity, Boolean>() {
                    @Override
                    public Boolean call(ChildsEntity result) {
                        if ("200".equals(result.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChildsEntity>() {
                    @Override
                    public void call(ChildsEntity result) {
                        if ("200".equals(result.code)) {
                            setListData(result.getData());
                        } else if (mFlagRefresh && swipe_layout != null) {
                            swipe_layout.finishRefresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged and the refresh header is finished. The list is left as
                        // it is.
                        LogUtils.i("异常-->" + throwable.toString());
                        if (mFlagRefresh && swipe_layout != null) {
                            swipe_layout.finishRefresh();
                        }
                    }
                });
    }


    private void setListData(List<ChildsBean> list) {
        // The header is finished before the null check, so a refresh ends even when the list view
        // is gone.
        if (mFlagRefresh && swipe_layout != null) {
            swipe_layout.finishRefresh();
        }
        // recyclerView is null after unbind, so a response arriving after the view is destroyed is
        // dropped.
        if (recyclerView == null) {
            return;
        }

        // A new adapter replaces the old one on every load, so a refresh shows exactly the latest
        // response.
        adapter = new ZhengwuOutAdapter(list);

        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ChildsBean item = (ChildsBean) adapter.getItem(position);
        if (view.getId() == R.id.item_root) {
            LogUtils.e("item name--" + item.getCnname());
            // Only a MainActivity host opens the column; in any other host the tap does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).addZhengwuItemFragment(item);
            }
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the same request for the stored bean's tid.
        mFlagRefresh = true;
        initList();
    }
}
