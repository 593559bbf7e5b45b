/*
 * Shows a vertical list of FuWuMainBean items fetched once when the screen opens. initView wires
 * the back button and gives FuwuMainAdapter the list. initData then calls getFuWuList, whose
 * result is appended to that list before the adapter is notified. The Subscription is kept so
 * onDestroy can cancel a request that is still running.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.model.news.FuWuMainBean;
import com.belvaren.tongliaozx.model.news.FuWuMainEntity;
import com.belvaren.tongliaozx.module.news.adapter.FuwuMainAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FuWuMainActivity extends MToolBarActivity {

    RecyclerView fuwurecycleview;
    LinearLayout ll_back;

    /**
     * Handed to FuwuMainAdapter in initView; getFuWuList appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<FuWuMainBean> list;
    private FuwuMainAdapter adapter;
    private Subscription fuWuSubscription;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_fuwu_main;
    }

    @Override
    public void initView() {
        super.initView();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fuwurecycleview.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new FuwuMainAdapter(list,this);
        fuwurecycleview.setAdapter(adapter);
    }

    /**
     * 服务列表
     */
    private void getFuWuList(){
        // The request parameters are fixed: id "1" and the site id constant.
        Map<String,String> map = new HashMap<>();
        map.put("id","1");
        map.put("siteid",InterfaceJsonfile.SITEID);
        fuWuSubscription = Factory.provideHttpService().areamainFuWuList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FuWuMainEntity>() {
                    @Override
                    public void call(FuWuMainEntity entity) {
                        LogUtils.i("notLike-->"+entity.code);
                        // addAll appends rather than replaces; getFuWuList is only called from
                        // initData.
                        list.addAll(entity.data);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged, and the list stays empty.
                        LogUtils.i("异常-->"+throwable.toString());
                    }
                });
    }


    @Override
    public void initData() {
        super.initData();
        getFuWuList();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops a late response from touching list and adapter
        // after the screen is gone.
        if (fuWuSubscription != null && !fuWuSubscription.isUnsubscribed()) {
            fuWuSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
