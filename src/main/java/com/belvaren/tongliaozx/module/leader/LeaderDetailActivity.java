/*
 * Shows the detail screen for one leader passed in the launching intent. The top shows the
 * leader's photo, name and post. Below is a two-page ViewPager: a news list built from the
 * leader's tid, and a page built from the leader's introduction URL. Two TextViews act as tabs.
 * Tapping a tab moves the pager, and swiping the pager updates the tabs, so both paths keep the
 * same selected state. initData does all of this wiring and uses the bound views, so it needs the
 * layout bound before it runs.
 */
package com.belvaren.tongliaozx.module.leader;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.leader.LeaderInfo;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 领导详情
 */
public class LeaderDetailActivity extends ToolBarActivity {

    @BindView(R.id.leader_pic)
    ImageView leader_pic;

    @BindView(R.id.leader_name_tv)
    TextView leader_name_tv;

    @BindView(R.id.leader_desc_tv)
    TextView leader_desc_tv;

    @BindView(R.id.leader_detail_news_tv)
    TextView leader_detail_news_tv;

    @BindView(R.id.leader_detail_desc_tv)
    TextView leader_detail_desc_tv;

    @BindView(R.id.leader_detail_viewpager)
    ViewPager leader_detail_viewpager;

    /**
     * Read from the intent in initData; the header views and both pages are built from it.
     */
    private LeaderInfo leaderinfo;

    private NewsFragmentPagerAdapter adapter;

    /**
     * Pages in pager order: index 0 is the news list and index 1 is the introduction. The tab
     * click handlers and onPageSelected hardcode these two indices.
     */
    List<NewsBaseFragment> newsItemFragmentList = new ArrayList<>();

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("详情");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_leader_detail_layout;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();



        adapter = new NewsFragmentPagerAdapter(fm, activity);
        // Precondition: the intent must carry a serializable LeaderInfo under "leaderbean". If it
        // is missing, the getLogo call below throws a NullPointerException.
        leaderinfo = (LeaderInfo) getIntent().getSerializableExtra("leaderbean");


        GlideLoadUtils.getInstance().glideLoad(activity, leaderinfo.getLogo(), leader_pic, R.drawable.default_bg);

        leader_name_tv.setText(leaderinfo.getCnname());

        leader_desc_tv.setText(leaderinfo.getGovernmentpost());

        //新增tid绑定数据
        NewsChannelBean bean = new NewsChannelBean();
        // The channel bean handed to the news page is filled with only the leader's tid.
        bean.setTid(leaderinfo.getTid());
        NewsItemFragment newsItemFragment;

        // The body runs exactly once, so the news page is the single entry at index 0.
        for (int i = 0; i < 1; i++) {
            newsItemFragment = NewsItemFragment.newInstance(0, bean);
            newsItemFragmentList.add(newsItemFragment);
        }

        // Added after the news page, so the introduction becomes page 1, which the desc tab jumps
        // to.
        LeaderLvliFragment lvliFragment = LeaderLvliFragment.newInstance(0, leaderinfo.getIntroductionurl());
        newsItemFragmentList.add(lvliFragment);

        adapter.setFragments(newsItemFragmentList);

        leader_detail_viewpager.setAdapter(adapter);
        // The page listener is registered only after this point, so the initial tab state is set
        // by hand here to match page 0.
        leader_detail_viewpager.setCurrentItem(0);
        leader_detail_news_tv.setSelected(true);
        leader_detail_desc_tv.setSelected(false);

        leader_detail_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 is the introduction page.
                if(position == 0){
                    leader_detail_news_tv.setSelected(true);
                    leader_detail_desc_tv.setSelected(false);
                }else{
                    leader_detail_news_tv.setSelected(false);
                    leader_detail_desc_tv.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        leader_detail_news_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab state is set directly and the pager is moved. If the page changes,
                // onPageSelected then sets the same state again, so the two paths agree.
                leader_detail_news_tv.setSelected(true);
                leader_detail_desc_tv.setSelected(false);

                leader_detail_viewpager.setCurrentItem(0);

            }
        });
        leader_detail_desc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leader_detail_news_tv.setSelected(false);
                leader_detail_desc_tv.setSelected(true);

                leader_detail_viewpager.setCurrentItem(1);
            }
        });

    }

}
