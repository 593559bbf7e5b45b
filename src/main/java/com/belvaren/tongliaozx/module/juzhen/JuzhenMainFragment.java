/*
 * Shows one scrolling list of entries fetched from the server, with a progress dialog and a
 * tap-to-retry error panel. initView sets up the list and calls checkNet, which either shows the
 * error panel or calls getData. getData requests the list for the configured site on an IO thread
 * and hands the response to setData on the main thread. setData wraps all entries into one section
 * for JuzhenItemMainAdapter. The dialog shown by checkNet is dismissed on each of these paths, and
 * onDestroyView cancels a pending request.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.model.juzhen.JuZhenEntity;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JuzhenMainFragment extends BaseFragment {

    private RecyclerView fuwurv;
    private JuzhenItemMainAdapter adapter;
    private RelativeLayout zhsz_error_rl;
    private CustomProgressDialog dialog;
    private Subscription subscription;

    @Override
    public void showDialog() {
        // Created lazily and then reused, so repeated retries show the same dialog rather than
        // creating a new one each time.
        if (dialog == null)
            dialog = CustomProgressDialog.createDialog(activity, false);
        dialog.show();
    }

    @Override
    public void disMissDialog() {
        // The null and isShowing checks let this run before any dialog exists or after it was
        // already closed, as the error paths and onDestroyView may do.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static JuzhenMainFragment newInstance() {
        return new JuzhenMainFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.zhsz_fragment;
    }

    @Override
    public void initView() {
        fuwurv = (RecyclerView) root.findViewById(R.id.zhsz_rv);
        zhsz_error_rl = (RelativeLayout) root.findViewById(R.id.zhsz_error_rl);
        fuwurv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fuwurv.setLayoutManager(new LinearLayoutManager(activity));
        checkNet();
        // Tapping the error panel reruns the whole check, which shows the dialog again before
        // deciding.
        zhsz_error_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNet();
            }
        });
    }


    public void checkNet() {
        showDialog();
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // Only the presence of an active network decides this branch; the isAvailable check below
        // changes nothing that happens next.
        if (networkInfo != null) {
            if (networkInfo.isAvailable()) {
                //有网
            }
            zhsz_error_rl.setVisibility(View.GONE);
            fuwurv.setVisibility(View.VISIBLE);
            getData();
        } else {
            disMissDialog();
            //没网
            fuwurv.setVisibility(View.GONE);
            zhsz_error_rl.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {

        LogUtils.e("getJuzhenMainList");
        // The only parameter is the site id, which is passed through ParamUtils.getRequestParam
        // before the call.
        Map<String, String> params = new HashMap();
        params.put("siteid", InterfaceJsonfile.SITEID);

        // Kept in a field so onDestroyView can cancel the request if the view goes away before a
        // response arrives.
        subscription = Factory.provideHttpService().getJuzhenMainList(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<JuZhenEntity, Boolean>() {
                    @Override
                    public Boolean call(JuZhenEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JuZhenEntity>() {
                    @Override
                    public void call(JuZhenEntity entity) {
                        setData(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                        disMissDialog();
                        fuwurv.setVisibility(View.GONE);
                        zhsz_error_rl.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void setData(JuZhenEntity bean) {
        switch (bean.code) {
            case "200":
                // All returned entries become children of one section with a fixed name, so the
                // list shows a single row whose grid holds every entry; false selects square
                // pictures and the three-way navigation rules.
                List<JuZhenItemBeanWithChild> list = new ArrayList<>();
                JuZhenItemBeanWithChild tag = new JuZhenItemBeanWithChild();
                tag.setChild(bean.data);
                tag.setName("矩阵");
                list.add(tag);

                adapter = new JuzhenItemMainAdapter(list, activity, false);
                fuwurv.setAdapter(adapter);
                break;

            // For code "209" only a message is shown; an adapter set by an earlier load, if any,
            // stays in place.
            case "209":
                TUtils.toast("数据为空");
                LogUtils.e("无数据");
                break;

            default:
                // Any other code shows the server's own message text.
                TUtils.toast(bean.message);
                break;
        }

        // Runs after every branch of the switch, so the dialog opened by checkNet closes whatever
        // code came back.
        disMissDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps setData from touching views after the fragment's view has been
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        disMissDialog();
        super.onDestroyView();
    }

}
