/*
 * Shows a two-section list of accounts: a city section and a county section, each fetched from the
 * same list endpoint with a different tid. The requests run one after the other. The county
 * request starts only after the city request returns code "200" with at least one item. The
 * adapter is built only when that second request ends, so the shared list holds both sections, in
 * order, before it is shown.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.news.RMHListBean;
import com.belvaren.tongliaozx.module.actives.adapter.RMHAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 融媒号
 */
public class RMHActivity extends ToolBarActivity_primarytop {
    private RecyclerView rmhRv;
    private RMHAdapter adapter;
    /**
     * The sections are appended here in request order, city first and county second, and the
     * adapter reads this same list.
     */
    private List<RMHListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init starts the network chain, but the list only appears once the county request
        // finishes, so setting the title after init does not race with it.
        init();
        setTvTitle("融媒号");
    }

    private void init() {
        rmhRv = findViewById(R.id.activity_rmh_rv);
        rmhRv.setLayoutManager(new LinearLayoutManager(activity));
        getCityData();
    }

    /**
     * 市级融媒
     */
    private void getCityData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        // The two calls differ only in tid ("1929" here, "1942" for the county list) and in the
        // section title given to the result.
        map.put("tid", "1929");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getRMHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsChildEntity -> {
                    // Both checks must pass before anything is added. A non-"200" code or an empty
                    // list ends the chain here: no county request and no adapter, so the screen
                    // stays empty.
                    if ("200".equals(newsChildEntity.code)) {
                        if (newsChildEntity.data != null && newsChildEntity.data.size() > 0) {
                            RMHListBean rmhListBean = new RMHListBean();
                            rmhListBean.setTitle("市级融媒");
                            rmhListBean.setList(newsChildEntity.data);
                            list.add(rmhListBean);
                            // Chaining the second request from inside the first callback is what
                            // keeps the city section ahead of the county section in list.
                            getAreaData();
                        }
                    }
                }, e -> {
                    // A failed city request is only logged. The chain stops and no adapter is set.
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    /**
     * 旗县融媒
     */
    private void getAreaData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", "1942");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getRMHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsChildEntity -> {
                    if ("200".equals(newsChildEntity.code)) {
                        if (newsChildEntity.data != null && newsChildEntity.data.size() > 0) {
                            RMHListBean rmhListBean = new RMHListBean();
                            rmhListBean.setTitle("旗县融媒");
                            rmhListBean.setList(newsChildEntity.data);
                            list.add(rmhListBean);
                        }
                    }
                    // The adapter is set once the area request completes, so the city section
                    // is shown even if the area list is empty.
                    adapter = new RMHAdapter(mContext, list);
                    rmhRv.setAdapter(adapter);
                }, e -> {
                    // Errors are only logged; the city section is still shown.
                    LogUtils.i("异常-->" + e.toString());
                    adapter = new RMHAdapter(mContext, list);
                    rmhRv.setAdapter(adapter);
                });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_rmh;
    }

}
