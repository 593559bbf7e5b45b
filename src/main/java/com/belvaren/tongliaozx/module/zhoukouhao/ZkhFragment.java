/*
 * Shows the subscription news screen: a ViewPager with a "最新" page and, for a logged-in user, a
 * "已关注" page, plus header tabs, avatar images and a collapsing app bar. initView loads the
 * avatars, watches the app bar offset and sets a horizontal layout on the subscription list.
 * initData builds the page list, adapter and page listener, requests the subscription list and
 * registers a receiver for login and logout broadcasts. That receiver calls setLogin or setQuit,
 * which reload the avatars, request the list again, and change the shared page list before
 * notifying the adapter. The receiver lasts from initData to onDestroyView, and the EventBus
 * registration from onCreate to onDestroy.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DyhListEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZkhFragment extends BaseFragment {
    /**
     * Last app bar state seen by the offset listener; it starts null, so the first callback always
     * counts as a change.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * The three phases the app bar offset is sorted into; only the moves into and out of COLLAPSED
     * change the view.
     */
    private static enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @BindView(R.id.topbar)
    QMUITopBar topBar;

    @BindView(R.id.app_bar)
    QMUIAppBarLayout app_bar;


    @BindView(R.id.topbar_root)
    LinearLayout topbar_root;

    @BindView(R.id.dyh_pager)
    ViewPager dyh_pager;

    @BindView(R.id.hot_root)
    LinearLayout hot_root;


    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.hot_iv)
    View hot_iv;

    @BindView(R.id.focused_root)
    LinearLayout focused_root;
    @BindView(R.id.focused_tv)
    TextView focused_tv;
    @BindView(R.id.focused_iv)
    View focused_iv;


    @BindView(R.id.dyh_list)
    RecyclerView dyh_list;


    @BindView(R.id.home_my)
    CircleImageView home_my;

    @BindView(R.id.home_my_2)
    CircleImageView home_my_2;


    /**
     * Page 0 of the pager in every case; setSelectedTab and doclick both rely on that index.
     */
    private ZkhNewsItemFragment hot_zkh_newsfragment;
    /**
     * Set only in initData with a stored user or in setLogin; it is still null when nobody has
     * logged in.
     */
    private ZkhNewsItemFragment focus_zkh_newsfragment;
    private HListViewAdapterForSubscribe adapterForSubscribe;
    private LoginQuitBR br;
    private NewsFragmentPagerAdapter adapter;

    /**
     * Passed to the adapter by setFragments; setLogin and setQuit change it and then call
     * notifyDataSetChanged.
     */
    private List<NewsBaseFragment> newsItemFragmentList;


    public static ZkhFragment newInstance() {
        return new ZkhFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, because the bus keeps a reference to each
        // registered subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Avatars load only when a user is stored; R.drawable.home_mynew is passed as well, the
        // same image setQuit puts back.
        if (spu.getUser() != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my, R.drawable.home_mynew);
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my_2, R.drawable.home_mynew);
        }
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and grows more negative as the bar scrolls
                // up. With a scroll range of 300, an offset of -300 gives COLLAPSED and -120 gives
                // INTERNEDIATE.
                if (verticalOffset == 0) {
                    // 完全展开
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED; // 修改为
                        // EXPANDED
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全关闭
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // The top bar row is shown on entering COLLAPSED. Only a move from
                        // COLLAPSED into INTERNEDIATE hides it again.
                        topbar_root.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED; // 修改为
                        // COLLAPSED
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            topbar_root.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE; // 修改为
                        // INTERNEDIATE
                    }
                }
            }
        });
        LinearLayoutManager layoutManager;
        // Only the horizontal layout is set here; this code gives dyh_list no adapter.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dyh_list.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {

        newsItemFragmentList = new ArrayList<>();
        // The latest page is added first, so it always sits at index 0.
        hot_zkh_newsfragment = ZkhNewsItemFragment.newInstance(0, false);
        hot_zkh_newsfragment.setTitle("最新");
        newsItemFragmentList.add(hot_zkh_newsfragment);
        // Without a user, the followed header is INVISIBLE, so it keeps its space, and no followed
        // page is created.
        if (spu.getUser() == null) {
            focused_root.setVisibility(View.INVISIBLE);

        } else {
            focused_root.setVisibility(View.VISIBLE);
            focus_zkh_newsfragment = ZkhNewsItemFragment.newInstance(0, true);
            focus_zkh_newsfragment.setTitle("已关注");
            newsItemFragmentList.add(focus_zkh_newsfragment);
        }
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        dyh_pager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // A limit equal to the page count keeps every page alive. With two pages the limit is 2,
        // so neither page is destroyed on swipe.
        dyh_pager.setOffscreenPageLimit(adapter.getCount());
        dyh_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                ((NewsBaseFragment) adapter.getItem(position)).init();
                adapter.setSelectedPosition(position);
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sends the first subscription list request; the uid goes in only when a user is stored.
        getDYHData();
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WodeFragment.ACTION_QUIT);
        filter.addAction(WodeFragment.ACTION_USER);
        filter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        // The matching unregisterReceiver is in onDestroyView.
        activity.registerReceiver(br, filter);
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_zkh_fragment;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no broadcast reaches this fragment once its views are being
        // torn down.
        activity.unregisterReceiver(br);
        super.onDestroyView();
    }

    /**
     * Maps the three WodeFragment actions. ACTION_USER means login, and ACTION_QUIT and
     * ACTION_QUIT_LOGIN both run setQuit, differing only in the log text.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WodeFragment.ACTION_USER)) {
                setLogin();
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
            }
        }
    }

    /**
     * Restores the default avatars, requests the list again without a uid and hides the followed
     * header.
     */
    private void setQuit() {
        home_my.setImageResource(R.drawable.home_mynew);
        home_my_2.setImageResource(R.drawable.home_mynew);
        getDYHData();
        focused_root.setVisibility(View.INVISIBLE);
        // the followed tab only exists after a login
        if (focus_zkh_newsfragment != null && focus_zkh_newsfragment.isAdded()) {
            // The page is removed only while its fragment is attached; notifyDataSetChanged then
            // lets the pager refresh its pages.
            newsItemFragmentList.remove(focus_zkh_newsfragment);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the avatars and requests the list again with the user's uid. It then appends a new
     * followed page built with newInstance(1, true) and hands the list back to the adapter.
     */
    private void setLogin() {
        if (spu.getUser() != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my, R.drawable.home_mynew);
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my_2, R.drawable.home_mynew);
        }
        getDYHData();
        focused_root.setVisibility(View.VISIBLE);
        focus_zkh_newsfragment = ZkhNewsItemFragment.newInstance(1, true);
        focus_zkh_newsfragment.setTitle("已关注");
        // Each call appends one more page to the shared list.
        newsItemFragmentList.add(focus_zkh_newsfragment);
        adapter.setFragments(newsItemFragmentList);
        // The limit is raised to the new count so the added page is kept alive like the others.
        dyh_pager.setOffscreenPageLimit(adapter.getCount());
        adapter.notifyDataSetChanged();

    }


    /**
     * Builds the request parameters siteid, device UUID, optional uid and isflash=1, and passes
     * the map through ParamUtils.getRequestParam. The call runs on the io scheduler and is
     * observed on the main thread, and errors are only logged.
     */
    private void getDYHData() {
        LogUtils.i("init", "getTuijianDYHList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("isflash", 1 + "");
        Factory.provideHttpService()
                .getDYHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<DyhListEntity, Boolean>() {
                    @Override
                    public Boolean call(DyhListEntity dyhListEntity) {
                        // Writing "200".equals(...) also rejects a null code without throwing. A
                        // rejected response never reaches the success action.
                        if ("200".equals(dyhListEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DyhListEntity>() {
                    @Override
                    public void call(DyhListEntity response) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("get dyhlist faile" + throwable.toString());
                    }
                });
    }


    /**
     * Both tabs are first reset to gray #777777 with their indicators hidden, then one is set to
     * #222222 with its indicator shown. Position 0 picks the latest tab, and any other position
     * picks the followed tab.
     */
    private void setSelectedTab(int position) {
        hot_tv.setTextColor(Color.parseColor("#777777"));
        focused_tv.setTextColor(Color.parseColor("#777777"));
        hot_iv.setVisibility(View.INVISIBLE);
        focused_iv.setVisibility(View.INVISIBLE);
        if (position == 0) {
            hot_tv.setTextColor(Color.parseColor("#222222"));
            hot_iv.setVisibility(View.VISIBLE);
        } else {
            focused_tv.setTextColor(Color.parseColor("#222222"));
            focused_iv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.hot_root, R.id.focused_root, R.id.home_my, R.id.home_my_2, R.id.news_search
            , R.id.main_newspaper_iv, R.id.viewmore_zkh,R.id.main_newspaper_iv_2, R.id.news_search2})
    public void doclick(View v) {
        // hot_root and focused_root move the pager to pages 0 and 1; onPageSelected then does the
        // tab styling. The other ids open activities through PageCtrl or an Intent.
        switch (v.getId()) {
            case R.id.hot_root:
                dyh_pager.setCurrentItem(0);
                break;
            case R.id.focused_root:
                dyh_pager.setCurrentItem(1);
                break;

            case R.id.home_my:
            case R.id.home_my_2:
                PageCtrl.start2HomeMyActivity(activity);
                break;

            case R.id.main_newspaper_iv:
            case R.id.main_newspaper_iv_2:
                PageCtrl.start2NewsPaperNewActivity(activity);
                break;
            case R.id.news_search:
            case R.id.news_search2:
                PageCtrl.start2SearchActivity(activity);

                break;

            case R.id.viewmore_zkh:
                LogUtils.e("view more clicked");
                // Opens MoreDYHActivity. Control then reaches default, which only breaks.
                startActivity(new Intent(activity,MoreDYHActivity.class));

            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Ends the EventBus registration begun in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent event) {
    }


}
