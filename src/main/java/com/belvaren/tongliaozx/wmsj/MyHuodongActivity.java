package com.belvaren.tongliaozx.wmsj;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.wmsj.fragments.MyHuodongFragment;

/**
 * The volunteer's own records: "type" 1 = the activities joined (我的活动), 2 = the service orders
 * (我的点单). Each tab is a MyHuodongFragment for one status; "showwhich" picks the first tab shown.
 */
public class MyHuodongActivity extends ToolBarActivity_primarytop {

    private static final String[] TITLES = {"全部", "进行中", "已完成"};
    /**
     * Status sent for each tab; 0 asks for every record, 2 for the approved ones under way, 4 for
     * the finished ones. MyHuodongFragment sends the activities' status only when it is 4, so
     * 我的活动 has no 进行中 tab.
     */
    private static final int[] STATUS = {0, 2, 4};

    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        final int type = getIntent().getIntExtra("type", 1);
        int showwhich = getIntent().getIntExtra("showwhich", 0);
        setTvTitle(type == 2 ? "我的点单" : "我的活动");
        View noticeTop = findViewById(R.id.ll__notice_top);
        if (noticeTop != null) {
            noticeTop.setVisibility(View.GONE);
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout_message);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_message);
        StatusPagerAdapter pages = new StatusPagerAdapter(fm, type);
        viewPager.setAdapter(pages);
        viewPager.setOffscreenPageLimit(pages.getCount());
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(Math.max(0, Math.min(showwhich, pages.getCount() - 1)));
    }

    private static class StatusPagerAdapter extends FragmentPagerAdapter {
        private final int type;

        StatusPagerAdapter(FragmentManager fm, int type) {
            super(fm);
            this.type = type;
        }

        @Override
        public Fragment getItem(int position) {
            return MyHuodongFragment.newInstance(STATUS[tab(position)], type);
        }

        @Override
        public int getCount() {
            return type == 1 ? 2 : TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[tab(position)];
        }

        private int tab(int position) {
            return type == 1 && position > 0 ? position + 1 : position;
        }
    }
}
