/*
 * Shows two newspaper editions as web pages in a ViewPager, with two tab headers above it. A
 * swipe, a tab tap or the back button drive it. The view fields stay package-private so
 * NewsPaperActivityNew_ViewBinding can fill them. setSelectedTab keeps the highlight in step with
 * whichever page is current.
 */
package com.belvaren.tongliaozx.module.newspaper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.FragmentVPAdapter;
import com.belvaren.tongliaozx.app.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsPaperActivityNew extends ToolBarActivity {


    ViewPager paper_pager;
    RelativeLayout ribao_root;
    View ribao_indicator;
    RelativeLayout wanbao_root;
    View wanbao_indicator;

    /**
     * setSelectedTab reads the bound views, so the binding must already have run; the first page
     * starts highlighted.
     */
    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        setSelectedTab(0);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        super.initData();
        List<NewsPaperFragment> list = new ArrayList<>();

        // The list order fixes the tab mapping: index 0 pairs with the ribao views and index 1
        // with the wanbao views.
        list.add(NewsPaperFragment.newInstance("http://paper.example/szb/pad/layout/"));
        list.add(NewsPaperFragment.newInstance("http://paper.example/szb/wbpad/layout/"));

        FragmentVPAdapter<NewsPaperFragment> adapter = new FragmentVPAdapter<>(getSupportFragmentManager());
        adapter.setFragments(list);

        paper_pager.setAdapter(adapter);
        paper_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the highlight in step when the user swipes instead of tapping a tab.
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Reached through the binding's click listeners. A tab tap sets the highlight and then the
     * page; setCurrentItem then fires onPageSelected, which applies the same highlight again when
     * the page changes.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.wenda_root:
                setSelectedTab(0);
                paper_pager.setCurrentItem(0);
                break;
            case R.id.backiv:
                onBackPressed();
                break;
            case R.id.wenda_my_root:
                setSelectedTab(1);
                paper_pager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Clears both tabs and then marks one: 0 selects ribao, and any other value, such as 1 or 5,
     * selects wanbao.
     */
    private void setSelectedTab(int position) {
        wanbao_root.setSelected(false);
        ribao_root.setSelected(false);
        wanbao_indicator.setVisibility(View.INVISIBLE);
        ribao_indicator.setVisibility(View.INVISIBLE);
        if (position == 0) {
            ribao_root.setSelected(true);
            ribao_indicator.setVisibility(View.VISIBLE);
        } else {
            wanbao_root.setSelected(true);
            wanbao_indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_newspaper_activity;
    }


}
