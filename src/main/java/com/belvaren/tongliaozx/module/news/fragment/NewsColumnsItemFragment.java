/*
 * Shows a scrolling row of sub-column tabs for one news channel above a swipeable pager holding
 * one news list per sub-column. initView reads the channel from the arguments and attaches a tab
 * navigator whose adapter reads the shared childs list. initData resets childs to empty and
 * requests the channel's sub-columns on the IO scheduler. A reply whose code is "200" replaces
 * childs on the main thread, refreshes the tabs and builds the pages. The pager's scroll events
 * are passed back to the indicator so the highlighted tab follows swiping, and onDestroy cancels a
 * pending request.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.ChildsEntity;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*栏目列表*/
public class NewsColumnsItemFragment extends NewsBaseFragment implements ViewPager.OnPageChangeListener {

    MagicIndicator myindicator;
    ViewPager mypager;
    private CommonNavigator commonNavigator;
    private NewsChannelBean channelbean;

    /**
     * Packs the position and channel into the fragment's arguments, where initView reads back
     * "bean"; the position is stored but not read anywhere in this class.
     */
    public static final NewsColumnsItemFragment newInstance(int position, NewsChannelBean channelbean) {

        NewsColumnsItemFragment fragment = new NewsColumnsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", channelbean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_column_new;
    }

    @Override
    public void initView() {
        // The request in getFuWuList reads channelbean's tid, and its callback uses the navigator
        // built here, so both rely on this setup having run first.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        setIndicator();
    }

    private void setIndicator() {
        commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, each tab keeps its own text width and the strip scrolls instead of
        // being stretched to fill the screen.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Before initData assigns the list, childs is null, and this guard shows no tabs
                // instead of failing.
                return childs == null ? 0 : childs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(childs.get(index).getCnname());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_333333));
                // The clip color is drawn over the part of the title that the indicator covers, so
                // the selected tab reads white on the filled background while the others stay dark
                // grey.
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only moves the pager; the pager then reports the change through
                        // onPageSelected, which updates the indicator.
                        mypager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled background that wraps the selected title and slides between
                // titles as the page scrolls.
                WrapPagerIndicator fragmentPageIndicatorView = new WrapPagerIndicator(activity);
                fragmentPageIndicatorView.setFillColor(Color.parseColor("#0019A5"));
                return fragmentPageIndicatorView;
            }
        });
        myindicator.setNavigator(commonNavigator);
    }

    @Override
    public void initData() {
        // Gives childs an empty list, so until a reply arrives the adapter reports zero tabs.
        childs = new ArrayList<>();
        getFuWuList();
    }

    private String mTitle;

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Sub-columns of the current channel; the tab adapter reads it and getFragment builds one page
     * per entry, so tab i and page i always refer to the same entry.
     */
    private List<ChildsBean> childs;

    private Subscription subscription;

    private void getFuWuList() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", channelbean.getTid());
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        subscription = Factory.provideHttpService_Java()
                .newsColumnsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChildsEntity, Boolean>() {
                    @Override
                    public Boolean call(ChildsEntity childsEntity) {
                        // Any reply whose code is not "200" is dropped here, so the success
                        // callback never runs for it and the tabs stay empty.
                        if ("200".equals(childsEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChildsEntity>() {
                    @Override
                    public void call(ChildsEntity childsEntity) {
                        // Replaces the list and then refreshes the navigator, so the tab count and
                        // the pages built next come from the same data.
                        childs = childsEntity.data;
                        commonNavigator.notifyDataSetChanged();
                        getFragment();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures are only logged; the page keeps its empty
                        // state and nothing retries.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * Pages by position, parallel to childs.
     */
    private List<BaseFragment> fragments;

    private void getFragment() {
        fragments = new ArrayList<>();
        for (int i = 0; i < childs.size(); i++) {
            ChildsBean childsBean = childs.get(i);
            // Each sub-column is copied into a new channel object carrying its tid, name and type,
            // so each list fragment loads that sub-column rather than the parent channel.
            NewsChannelBean newsChannelBean = new NewsChannelBean();
            newsChannelBean.setTid(childsBean.getTid());
            newsChannelBean.setCnname(childsBean.getCnname());
            newsChannelBean.setType(childsBean.getType());
            NewsItemFragment newsItemFragment = NewsItemFragment.newInstance(0, newsChannelBean);
            fragments.add(newsItemFragment);
        }
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(fm) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        mypager.setAdapter(mAdapter);
        mypager.addOnPageChangeListener(this);
        // Setting the limit to the page count keeps every page alive once created; with 5
        // sub-columns the limit is 5, so switching tabs does not rebuild a list.
        mypager.setOffscreenPageLimit(fragments.size());

    }

    @Override
    public void onDestroy() {
        // Cancelling before the fragment is torn down keeps a late reply from updating the
        // navigator or pager after they are gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        LogUtils.e("NanningItemFragment:onDestroyed!");
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // All three page callbacks forward unchanged to the indicator, which needs the scroll
        // offset to animate the fill between tabs.
        myindicator.onPageScrolled(i, v, i1);
    }

    @Override
    public void onPageSelected(int i) {
        myindicator.onPageSelected(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        myindicator.onPageScrollStateChanged(i);
    }
}
