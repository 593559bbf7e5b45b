/*
 * Supplies a view pager with two fragment pages from a caller-supplied list, titled from a fixed
 * two-entry array.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class CodeFragmentadapter extends FragmentStatePagerAdapter {
    private Context context;
    TextView tv;
    View view;
    private List<Fragment> list;
    private String[] titles={"邀请好友","输入邀请码"};

    public CodeFragmentadapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The count is fixed at 2 to match titles, so the list passed in must hold at least two
     * fragments; extra entries are never shown.
     */
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild its pages on every notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
