/*
 * Shows a two-column grid of newspaper entries fetched for the configured site, and opens the
 * tapped entry's URL. The grid's own scrolling is switched off. The request runs on an IO thread,
 * and only responses whose code is "200" reach the main thread, where their data replaces the
 * adapter's list. Tapping the refresh view sets flag and sends the same request again, so that
 * load and every later one report success or failure as a refresh.
 */
package com.belvaren.tongliaozx.module.hudong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.newspager.NewsPagerEntity;
import com.belvaren.tongliaozx.model.newspager.NewspagerBean;
import com.belvaren.tongliaozx.module.hudong.adapter.NewspagerRecycleAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * recyclerId and refresh_id are assigned by NewspagerFragment_ViewBinding, so they are null until
 * binding has run.
 */
public class NewspagerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    RecyclerView recyclerId;

    TextView refresh_id;

    /**
     * False until the refresh view is first clicked, and never set back to false. It only changes
     * the toast text: no success toast on the first load, and "刷新失败" instead of "加载失败" on failure.
     */
    private boolean flag = false;

    public NewspagerFragment() {
    }

    public static NewspagerFragment newInstance() {
        return new NewspagerFragment();
    }


    private NewspagerRecycleAdapter adapter;


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only child views with R.id.ll_newspager_id are handled, and the item is cast to
        // NewspagerBean, so the adapter must hold that type.
        NewspagerBean item = (NewspagerBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_newspager_id:
                PageCtrl.start2NewsPagerActivity(activity, item.getUrl());
                break;
        }
    }

    @Override
    public void initView() {
        // Starts with no data. Rows appear only once getNewsPager delivers a response with code
        // "200".
        adapter = new NewspagerRecycleAdapter(null);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(activity,2);
        // The fixed grid does not scroll on its own; vertical drags are not consumed by this
        // RecyclerView.
        gridLayoutManager.setScrollEnabled(false);
        recyclerId.setLayoutManager(gridLayoutManager);
        recyclerId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refresh_id.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getNewsPager();
    }
    /**
     * Used by both the first load and refresh. Each call starts a new, independent request, so
     * rapid refresh clicks can leave several in flight; whichever arrives last sets the list.
     */
    private void getNewsPager() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().getPagerList(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsPagerEntity, Boolean>() {
                    // Runs on the IO thread. A response with any code other than "200" is dropped
                    // here, so neither subscriber callback runs: no toast and no change to the
                    // list.
                    @Override
                    public Boolean call(NewsPagerEntity newspagerBean) {
                        LogUtils.i("flash--200-->" + newspagerBean.code);
                        return "200".equals(newspagerBean.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsPagerEntity>() {
                               @Override
                               public void call(NewsPagerEntity newspagerBean) {
                                   if (flag) {
                                       TUtils.toast("刷新成功");
                                   }
                                   // Replaces the whole list instead of appending, so a refresh
                                   // never duplicates entries.
                                   adapter.setNewData(newspagerBean.data);
                               }
                           },
                        new Action1<Throwable>() {
                            // Receives network and parsing errors, which end the request; the list
                            // keeps whatever it last showed.
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("flash--" + "200" + "-->" + "失败" + throwable.toString());
                                TUtils.toast(flag ? "刷新失败" : "加载失败");
                            }
                        });
    }


    /**
     * refresh_id is the only view given this listener, so any click is treated as a refresh.
     */
    @Override
    public void onClick(View v) {
        flag = true;
        getNewsPager();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_szb;
    }

}
