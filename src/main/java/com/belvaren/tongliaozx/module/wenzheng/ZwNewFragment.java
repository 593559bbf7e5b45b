/*
 * Hosts three tab pages in a pager with swiping turned off, and a MagicIndicator title bar both
 * drives and follows the current page. initData registers a receiver for login and logout
 * broadcasts, builds the three child fragments in title order, wires up the pager and the
 * indicator, and opens the first page only when a user is logged in. Selecting the first page
 * without a user starts the login screen and jumps to the second page. The receiver also switches
 * pages when the login state changes, and it is unregistered in onDestroy.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.module.news.fragment.AllWenZhengFragment;
import com.belvaren.tongliaozx.module.news.fragment.MyNewWzFragment;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ZwNewFragment extends BaseFragment {

    MagicIndicator magic_indicator;
    CustomViewPager viewpager;
    LoginQuitBR br;

    private MyPagerAdapter adapter;
    private ArrayList<Fragment> list = new ArrayList<>();
    /**
     * The index order must match the order in which fragments are added to list, because the
     * adapter and the indicator both index into this array.
     */
    private final String[] mTitles = {"我要问政", "问政公示栏", "待回复问政"};

    MyNewWzFragment fragment_new;
    AllWenZhengFragment fragment_all;
    AllWenZhengFragment fragment_all1;

    public static ZwNewFragment newInstance() {
        return new ZwNewFragment();
    }


    private CommonNavigator commonNavigator;
    private Typeface typeface;

    private void setIndicator() {
        // The typeface is loaded once and shared by every title view.
        typeface = Typeface.createFromAsset(activity.getAssets(), CODE.CONT_TITLE);
        commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitles[index]);
                titleView.setNormalColor(getResources().getColor(R.color.color_222222));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.x32));
                titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title clicks are the only way to change pages, because swiping is turned
                        // off in initData.
                        viewpager.setCurrentItem(index);
                    }
                });
                titleView.setTypeface(typeface);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(120);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setRoundRadius(15);

                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
    }

    @Override
    public void initData() {
        //注册登录和退出登录的广播
        br = new LoginQuitBR();
        // Listens for three WodeFragment actions. The receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WodeFragment.ACTION_QUIT);
        filter.addAction(WodeFragment.ACTION_USER);
        filter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        activity.registerReceiver(br, filter);

        list = new ArrayList<>();
        adapter = new MyPagerAdapter(getChildFragmentManager());
        fragment_new = MyNewWzFragment.newInstance(mTitles[0]);
        // The two board pages use the same fragment class and differ only in the second argument,
        // "1" or "0".
        fragment_all = AllWenZhengFragment.newInstance1(mTitles[1], "1");
        fragment_all1 = AllWenZhengFragment.newInstance1(mTitles[2], "0");

        list.add(fragment_new);
        list.add(fragment_all);
        list.add(fragment_all1);
        // getCount reads list.size(), so the list is filled before the adapter is attached.
        viewpager.setAdapter(adapter);

        setIndicator();

        viewpager.setPagingEnabled(false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
                // Guard for page 0. With no logged-in user it starts the login screen and moves
                // the pager to page 1.
                if (position == 0) {
                    if (spu.getUser() == null) {
                        PageCtrl.start2LoginActivity(activity);
                        viewpager.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
        // The opening page follows the login state: page 0 with a user, page 1 without one.
        if (spu.getUser() != null)
            viewpager.setCurrentItem(0);
        else
            viewpager.setCurrentItem(1);

    }

    /**
     * Login moves the pager to page 0, and both quit actions move it to page 1.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WodeFragment.ACTION_USER)) {
                viewpager.setCurrentItem(0);
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                viewpager.setCurrentItem(1);
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                viewpager.setCurrentItem(1);
                LogUtils.i("setquitlogin");
                // After 500 ms the posted runnable only writes a log line.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData; this is skipped when activity is null.
        if (activity != null)
            activity.unregisterReceiver(br);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_wen_zheng_detial;
    }

    @Override
    public void initView() {

    }


    /**
     * Serves the fragment from list and the title from mTitles at the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

}
