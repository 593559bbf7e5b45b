/*
 * initView hides the notice header of the shared layout, shows the toolbar ask button with its
 * click handler, and looks up the tab and pager views. initData uses those views, so it runs after
 * initView. It builds the two fragments, attaches the adapter and then replaces each tab's default
 * view with the adapter's custom tab view.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.module.news.adapter.GoverFragmentAdapter;
import com.belvaren.tongliaozx.module.news.fragment.MyWzFragment;
import com.belvaren.tongliaozx.module.zhengwu.fragment.MyFocusWenZhengFragment;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问政: two tabs through GoverFragmentAdapter, my own questions (MyWzFragment) and the
 * questions I follow (MyFocusWenZhengFragment). Both open a question in NWebViewActivity2. The
 * toolbar's 掌上问政 leads on to asking a question and to all questions with their answers.
 */
public class MyGoverActivity extends ToolBarActivity_primarytop {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int setMyContentView() {
        // Reuses the message screen's layout, which is why its notice header is hidden in
        // initView.
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        setTvTitle("我的问政");
        View noticeTop = findViewById(R.id.ll__notice_top);
        // The null check lets the screen work with a layout that has no notice header.
        if (noticeTop != null) {
            noticeTop.setVisibility(View.GONE);
        }
        View ask = findViewById(R.id.ask_tool_bar);
        ask.setVisibility(View.VISIBLE);
        ask.setOnClickListener(v -> PageCtrl.start2AskZhengActivity(activity));
        tabLayout = (TabLayout) findViewById(R.id.tablayout_message);
        viewPager = (ViewPager) findViewById(R.id.vp_message);
    }

    @Override
    public void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(MyWzFragment.newInstance(""));
        list.add(MyFocusWenZhengFragment.newInstance("我的关注"));
        GoverFragmentAdapter adapter = new GoverFragmentAdapter(fm, list, activity);
        viewPager.setAdapter(adapter);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views can only be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index past the tab count; such a tab is skipped.
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
    }
}
