/*
 * Supplies a pager with fragments and plain string tab titles held in two parallel lists. The
 * lists are set through the full constructor, or later through setData before the pager asks for
 * pages.
 */
package com.belvaren.tongliaozx.module.actives.adapter;

import android.support.v4.app.FragmentManager;

import com.belvaren.tongliaozx.app.FragmentVPAdapter;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;

import java.util.List;

public class FragmentHuodongAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private List<NewsBaseFragment> mFragments;
    private List<String> titles;

    public FragmentHuodongAdapter(FragmentManager fm, List<NewsBaseFragment> mFragments, List<String> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
    }

    /**
     * Leaves both lists null, so setData must run before getCount or getItem is called, or those
     * calls throw.
     */
    public FragmentHuodongAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> list, List<String> titles) {
        this.mFragments = list;
        this.titles = titles;
    }

    @Override
    public NewsBaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same position as fragments, so a non-empty title list must be at
        // least as long as the fragment list. A null or empty list gives no page title.
        if (titles != null && titles.size() > 0)
            return titles.get(position);
        else
            return null;
    }
}
