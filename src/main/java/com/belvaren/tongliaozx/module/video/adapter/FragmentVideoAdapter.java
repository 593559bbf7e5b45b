/*
 * Pager adapter that serves NewsBaseFragment pages, and optional tab titles, from lists given at
 * construction or later through setData.
 */
package com.belvaren.tongliaozx.module.video.adapter;

import android.support.v4.app.FragmentManager;

import com.belvaren.tongliaozx.app.FragmentVPAdapter;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;

import java.util.List;

public class FragmentVideoAdapter
     extends FragmentVPAdapter<NewsBaseFragment>{


    private List<NewsBaseFragment> mFragments;
    private List<String> titles;
    public FragmentVideoAdapter(FragmentManager fm,List<NewsBaseFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments=fragments;
        this.titles=titles;
    }

    /**
     * Leaves both lists null, so setData must be called before the pager asks for a count or an
     * item.
     */
    public FragmentVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces both lists by reference; the adapter keeps no copy of its own.
     */
    public void setData(List<NewsBaseFragment> fragments, List<String> titles){
        this.mFragments=fragments;
        this.titles=titles;

    }

    @Override
    public NewsBaseFragment getItem(int pos) {
        return mFragments.get(pos);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every tab a null title; otherwise titles needs an entry
        // for each page position.
        if(titles!=null&&titles.size()>0) {
            return titles.get(position);
        }else{
            return null;
        }
    }

}
