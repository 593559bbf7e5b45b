/*
 * Builds and serves the news channel pages for a tab pager. sortChannel first removes every
 * current fragment from the FragmentManager and runs that removal at once. It then creates one
 * fragment per channel, choosing its class from the channel's tid and type, titles it with the
 * channel name and hands the new list to setFragments. Titles and tab views are read back from the
 * same list by position, and getItemPosition makes the pager rebuild pages rather than reuse old
 * ones.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.app.FragmentVPAdapter;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsColumnsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsDYHFragmentNew;
import com.belvaren.tongliaozx.module.news.fragment.NewsHtmlFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragmentMain;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragmentTLQ;
import com.belvaren.tongliaozx.module.news.fragment.News_LeaderAndNews_Fragment;
import com.belvaren.tongliaozx.module.news.fragment.ZhengWuFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentVPAdapter<NewsBaseFragment> {
    private int selectedPosition = 0;
    /**
     * Hold the tab view most recently made by getTabView; each call replaces them.
     */
    private View view;
    TextView tv;
    Context context;

    public NewsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void sortChannel(List<NewsChannelBean> list) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            ft.remove(f);
        }
        ft.commit();
        // Runs the removal synchronously, so the old fragments are gone from the manager before
        // the new list is installed.
        fm.executePendingTransactions();

        List<NewsBaseFragment> listFragment = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            NewsChannelBean bean = list.get(i);
            // tid "173" is tested before type, so a channel with tid 173 always gets
            // NewsItemFragmentTLQ, created with index 0 instead of i.
            if ("173".equals(bean.getTid())) {
                NewsItemFragmentTLQ fragmentTLQ = NewsItemFragmentTLQ.newInstance(0,bean);
                fragmentTLQ.setTitle(bean.getCnname());
                listFragment.add(fragmentTLQ);
            } else if ("2".equals(bean.getType())) {
                NewsHtmlFragment fragmentHtml = NewsHtmlFragment.newInstance(i, bean);
                fragmentHtml.setTitle(bean.getCnname());
                listFragment.add(fragmentHtml);
            } else if ("3".equals(bean.getType())) {
                NewsItemFragmentMain fragmentMain = NewsItemFragmentMain.newInstance(i, bean);
                fragmentMain.setTitle(bean.getCnname());
                listFragment.add(fragmentMain);
            } else if ("4".equals(bean.getType())) {
                // Within type 4, tid "138" gets the DYH fragment and any other tid a column
                // fragment.
                if ("138".equals(bean.getTid())) {
                    //type == 4 && tid == 138
                    NewsDYHFragmentNew fragmentDYH = NewsDYHFragmentNew.newInstance(i, bean);
                    fragmentDYH.setTitle(bean.getCnname());
                    listFragment.add(fragmentDYH);
                } else {
                    NewsColumnsItemFragment fragmentColumn = NewsColumnsItemFragment.newInstance(i, bean);
                    fragmentColumn.setTitle(bean.getCnname());
                    listFragment.add(fragmentColumn);
                }
            } else if ("5".equals(bean.getType())){
                //政务类
                ZhengWuFragment fragmentZW=ZhengWuFragment.newInstance(bean);
                fragmentZW.setTitle(bean.getCnname());
                listFragment.add(fragmentZW);
            }else if ("7".equals(bean.getType())){
                News_LeaderAndNews_Fragment fragmentLeader=News_LeaderAndNews_Fragment.newInstance(i,bean);
                fragmentLeader.setTitle(bean.getCnname());
                listFragment.add(fragmentLeader);
            }else {
                NewsItemFragment fragmentItem;
                // tid "17" selects the NewsItemFragment factory that takes an extra true argument;
                // every other default channel uses the two-argument one.
                if("17".equals(bean.getTid())){
                    fragmentItem = NewsItemFragment.newInstance(i, bean ,true);
                }else {
                    fragmentItem = NewsItemFragment.newInstance(i, bean);
                }
                fragmentItem.setTitle(bean.getCnname());
                listFragment.add(fragmentItem);
            }
        }
        setFragments(listFragment);
    }

    /**
     * 每个栏目都使用 NewsItemFragment，忽略第二个参数
     *
     * @param list
     */
    public void sortChannel(List<NewsChannelBean> list, boolean nothing) {
        // Same removal as the first overload, but the flag is ignored and every channel gets a
        // NewsItemFragment, whatever its type or tid.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            ft.remove(f);
        }
        ft.commit();
        fm.executePendingTransactions();

        List<NewsBaseFragment> listFragment = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            NewsChannelBean bean = list.get(i);
            NewsItemFragment fragmentItem = NewsItemFragment.newInstance(i, bean);
            fragmentItem.setTitle(bean.getCnname());
            listFragment.add(fragmentItem);
        }
        setFragments(listFragment);
    }

    /**
     * Inflates a fresh tab_comment view on each call, labelled with the title of the fragment at
     * position, which must be a valid index into fragments.
     */
    public View getTabView(int position) {
        view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null, false);
        tv = (TextView) view.findViewById(R.id.comment_mine);
        String name = fragments.get(position).getTitle();
        tv.setText(name);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    public BaseFragment getCurrentFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Returning POSITION_NONE marks every page as changed, so once the pager is notified of a
     * change it recreates pages from the new list instead of keeping fragments that sortChannel
     * removed.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
