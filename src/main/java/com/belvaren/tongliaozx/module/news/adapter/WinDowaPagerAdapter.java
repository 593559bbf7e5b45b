/*
 * Pages a caller-supplied list of fragments under four fixed tab titles, and getTabView builds a
 * custom view for each tab. As a FragmentStatePagerAdapter, it can destroy off-screen fragments
 * and save their state.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;

import java.util.List;

/**
 * 功能描述：视窗分页适配器
 */
public class WinDowaPagerAdapter extends FragmentStatePagerAdapter  {
    private List<Fragment> list;
    private String[] titles = {"央媒视讯", "八桂视窗", "广西热击", "热报视讯"};
    private Context context;
    View view;
    TextView tv;

    public WinDowaPagerAdapter(FragmentManager fm, List<Fragment> list, Context context) {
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
        // The page count comes from the four titles, not from the fragment list, so the list must
        // hold at least four fragments or getItem throws.
        return titles.length;
    }



    /**
     * Tab 0 gets the tab_comment layout and every other tab gets tab_message. The view and tv
     * fields are overwritten on each call, so keep only the returned view.
     */
    public  View getTabView(int position){
        if (position==0){
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv=view.findViewById(R.id.comment_mine);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv=view.findViewById(R.id.notify);
        }

        tv.setText(titles[position]);
        return view;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
