/*
 * Sets up a white-toolbar screen whose pager holds four HuodongFragment pages, with a tab strip
 * linked to it, all from onCreate.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivityWhite;
import com.belvaren.tongliaozx.module.actives.HuodongFragment;
import com.belvaren.tongliaozx.module.news.adapter.WinDowaPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WinDowActivity extends ToolBarActivityWhite {
    ViewPager newsPager;
    TabLayout tablayoutId;
    private List<Fragment> list;
    private WinDowaPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init dereferences newsPager and tablayoutId, so both must be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        init();
    }
    private void init(){

        list=new ArrayList<>();
        adapter=new WinDowaPagerAdapter(getSupportFragmentManager(),list,activity);
        newsPager.setAdapter(adapter);
        tablayoutId.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        for (int i=0;i<4;i++) {
            HuodongFragment fragment=HuodongFragment.newInstance();
            list.add(fragment);
        }
        // The list is filled after setAdapter, so the pager must be told the data changed, from 0
        // to 4 pages, before tabs are built from it.
        adapter.notifyDataSetChanged();

        // Linking after the refresh makes one tab for each of the four pages.
        tablayoutId.setupWithViewPager(newsPager);



    }
    @Override
    public int setMyContentView() {
        return R.layout.activity_win_dow;
    }
}
