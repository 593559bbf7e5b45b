/*
 * Shows one titled section of accounts fetched with tid "1921" from the same list endpoint and
 * adapter used by RMHActivity. onCreate finds the RecyclerView, starts the single request and sets
 * the title. The adapter is created only after a successful, non-empty response, so until then the
 * list has no adapter and shows nothing.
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
 * 政企号
 */
public class ZQHActivity extends ToolBarActivity_primarytop {
    private RecyclerView zqhRv;
    private RMHAdapter adapter;
    /**
     * Holds at most one section, since the single request adds to it once.
     */
    private List<RMHListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setTvTitle("政企号");
    }

    private void init() {
        zqhRv = (RecyclerView) findViewById(R.id.activity_rmh_rv);
        zqhRv.setLayoutManager(new LinearLayoutManager(activity));
        getZqhData();
    }

    private void getZqhData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        // Same parameter set as the other list screens; uid is included only for a signed-in user.
        map.put("tid", "1921");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getRMHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsChildEntity -> {
                    // Only a "200" code with at least one item produces a section; any other
                    // response leaves the screen empty.
                    if ("200".equals(newsChildEntity.code)) {
                        if (newsChildEntity.data != null && newsChildEntity.data.size() > 0) {
                            RMHListBean rmhListBean = new RMHListBean();
                            rmhListBean.setTitle("政企号");
                            rmhListBean.setList(newsChildEntity.data);
                            list.add(rmhListBean);
                            // The adapter is attached here on the main thread, because observeOn
                            // moves the callback there.
                            adapter = new RMHAdapter(mContext, list);
                            zqhRv.setAdapter(adapter);
                        }
                    }
                }, e -> {
                    // Errors are only logged; no adapter is set, so the list stays blank.
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_rmh;
    }

}
