/*
 * Loads the points-exchange rules for the current user and site from the server and lists them in
 * a vertical RecyclerView. init sets up an empty adapter and starts the request. A successful
 * response fills the adapter through setListData.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.jifen.JifenRoleBean;
import com.belvaren.tongliaozx.module.personal.adapter.LevelAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LevelActivity extends ToolBarActivity_primarytop {

    @BindView(R.id.recycler_level)
    RecyclerView recyclerView;
    LevelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The title is set after init, which has already started the request.
        setTvTitle("积分兑换规则");
    }

    private void init() {
        // The adapter starts with no data; rows appear only when the response arrives.
        adapter = new LevelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initList();
    }

    /**
     * Sends the user id and site id. On code "200" the rule list replaces the adapter data. Any
     * other code shows the server's message as a toast, and a network error is only logged.
     */
    private void initList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().jigenRoles(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        setListData(entity.data);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /**
     * Replaces all rows with the given list.
     */
    public void setListData(List<JifenRoleBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_level;
    }
}
