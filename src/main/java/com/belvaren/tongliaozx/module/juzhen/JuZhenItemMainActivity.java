/*
 * Shows the child entries of one item, whose id and title arrive as intent extras, in a vertical
 * RecyclerView, with an error panel in place of the list when there is no connection or the
 * request fails. checkNet opens the progress dialog and then either shows the error panel or calls
 * getData. getData posts the request on the io scheduler and hands the response to setData on the
 * main thread. setData or the error handler closes the dialog again. Tapping the error panel runs
 * the same check, so it doubles as retry.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.model.juzhen.JuZhenEntityWithChild;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JuZhenItemMainActivity extends ToolBarActivity {

    /**
     * The view fields below are filled by JuZhenItemMainActivity_ViewBinding from the layout's
     * ids.
     */
    RecyclerView fuwurv;
    RelativeLayout zhsz_error_rl;
    LinearLayout ll_back;
    TextView tv_title;
    RelativeLayout fuwu_toppart;
    private String jzid;
    private String title;
    private CustomProgressDialog dialog;
    private JuzhenItemMainAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fuwu_toppart.setVisibility(View.GONE);
        setToolBarVisiable(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // jzid is sent as the fid request parameter; title only labels the toolbar.
        jzid = getIntent().getStringExtra("jzid");
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        LogUtils.e("jzid:" + jzid);
        LogUtils.e("title:" + title);
        fuwurv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fuwurv.setLayoutManager(new LinearLayoutManager(activity));

        // The error panel acts as a retry button by rerunning the whole network check and fetch.
        zhsz_error_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNet();
            }
        });

        checkNet();
    }

    /**
     * Shows the dialog before the check, so each branch must close it: the offline branch closes
     * it here, and the online branch leaves that to setData or the request's error handler.
     */
    public void checkNet() {
        showDialog();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isAvailable()) {
            }
            // With an active network the list is shown again before the request starts, which
            // clears the error state left by an earlier failure.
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
        LogUtils.e("get2juzhenList");

        Map<String, String> params = new HashMap<>();
        params.put("fid", jzid);
        params.put("siteid", InterfaceJsonfile.SITEID);
        // The request runs on the io scheduler; results and errors are observed on the main thread
        // because both touch views.
        Factory.provideHttpService().getJuzhenItemList(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .filter(new Func1<JuZhenEntityWithChild, Boolean>() {
                    @Override
                    public Boolean call(JuZhenEntityWithChild respEntity) {
                        // Both branches return true, so every response, whatever its code, reaches
                        // setData, which sorts out the codes.
                        if ("200".equals(respEntity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        }
                        LogUtils.i("200--list>" + "失败");
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JuZhenEntityWithChild>() {
                    @Override
                    public void call(JuZhenEntityWithChild respEntity) {
                        setData(respEntity);
                    }
                }, new Action1<Throwable>() {
                    // A network or parsing failure ends in the same state as being offline: dialog
                    // closed, list hidden, error panel shown.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                        disMissDialog();
                        fuwurv.setVisibility(View.GONE);
                        zhsz_error_rl.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Chooses by the server code: "200" builds a new adapter from the data and installs it, so a
     * retry replaces the list rather than appending; "209" shows an empty-data toast; any other
     * code shows the server's message. The dialog is closed after every case.
     */
    private void setData(JuZhenEntityWithChild entity) {

        switch (entity.code) {
            case "200":
                List<JuZhenItemBeanWithChild> data = entity.data;
                adapter = new JuzhenItemMainAdapter(data,activity, true);
                fuwurv.setAdapter(adapter);

                break;
            case "209":
                TUtils.toast("数据为空");
                LogUtils.e("无数据");
                break;
            default:
                TUtils.toast(entity.message);
        }
        disMissDialog();

    }
    /**
     * The dialog is created once and reused, so repeated retries do not stack new dialogs.
     */
    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    /**
     * Only dismisses a dialog that exists and is showing, so it is harmless when called twice, for
     * example offline after a failed request.
     */
    @Override
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.zhsz_fragment;
    }

    @Override
    public void initView() {
    }

}
