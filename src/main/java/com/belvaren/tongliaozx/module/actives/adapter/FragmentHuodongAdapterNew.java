/*
 * Feeds a pager with fragments and takes each tab title from the name of the channel bean at the
 * matching position. Both lists are kept by reference, set either at construction or later through
 * setData.
 */
package com.belvaren.tongliaozx.module.actives.adapter;

import android.support.v4.app.FragmentManager;

import com.belvaren.tongliaozx.app.FragmentVPAdapter;
import com.belvaren.tongliaozx.model.huodong.HuodongChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;

import java.util.List;

public class FragmentHuodongAdapterNew extends FragmentVPAdapter<NewsBaseFragment> {

    private List<NewsBaseFragment> mFragments;
    private List<HuodongChannelBean> titles;

    public FragmentHuodongAdapterNew(FragmentManager fm, List<NewsBaseFragment> mFragments, List<HuodongChannelBean> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
    }

    /**
     * Leaves both lists null; setData, or a full constructor call, must come before the pager
     * queries count or items.
     */
    public FragmentHuodongAdapterNew(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> list, List<HuodongChannelBean> typeBeans) {
        this.mFragments = list;
        this.titles = typeBeans;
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
        if (titles != null && titles.size() > 0) {
            // A non-empty channel list must cover every fragment position, since position i reads
            // channel i. For example, 4 fragments with 3 channels fail at position 3.
            return titles.get(position).getName();
        } else {
            return null;
        }
    }
}
