/*
 * Loads one fixed page of news (tid 1986, page 1) in initData and shows it through
 * TelevisionAdapter. initView must run first, since the response callback appends to the adapter
 * it creates. firstlist is shared by the adapter and the click handler. A tap opens the item,
 * except that an item whose isLogin is "1" sends a user who is not logged in to the login screen
 * instead.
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
import com.belvaren.tongliaozx.model.news.NewsListEntity;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link TelevisionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TelevisionFragment extends BaseFragment {
    RecyclerView recyclerView;

    private TelevisionAdapter adapter;

    /**
     * The adapter starts with this list, and the click handler indexes it by adapter position; a
     * successful response replaces it.
     */
    private List<NewsBean> firstlist = new ArrayList<>();

    public TelevisionFragment() {
        // Required empty public constructor
    }

    public static TelevisionFragment newInstance() {
        return new TelevisionFragment();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TelevisionAdapter(firstlist, activity);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only isLogin "1" with no stored user goes to login; a null isLogin or any other
                // value opens the item directly.
                if (firstlist.get(position).getIsLogin() != null) {
                    if (firstlist.get(position).getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            // The item's tid is passed along with the item.
                            MyActivitymanager.pushActivity(activity, firstlist.get(position),
                                    firstlist.get(position).getTid(), "newsitem");
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, firstlist.get(position),
                                firstlist.get(position).getTid(), "newsitem");
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, firstlist.get(position),
                            firstlist.get(position).getTid(), "newsitem");
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getTvData();
    }


    @Override
    public int setMyContentView() {
        return R.layout.television_fragment_layout;
    }


    private void getTvData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        // Every request asks for the same tid and page 1; no further pages are requested here.
        map.put("tid", "1986");
        map.put("reqPagenum", "1");
        // The device id is always sent; uid is added only when a user is stored.
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        Observable<NewsListEntity> observable = Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(result -> {
                    if ("200".equals(result.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(result -> {
            if ("200".equals(result.code)) {
                // Null or empty data leaves the adapter and firstlist unchanged.
                if (result.data != null && result.data.size() > 0) {
                    // Because firstlist now points at the response list, adapter positions match
                    // its indexes as long as the adapter held nothing before this append.
                    firstlist = result.data;
                    adapter.addData(firstlist);
                }
            }
        }, throwable -> {
            LogUtils.i("异常-->" + throwable.toString());
            // The error is logged and the adapter is told loading failed; the list keeps what it
            // had.
            adapter.loadMoreFail();
        });
    }
}
