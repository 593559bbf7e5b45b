/*
 * Screen with a text block that can be expanded and collapsed, above a tab strip and pager holding
 * two HuodongFragment pages. onCreate runs the base setup and then init. init dereferences the
 * view fields, so they must already be set at that point. The adapter is created over an empty
 * list, the pages are added afterwards, and notifyDataSetChanged announces them.
 */
package com.belvaren.tongliaozx.module.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivityWhite;
import com.belvaren.tongliaozx.module.actives.HuodongFragment;
import com.belvaren.tongliaozx.module.live.adapter.LivingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TxtAndPicActivity extends ToolBarActivityWhite {

    TextView txt_pic_content;
    ImageView iv_more;
    TabLayout tabLayout;
    ViewPager viewpager_txt_pic;
    /**
     * False at start, so the first tap expands the text.
     */
    private boolean IsShowMore;
    private List<Fragment> list;
    private LivingPagerAdapter adapter;

    /**
     * Toggles the text between 2 lines and 15 lines; the view binding calls it when iv_more is
     * clicked.
     */
    public void GetMore(View view) {
        if (!IsShowMore) {
            IsShowMore = true;
            txt_pic_content.setMaxLines(15);
        } else {
            IsShowMore = false;
            txt_pic_content.setMaxLines(2);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {

        list = new ArrayList<>();
        // The adapter gets the list while it is still empty; the two pages are added below.
        adapter = new LivingPagerAdapter(getSupportFragmentManager(), list, activity);

        viewpager_txt_pic.setAdapter(adapter);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));

        for (int i = 0; i < 2; i++) {
            HuodongFragment fragment = HuodongFragment.newInstance();
            list.add(fragment);
        }
        adapter.notifyDataSetChanged();

        // Called after the pages exist, so tabs are created from the adapter's current two pages.
        tabLayout.setupWithViewPager(viewpager_txt_pic);

        viewpager_txt_pic.setCurrentItem(2);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_txt_and_pic;
    }
}
