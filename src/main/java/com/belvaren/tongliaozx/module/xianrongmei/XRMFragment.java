/*
 * Shows the list of channels and opens XRMDetailActivity for the tapped one. initData runs on the
 * first load and on every pull-refresh; it fetches the list and replaces the adapter data. An
 * inner receiver keeps the avatar in the header in step with sign-in and sign-out broadcasts. The
 * receiver is registered once in initData and unregistered in onDestroyView.
 */
package com.belvaren.tongliaozx.module.xianrongmei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.news.NewsChannelEntityForXRM;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XRMFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private XRMListAdapter adapter;
    /**
     * Non-null while registered; onDestroyView nulls it, so the next initData registers a new one.
     */
    private LoginQuitBR br_login;
    @BindView(R.id.home_my)
    CircleImageView home_my;
    @BindView(R.id.main_newspaper_iv)
    ImageView main_newspaper_iv;
    @BindView(R.id.xrm_smartrefresh)
    SmartRefreshLayout xrm_smartrefresh;
    @BindView(R.id.xrm_list)
    RecyclerView xrm_list;

    public static XRMFragment newInstance() {
        return new XRMFragment();
    }


    @Override
    public void initView() {
        // The avatar is loaded only for a signed-in user; otherwise the layout's own image stays.
        if (spu.getUser() != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my, R.drawable.home_mynew);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrm_list.setLayoutManager(layoutManager);
        xrm_smartrefresh.setOnRefreshListener(this);
        // Starts with no data until the list response arrives.
        adapter = new XRMListAdapter(null);
        xrm_list.setAdapter(adapter);
        CircleHeader_yong circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        xrm_smartrefresh.setRefreshHeader(circleHeader_yong);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // initData also runs on every refresh; register the receiver only once
        if (br_login == null) {
            br_login = new LoginQuitBR();
            IntentFilter intentF_login = new IntentFilter();
            // Both quit actions reset the avatar to the default image. "com.belvaren.cms.user" reloads
            // it from the signed-in user.
            intentF_login.addAction(WodeFragment.ACTION_QUIT_LOGIN);
            intentF_login.addAction(WodeFragment.ACTION_QUIT);
            intentF_login.addAction(WodeFragment.ACTION_USER);
            activity.registerReceiver(br_login, intentF_login);
        }
        LogUtils.i("init", "getXRMList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("flag", "1");
        map.put("tid", "4");

        // The request parameters are fixed, so every refresh asks for the same list.
        Factory.provideHttpService().getXrmList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelEntityForXRM, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelEntityForXRM newsChannelEntity) {
                        LogUtils.e("code--" + newsChannelEntity.code);
                        // Responses other than "200" are dropped here, so onNext does not run for
                        // them; the completion callback still ends the spinner.
                        return "200".equals(newsChannelEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelEntityForXRM>() {
                    @Override
                    public void call(NewsChannelEntityForXRM xrm) {
                        xrm_smartrefresh.finishRefresh();
                        // Replaces the whole list with the response data.
                        adapter.setNewData(xrm.data);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                        xrm_smartrefresh.finishRefresh();
                    }
                }, new Action0() {
                    // Reached after a response, including one the filter dropped, so the refresh
                    // spinner never stays open.
                    @Override
                    public void call() {
                        xrm_smartrefresh.finishRefresh();
                    }
                });

    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_xianrongmei_fragment;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reruns the full load; the null check in initData keeps the receiver from being
        // registered twice.
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.xrm_item_root:
                Intent intent = new Intent(activity, XRMDetailActivity.class);
                // The cast requires adapter items to be NewsChannelBean; the bean goes under the
                // "bean" key that XRMDetailActivity reads in initData.
                intent.putExtra("bean", (NewsChannelBean) adapter.getData().get(position));
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.home_my, R.id.main_newspaper_iv})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.home_my:
                PageCtrl.start2HomeMyActivity(activity);
                break;
            case R.id.main_newspaper_iv:
                PageCtrl.start2NewsPaperNewActivity(activity);
                break;
        }
    }

    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the three registered actions can arrive. The two quit actions lead to the same
            // reset.
            if (action.equals(WodeFragment.ACTION_USER)) {
                setLogin();
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                setQuit();
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                setQuit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters and clears the field together, keeping them in step with the null check in
        // initData.
        activity.unregisterReceiver(br_login);
        br_login = null;
        super.onDestroyView();
    }

    private void setQuit() {
        // home_my is null once the view binding has been cleared; the check skips the update then.
        if (home_my != null) {
            home_my.setImageResource(R.drawable.home_mynew);
        }
    }

    private void setLogin() {
        // Needs both a signed-in user and a bound view; otherwise the current image stays.
        if (spu.getUser() != null && home_my != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my, R.drawable.home_mynew);
        }
    }
}
