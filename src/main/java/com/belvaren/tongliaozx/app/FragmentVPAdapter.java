/*
 * Generic pager adapter over a list of fragments that can be replaced. setFragments removes the
 * old fragments from the manager, then swaps the list and notifies. Because getItemPosition always
 * returns POSITION_NONE, the pager drops and rebuilds every page after each change.
 */
package com.belvaren.tongliaozx.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentVPAdapter<T extends Fragment> extends FragmentPagerAdapter {

    protected List<T> fragments;

    protected FragmentManager fm;

    public FragmentVPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        fragments = new ArrayList<>();
    }

    /**
     * Removes every fragment of the old list in one transaction and executes it at once, so the
     * manager no longer holds them when the new list is installed. The argument must not be null,
     * because getCount and getItem dereference the list.
     */
    public void setFragments(List<T> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (T f : this.fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty fragment tag, other than the name the pager assigns itself, is used as the page title.
        CharSequence tag = fragments.get(position).getTag();
        if (TextUtils.isEmpty(tag) || tag.toString().startsWith("android:switcher:")) {
            // Falls back to the default PagerAdapter title, which is null.
            return super.getPageTitle(position);
        } else {
            return tag;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every item as gone, which forces the pager to recreate all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
