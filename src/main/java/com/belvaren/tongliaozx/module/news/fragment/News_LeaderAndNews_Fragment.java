/*
 * A two-page tab screen. A ViewPager holds two NewsItemFragment lists, each built from a fixed
 * channel tid, and two TextViews act as the tab labels. The labels' selected state is kept in step
 * with the pager both ways: a page swipe updates the labels, and tapping a label updates the
 * labels and moves the pager. Everything is built in initData, which needs the views to be bound
 * first.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 领导和新闻的fragment
 */
public class News_LeaderAndNews_Fragment extends NewsBaseFragment {

    @BindView(R.id.leaderandnews_leader_tv)
    TextView leaderandnews_leader_tv;
    @BindView(R.id.leaderandnews_news_tv)
    TextView leaderandnews_news_tv;
    @BindView(R.id.leaderandnews_viewpager)
    ViewPager leaderandnews_viewpager;

    /**
     * Order matters: index 0 is the leader page and index 1 is the news page, matching the tab
     * labels and the setCurrentItem calls below.
     */
    List<NewsBaseFragment> newsItemFragmentList = new ArrayList<>();
    private NewsFragmentPagerAdapter adapter;
    private NewsChannelBean channelBean;
    private NewsChannelBean channelBean2;

    public static final News_LeaderAndNews_Fragment newInstance(int position, NewsChannelBean channelBean) {
        final News_LeaderAndNews_Fragment newsItemFragment = new News_LeaderAndNews_Fragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", channelBean);
        newsItemFragment.setArguments(bundle);
        return newsItemFragment;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        channelBean = new NewsChannelBean();
        channelBean.setTid("1019");
        // Both lists are created with position 0, which NewsItemFragment uses to decide whether to
        // load at once.
        NewsItemFragment newsItemFragment = NewsItemFragment.newInstance(0, channelBean);
        newsItemFragmentList.add(newsItemFragment);
        channelBean2 = new NewsChannelBean();
        channelBean2.setTid("822");
        NewsItemFragment newsItemFragment2 = NewsItemFragment.newInstance(0, channelBean2);
        newsItemFragmentList.add(newsItemFragment2);
        adapter.setFragments(newsItemFragmentList);
        leaderandnews_viewpager.setAdapter(adapter);
        // Page 0 starts selected, so the first label is marked selected here by hand; no
        // page-change event is sent for this start state.
        leaderandnews_viewpager.setCurrentItem(0);
        leaderandnews_leader_tv.setSelected(true);
        leaderandnews_news_tv.setSelected(false);
        leaderandnews_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    leaderandnews_leader_tv.setSelected(true);
                    leaderandnews_news_tv.setSelected(false);
                } else {
                    leaderandnews_leader_tv.setSelected(false);
                    leaderandnews_news_tv.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each label sets the selection itself and then moves the pager; the page-change listener
        // then sets the same state again.
        leaderandnews_leader_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaderandnews_leader_tv.setSelected(true);
                leaderandnews_news_tv.setSelected(false);
                leaderandnews_viewpager.setCurrentItem(0);
            }
        });
        leaderandnews_news_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaderandnews_leader_tv.setSelected(false);
                leaderandnews_news_tv.setSelected(true);
                leaderandnews_viewpager.setCurrentItem(1);
            }
        });
    }

    private String mTitle;

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_leaderandnews;
    }

}
