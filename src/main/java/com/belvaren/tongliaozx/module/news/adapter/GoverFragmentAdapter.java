/*
 * Pages through a caller-supplied fragment list, with the page count fixed by the two titles
 * rather than by the list size. getTabView builds custom tab views: position 0 uses the
 * tab_comment layout, any other position tab_message, each labelled with the matching title, which
 * getPageTitle also returns.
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

public class GoverFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private Context context;
    private String[] titles = {"已审核", "我的关注"};
    TextView tv;
    View view;

    public GoverFragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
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
        // Always 2, so the fragment list needs at least two entries, and entries after index 1 are
        // never shown.
        return titles.length;
    }

    /**
     * Each call inflates a fresh view and overwrites the view and tv fields, so they only hold the
     * last tab built; a position above 1 throws ArrayIndexOutOfBoundsException at titles.
     */
    public View getTabView(int position) {
        if (position == 0) {
            // Inflated with a null root, so the layout's root layout parameters are not applied
            // until the tab container adds the view.
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[position]);
        return view;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
