/*
 * Lets the user pick one entry from a list loaded from the server and returns it to the caller.
 * The "type" extra is read in initView, before initData runs, and it sets both the title and the
 * endpoint that fills the list: "1" loads departments and anything else loads types. Both loaders
 * give only code-200 data to the adapter and log other codes and errors. Tapping a row finishes
 * with result code 1911 and the chosen bean in the "bean" extra.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.bumen.BumenBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:部门选择
 */

public class SelectBumenActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    TextView tv_title;
    LinearLayout ll_back;
    RecyclerView bumen_list;

    /**
     * Read from the launching intent. A missing extra behaves like any value other than "1".
     */
    private String type;
    private BumenListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolBarVisiable(true);
        // The back container does the same as the system back button.
        ll_back.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_selectbumen;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            tv_title.setText("选择部门");
        } else {
            tv_title.setText("选择类型");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bumen_list.setLayoutManager(linearLayoutManager);
        adapter = new BumenListAdapter(R.layout.layout_bumen_list_item, null);
        adapter.setOnItemChildClickListener(this);
        bumen_list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Relies on type having been set in initView.
        if ("1".equals(type)) {
            getBumens();
        } else {
            getTypes();
        }
    }

    private void getBumens() {
        LogUtils.i("init", "getBumenlist");
        Map<String, String> param = new HashMap<>();
        param.put("siteid", InterfaceJsonfile.SITEID);
        // Both endpoints take only the site id. Each response replaces the whole list, so the list
        // is not paged.
        Factory.provideHttpService4().allBumen(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        adapter.setNewData(entity.data);
                    } else {
                        LogUtils.e("code:" + entity.code);
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    private void getTypes() {
        LogUtils.i("init", "getypelist");
        Map<String, String> param = new HashMap<>();
        param.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService4().allTypes(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        adapter.setNewData(entity.data);
                    } else {
                        LogUtils.e("code:" + entity.code);
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("bean", (BumenBean) adapter.getData().get(position));
        // A caller that checks for RESULT_OK will not match this result; it has to test for 1911
        // to read the bean.
        setResult(1911, intent);
        finish();
    }
}
