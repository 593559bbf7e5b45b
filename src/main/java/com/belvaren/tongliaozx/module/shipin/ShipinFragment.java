/*
 * Hosts a three-page pager under a tab strip: two news channel lists built from fixed channel ids
 * and a television page, plus an avatar button that follows login state. initView loads the stored
 * user's avatar and styles the tabs. initData registers a login receiver, builds the page list and
 * attaches the adapter, and onDestroyView unregisters that receiver. Login and logout broadcasts
 * reach the inner receiver, which either reloads the avatar or resets it to the default icon.
 * Clicks on the avatar and the newspaper icon arrive through doclick.
 */
package com.belvaren.tongliaozx.module.shipin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class ShipinFragment extends BaseFragment {
    /**
     * Pager adapter; the page-change listener also asks it for the page to initialise.
     */
    private NewsFragmentPagerAdapter adapter;
    /**
     * Pages in tab order: live channel, video channel, television.
     */
    private List<NewsBaseFragment> fragments;
    /**
     * Kept so onDestroyView unregisters the same instance that initData registered.
     */
    private LoginQuitBR br_login;
    /**
     * These three views are assigned from the layout by ShipinFragment_ViewBinding and set back to
     * null by its unbind.
     */
    ViewPager videopager;
    QMUITabSegment tabs;
    CircleImageView home_my;

    public static ShipinFragment newInstance() {
        return new ShipinFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_shipin_fragment;
    }

    @Override
    public void initView() {
        // Only a logged-in user has an avatar path; otherwise the layout's default icon stays.
        if (spu.getUser() != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my, R.drawable.home_mynew);
        }
        initTab();

    }

    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#777777"));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        tabs.setHasIndicator(true);
        // Fixed mode spreads the three tabs across the full width, and false for
        // setIndicatorPosition puts the indicator below the titles rather than above them.
        tabs.setMode(QMUITabSegment.MODE_FIXED);
        tabs.setIndicatorPosition(false);
        //设置指示器是否固定宽度
        tabs.setIndicatorWidthAdjustContent(true);
        // The two true flags make the tabs take their titles from the pager adapter and rebuild
        // when the adapter's data changes.
        tabs.setupWithViewPager(videopager, true, true);

    }

    @Override
    public void initData() {
        // One receiver covers three actions from WodeFragment; the two logout actions get the same
        // handling.
        br_login = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        filter.addAction(WodeFragment.ACTION_QUIT);
        filter.addAction(WodeFragment.ACTION_USER);
        activity.registerReceiver(br_login, filter);

        // The first argument, 0 and then 1, equals each page's position in the pager, and the
        // channel bean carries the channel id to load.
        NewsChannelBean bean_live = new NewsChannelBean();
        bean_live.setTid("35");
        bean_live.setCnname("直播");
        NewsItemFragment newsItemFragment = NewsItemFragment.newInstance(0, bean_live, true);
        newsItemFragment.setTitle("直播");

        NewsChannelBean bean_video = new NewsChannelBean();
        bean_video.setTid("36");
        bean_video.setCnname("视频");
        NewsItemFragment newsItemFragment1 = NewsItemFragment.newInstance(1, bean_video, true);
        newsItemFragment1.setTitle("视频");

        TVFragment tvFragment = TVFragment.newInstance();
        tvFragment.setTitle("电视");

        fragments = new ArrayList<>();
        fragments.add(newsItemFragment);
        fragments.add(newsItemFragment1);
        fragments.add(tvFragment);
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        videopager.setAdapter(adapter);
        adapter.setFragments(fragments);
        // A limit equal to the page count, 3, keeps every page alive while swiping, so none is
        // rebuilt when revisited.
        videopager.setOffscreenPageLimit(fragments.size());

        videopager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every selection, including a return to a page already seen, calls init on the page
            // at that position; the cast holds because all three pages extend NewsBaseFragment.
            @Override
            public void onPageSelected(int position) {
                ((NewsBaseFragment) adapter.getItem(position)).init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData on the same activity, done before the superclass
        // tears the view down.
        activity.unregisterReceiver(br_login);
        super.onDestroyView();
    }

    /**
     * 登录广播
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Login reloads the avatar; either logout action falls back to the default icon.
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
     * Resets the avatar to the bundled default without looking at the stored user.
     */
    private void setQuit() {
        home_my.setImageResource(R.drawable.home_mynew);

    }

    /**
     * Same avatar load as initView, run again after a login broadcast.
     */
    private void setLogin() {
        if (spu.getUser() != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), home_my, R.drawable.home_mynew);
        }
    }

    /**
     * Click target for both views wired in ShipinFragment_ViewBinding; any other id falls through
     * and does nothing.
     */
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
}
