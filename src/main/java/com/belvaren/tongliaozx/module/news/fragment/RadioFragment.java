/*
 * Lists the news items of one fixed column, first page only, from the newslist endpoint, and opens
 * an item when it is tapped. initView sets up the list and a click handler. initData fetches the
 * column and adds the returned items to the adapter. Items flagged as needing login send a
 * signed-out user to the login screen instead of the item.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.adapter.TelevisionAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RadioFragment extends BaseFragment {

    RecyclerView recyclerView;
    
    private TelevisionAdapter adapter;

    /**
     * The click handler indexes this list by row position. After a successful load it refers to
     * the response list rather than the initial empty one.
     */
    private List<NewsBean> firstlist=new ArrayList<>();

    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.television_fragment_layout;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TelevisionAdapter(firstlist, activity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getIsLogin of null or anything but "1" opens the item directly. "1" with no
                // stored user opens login, and "1" with a user opens the item.
                if (firstlist.get(position).getIsLogin() != null) {
                    if (firstlist.get(position).getIsLogin().equals("1")) {
                        //需要登录
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {//跳转到正常界面
                            MyActivitymanager.pushActivity(activity, firstlist.get(position), firstlist.get(position).getTid(), "newsitem");
                        }

                    } else {//不需要登录 统一跳转
                        MyActivitymanager.pushActivity(activity, firstlist.get(position), firstlist.get(position).getTid(), "newsitem");
                    }
                } else {//不需要登录 统一跳转
                    MyActivitymanager.pushActivity(activity, firstlist.get(position), firstlist.get(position).getTid(), "newsitem");
                }

            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        getRadioData();
    }

    private void getRadioData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        // Column id and page number are fixed, so only the first page of this column is ever
        // requested.
        map.put("tid", "1987");
        map.put("reqPagenum", 1 + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // uid is sent only for a logged-in user.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(t -> {
                    if ("200".equals(t.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if ("200".equals(t.code)) {
                        // A null or empty data list leaves firstlist and the adapter unchanged.
                        if (t.data != null && t.data.size() > 0) {
                            firstlist = t.data;
                            adapter.addData(firstlist);
                        }
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                    // On a network or parse error the adapter shows its load-failed state;
                    // firstlist keeps its previous contents.
                    adapter.loadMoreFail();
                });
    }
}
