/*
 * Shows a toolbar screen with a tab strip above a pager of fragments. initData builds the fragment
 * list and hands it to an inner FragmentPagerAdapter, which reads that list and the title array.
 * It then links the tabs to the pager so each tab label comes from getPageTitle. tabLayout,
 * viewpager and tv_title are dereferenced in initData, so the view binding must have filled them
 * before it runs.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.module.news.fragment.MyNewWzFragment;

import java.util.ArrayList;

public class WenZhengDetialActivity extends ToolBarActivity {
    /**
     * Assigned by WenZhengDetialActivity_ViewBinding; null before binding and after unbind.
     */
    TabLayout tabLayout;
    ViewPager viewpager;
    TextView tv_title;

    private ArrayList<Fragment> list = new ArrayList<>();
    private MyPagerAdapter adapter;
    /**
     * Tab标题
     */
    private final String[] mTitles = {
            "我要问政"
            , "全部问政"
    };

    MyNewWzFragment fragment_new;

    /**
     * Bound to the back row's click; closes this screen through the base class's activity
     * reference.
     */
    public void GoBack(View v) {
        activity.finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The adapter reads the outer list field on every call, so the page count follows
            // whatever list the field holds at that moment.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by page position, so the pager may hold at most as many pages as
            // mTitles has entries, or this throws ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("发布问政");
        // The field is replaced before the adapter is built, and the adapter keeps no copy of its
        // own, so any later reassignment would change what it shows.
        list = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        fragment_new = MyNewWzFragment.newInstance(mTitles[0]);
        list.add(fragment_new);
        // The fragment is added before setAdapter, so the pager sees its page at first layout
        // without needing notifyDataSetChanged.
        viewpager.setAdapter(adapter);
        // Creates one tab per adapter page, labeled through getPageTitle, and keeps tab selection
        // and swipes in step.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_wen_zheng_detial;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
