package com.belvaren.tongliaozx.module.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two pages of a live broadcast screen (the live feed and the comments). The count follows the
 * titles, because the live screens set the adapter before they add the two fragments.
 */
public class LivingPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private Context context;
    private String[] titles = {"直播", "评论"};

    public LivingPagerAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
