/*
 * Shows a list of services loaded from the network in a RecyclerView, or an error panel. initView
 * sets up the list and then checkVersionController decides the path. If a stored flag says to hide
 * the server, only the panel with fixed text is shown. Otherwise checkNet tests connectivity and
 * calls getData. The panel then acts as a retry button that calls checkNet again. A progress
 * dialog is shown at the start of checkNet and dismissed on every exit: no network, data received,
 * error or completion. onDestroyView cancels the request and dismisses the dialog.
 */
package com.belvaren.tongliaozx.module.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.model.service.FuwuEntity;
import com.belvaren.tongliaozx.module.service.adapter.ZhcityListAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * tiptv is bound by ZhiHuiCityFragment_ViewBinding; the other views come from findViewById on
 * root.
 */
public class ZhiHuiCityFragment extends BaseFragment {


    private RecyclerView fuwurv;
    private ZhcityListAdapter adapter;

    @BindView(R.id.tiptv)
    TextView tiptv;
    private RelativeLayout zhsz_error_rl;

    private CustomProgressDialog dialog;

    /**
     * Kept so onDestroyView can cancel a request that is still running.
     */
    private Subscription subscription;

    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    @Override
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static ZhiHuiCityFragment newInstance() {
        return new ZhiHuiCityFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.zhsz_fragment;
    }

    @Override
    public void initView() {
        fuwurv = (RecyclerView) root.findViewById(R.id.zhsz_rv);
        zhsz_error_rl = (RelativeLayout) root.findViewById(R.id.zhsz_error_rl);
        // Turns off the over-scroll glow at the list ends.
        fuwurv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fuwurv.setLayoutManager(new LinearLayoutManager(activity));

        checkVersionController();
    }

    private void checkVersionController() {
        boolean hideServer = spu.gethideServer();
        // When the flag is set, no click listener is attached and checkNet is never called, so the
        // panel stays and nothing is loaded.
        if (hideServer) {
            LogUtils.e("审核中，需要隐藏");
            zhsz_error_rl.setVisibility(View.VISIBLE);
            tiptv.setText("敬请期待");
        } else {
            LogUtils.e("审核通过，不需要隐藏");
            zhsz_error_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkNet();
                }
            });
            // Loads immediately. The listener above lets a tap on the error panel try again.
            checkNet();
        }
    }

    @Override
    public void initData() {

    }

    public void checkNet() {
        // Shown before the check so getData's callbacks can dismiss it. The no-network branch
        // dismisses it right away.
        showDialog();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network, or one reported as unavailable, takes the error branch.
        if (ni != null && ni.isAvailable()) {
            //当前有网络
            zhsz_error_rl.setVisibility(View.GONE);
            fuwurv.setVisibility(View.VISIBLE);
            getData();
        } else {
            disMissDialog();
            fuwurv.setVisibility(View.GONE);
            zhsz_error_rl.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        LogUtils.e("getFuwuList");
        Map<String, String> map = new HashMap<>();
        // The request is built on an empty parameter map that ParamUtils turns into request
        // parameters. It runs on the io scheduler and the callbacks run on the main thread.
        subscription = Factory.provideHttpService()
                .getFuwuList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FuwuEntity, Boolean>() {
                    @Override
                    public Boolean call(final FuwuEntity base) {
                        LogUtils.i("flash--200-->" + base.code);
                        // Responses whose code is not exactly "200" are dropped, so setData is not
                        // called for them. The completion callback still dismisses the dialog.
                        return "200".equals(base.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FuwuEntity>() {
                               @Override
                               public void call(FuwuEntity base) {
                                   setData(base);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the dialog is dismissed and the error is only logged.
                                // The list keeps whatever it showed before.
                                disMissDialog();
                                LogUtils.i("flash--200-->失败" + throwable.toString());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                disMissDialog();
                            }
                        });
    }

    private void setData(FuwuEntity base) {
        // A null or empty list leaves the current adapter in place. Otherwise a new adapter
        // replaces the old one on each load.
        if (base.data != null && base.data.size() > 0) {
            adapter = new ZhcityListAdapter(base.data, activity, false);
            fuwurv.setAdapter(adapter);
        }
        disMissDialog();
    }

    @Override
    public void onDestroyView() {
        // The subscription is cancelled before super.onDestroyView, so callbacks no longer reach
        // the list or dialog after the views are gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Dismissing here stops the dialog window from outliving the fragment's views.
        disMissDialog();
        super.onDestroyView();
    }
}
