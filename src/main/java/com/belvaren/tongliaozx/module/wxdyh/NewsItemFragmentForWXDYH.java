/*
 * Loads the article groups of the channel passed to newInstance and shows them in a
 * pull-to-refresh list. initView reads the arguments, so they must be set before it runs.
 * getServerList sends tid, device id, a last_publish_time cursor and a page size. setListData then
 * sets each group's row type, places the groups and moves the cursor. isfirstload chooses both the
 * page size and whether results replace the list or are inserted at its top.
 */
package com.belvaren.tongliaozx.module.wxdyh;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.wxdyh.DYHNewsListBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsItemFragmentForWXDYH extends NewsBaseFragment implements OnRefreshListener {

    public static NewsItemFragmentForWXDYH newInstance(int position, NewsChannelBean bean) {
        NewsItemFragmentForWXDYH fragment = new NewsItemFragmentForWXDYH();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    private DYHNewsListAdapter adapter;
    private NewsChannelBean channelbean;
    private String mTitle;
    /**
     * This stays -1 until initView reads the argument, and only position 0 loads from initData.
     */
    private int position = -1;
    TextView more_tip;
    /**
     * The cursor sent as last_publish_time is empty on the first request and is later set by
     * setListData.
     */
    private String lasttime = "";

    /**
     * This stays true until setListData handles a "200" response, and it selects page size 3 and
     * the replace path.
     */
    private boolean isfirstload = true;

    @Override
    public void initView() {

        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager2);
        recyclerNewslistId.setBackgroundColor(Color.parseColor("#F3F3F3"));
        initAdapter();

        CircleHeader_yong header = new CircleHeader_yong(activity);
        header.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(header);
        swipeNewsId.setOnRefreshListener(this);
    }



    private void initAdapter() {
        // The list starts with null data and is filled by setNewData on the first load.
        adapter = new DYHNewsListAdapter(null);
        recyclerNewslistId.setAdapter(adapter);

    }

    @Override
    public void initData() {
        if (position == 0) {
            isfirstload = true;
            getServerList();
        }
    }

    @Override
    public void init() {
        // The first request is repeated while isfirstload is still true, for example after a
        // response whose code was not "200".
        if (isfirstload) {
            getServerList();
        }
    }

    @Override
    public void setTitle(String cnname) {
        mTitle = cnname;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }


    public void getServerList() {
        LogUtils.i("init", "getDYHWXNewsList");

        Map<String, String> map = new HashMap<>();

        map.put("tid", channelbean.getTid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("last_publish_time", lasttime);

        if (isfirstload) {
            map.put("pagesize", "3");
        } else {
            map.put("pagesize", "1");
        }

        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService().getWXNewslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // unbind nulls swipeNewsId, so the check skips the header when the view is
                    // gone before the response arrives.
                    if (swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    // Any other code only ends the refresh, and the list and cursor stay
                    // unchanged.
                    if ("200".equals(result.code)) {
                        setListData(result.data);
                    }

                }, e -> {
                    if (swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                });


    }


    public void setListData(List<DYHNewsListBean> datas) {
        //第一次进来逆向赋值  第n次进来顺向添加
        for (int i = 0; i < datas.size(); i++) {
            // A group with two or more articles gets type 2, a group with one article or an empty
            // list gets type 1, and a null list keeps the bean's existing type.
            if (datas.get(i).getNewslist() != null && datas.get(i).getNewslist().size() > 1) {
                datas.get(i).setType(2);
            } else if (datas.get(i).getNewslist() != null) {

                datas.get(i).setType(1);
            }
        }
        if (isfirstload) {


            isfirstload = false;
            if (datas.size() > 0) {
                // For example, groups A, B and C are shown as C, B, A, the list scrolls to A, and
                // the cursor takes C's time.
                Collections.reverse(datas);
            }
            adapter.setNewData(datas);
            recyclerNewslistId.scrollToPosition(datas.size() - 1);
            //设置最顶端的一条的pubtime
            if (!datas.isEmpty()) {
                lasttime = datas.get(0).getPublish_time();
            }
        } else {

            // Later pages keep the order they were received in. For example, prepending D and E
            // gives D, E, C, B, A, and the cursor becomes E's time.
            adapter.addData(0, datas);
            recyclerNewslistId.scrollToPosition(0);

            //添加顶端的时间
            if (!datas.isEmpty()) {
                lasttime = datas.get(datas.size() - 1).getPublish_time();
            }
        }


    }

    @Override
    public int setMyContentView() {
        return R.layout.dyh_wx_detail_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Hides more_tip and requests the next page, and both callbacks end the refresh spinner.
        if (!activity.isFinishing()) {
            more_tip.setVisibility(View.GONE);
            getServerList();
        }
    }
}
