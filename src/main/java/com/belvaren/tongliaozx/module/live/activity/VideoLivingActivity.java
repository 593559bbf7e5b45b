/*
 * Video screen with a tab strip over a pager of two HuodongFragment pages. The pager adapter is
 * created over an empty list, filled afterwards and notified, and only then linked to the tabs.
 * After init, the status bar is set to light icons.
 */
package com.belvaren.tongliaozx.module.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.module.actives.HuodongFragment;
import com.belvaren.tongliaozx.module.live.adapter.LivingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoLivingActivity extends MToolBarActivity {

    TabLayout tabLayout;
    ViewPager viewpager_video;
    private List<Fragment> list;
    private LivingPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        // Runs after super.onCreate, where the base class is expected to create mImmersionBar;
        // statusBarDarkFont(false) asks for light status-bar text and icons, and init applies it.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void init() {

        list = new ArrayList<>();
        adapter = new LivingPagerAdapter(getSupportFragmentManager(), list, activity);

        viewpager_video.setAdapter(adapter);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));

        for (int i = 0; i < 2; i++) {
            HuodongFragment fragment = HuodongFragment.newInstance();
            list.add(fragment);
        }
        adapter.notifyDataSetChanged();

        // Linked after the pages are added, so one tab is created per page.
        tabLayout.setupWithViewPager(viewpager_video);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_living;
    }

}
