/*
 * Shows the user's followed channels one at a time: a horizontal strip of channels and a frame
 * holding a single NewsItemFragmentForWXDYH for the selected one. getFuWuList loads the channels
 * for the logged-in user and fills the strip, then setCurrentFragment swaps the frame's child to
 * the first channel, and a strip tap swaps it to the tapped one. Login and logout broadcasts named
 * by WodeFragment, together with DingYueEvent bus events, reload or hide the content. onDestroy
 * undoes both registrations made in onCreate and cancels the request still held in subscription.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.wxdyh.NewsItemFragmentForWXDYH;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDYHFragmentNew extends NewsBaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnRefreshListener {

    RecyclerView dyh_list;
    TextView goto_dy_bu;
    FrameLayout myframe;


    LinearLayout data_rootview;

    /**
     * Strip adapter whose data list is also the source for setCurrentFragment's index lookup.
     */
    private DyhFragmentTopListAdapter hlist_adapter;

    private NewsChannelBean channelbean;

    /**
     * Keeps the most recent request so that onDestroy can cancel it if it is still running.
     */
    private Subscription subscription;

    public static final NewsDYHFragmentNew newInstance(int position, NewsChannelBean ncb) {
        NewsDYHFragmentNew ndfragment = new NewsDYHFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", ncb);
        ndfragment.setArguments(bundle);
        return ndfragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registered on the host activity, so the receiver lives until onDestroy unregisters it
        // from that same activity.
        br_login = new LoginQuitBR();

        IntentFilter filter = new IntentFilter();
        filter.addAction(WodeFragment.ACTION_QUIT);
        filter.addAction(WodeFragment.ACTION_USER);
        filter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        activity.registerReceiver(br_login, filter);
    }

    @Override
    public void initView() {
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");

        setIndicator();
        goto_dy_bu.setOnClickListener(this);

        CircleHeader_yong header = new CircleHeader_yong(activity);
        header.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));

    }

    private void setIndicator() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dyh_list.setLayoutManager(manager);
        // The strip starts empty, and getFuWuList fills it.
        hlist_adapter = new DyhFragmentTopListAdapter(null);
        dyh_list.setAdapter(hlist_adapter);

        hlist_adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // A logged-out user gets no request, only the button, whose click then leads to login.
        if (spu.getUser() != null) {
            getFuWuList();
        } else {
            goto_dy_bu.setVisibility(View.VISIBLE);
        }
    }


    private String mTitle;

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_dyh_fragment;
    }


    /**
     * On code "200", a posted task shows the strip and hides the button, and the subscriber
     * replaces the strip data, selects 0 and shows the first channel. On any other code the strip
     * is hidden, the button is shown and the current channel fragment is removed if attached, and
     * the subscriber receives nothing. Errors are only logged.
     */
    private void getFuWuList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", channelbean.getTid());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        subscription = Factory.provideHttpService()
                .getMyFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                        goto_dy_bu.post(() -> {
                            dyh_list.setVisibility(View.VISIBLE);
                            goto_dy_bu.setVisibility(View.GONE);
                        });
                        return true;
                    } else {
                        LogUtils.i(entity.code + "--list>失败");
                        dyh_list.post(() -> {
                            dyh_list.setVisibility(View.GONE);
                            goto_dy_bu.setVisibility(View.VISIBLE);
                            // The isAdded check means only an attached fragment is removed;
                            // commitNowAllowingStateLoss applies the removal at once, even after
                            // state was saved.
                            if (newsItemFragment != null && newsItemFragment.isAdded()) {
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.remove(newsItemFragment);
                                ft.commitNowAllowingStateLoss();
                            }
                        });


                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    hlist_adapter.setNewData(result.data);
                    hlist_adapter.setSelected_position(0);

                    setCurrentFragment(0);

                }, e -> {
                    LogUtils.i("异常-->" + e.toString());

                });
    }


    /**
     * An index out of range, including any index while the strip is empty, does nothing. Otherwise
     * it builds a NewsChannelBean from the strip entry, removes the attached child and adds a new
     * one in myframe in one immediate commit, so the frame holds at most one channel fragment.
     * Picking entry 2 of 3 builds the fragment for entry 2, always with position 0.
     */
    private void setCurrentFragment(int location) {
        if (location >= hlist_adapter.getData().size()) return;
        // Overwrites the inherited fm with the child manager, which the failure branch of
        // getFuWuList then uses for its removal.
        fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ChildsBean bean = hlist_adapter.getData().get(location);
        NewsChannelBean nbean = new NewsChannelBean();
        nbean.setTid(bean.getTid());
        nbean.setCnname(bean.getCnname());
        nbean.setLogo(bean.getLogo());
        nbean.setType(bean.getType());
        if (newsItemFragment != null && newsItemFragment.isAdded())
            ft.remove(newsItemFragment);
        ft.add(R.id.myframe,
                newsItemFragment = NewsItemFragmentForWXDYH.newInstance(0, nbean), "");
        ft.commitNowAllowingStateLoss();
    }

    private NewsItemFragmentForWXDYH newsItemFragment;

    @Override
    public void onDestroy() {
        // Cancelling the held request stops its callbacks from touching views after destroy.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);

        if (br_login != null) activity.unregisterReceiver(br_login);
        super.onDestroy();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        setCurrentFragment(position);
        hlist_adapter.setSelected_position(position);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent d) {
        LogUtils.e("event event event ...");

        getFuWuList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_dy_bu:
                // A logged-in user goes to the page for more subscriptions, anyone else to login.
                if (spu.getUser() != null) {
                    PageCtrl.start2MoreDYHActivity(activity);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    /**
     * ACTION_USER reloads and shows the content; both quit actions hide the content and show the
     * button.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WodeFragment.ACTION_USER)) {
                setLogin();
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                setQuit();
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                setQuit();
            }
        }
    }

    /**
     * Only the content root is hidden; the strip data and the channel fragment stay until setLogin
     * reloads.
     */
    private void setQuit() {
        goto_dy_bu.setVisibility(View.VISIBLE);
        data_rootview.setVisibility(View.GONE);
    }

    /**
     * The root is shown at once, before the reload answers, so the previous content shows until
     * the new data arrives.
     */
    private void setLogin() {
        getFuWuList();
        data_rootview.setVisibility(View.VISIBLE);
    }

    private LoginQuitBR br_login;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}
