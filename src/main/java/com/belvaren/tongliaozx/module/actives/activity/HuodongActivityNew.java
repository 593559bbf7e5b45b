/*
 * Builds a tabbed activity screen from six channels: a channel of type "1" gets a HuodongFragment,
 * and each channel of type "2" gets a BeeBarFragment created with its own CODE bee-bar type. The
 * fragments and a parallel list of titles go to FragmentHuodongAdapter on a ViewPager shown
 * through a TabPageIndicator. The selected tab index is kept in currentPos, so the send image
 * opens the publish screen that matches the current tab.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.active.ActivityChannelBean;
import com.belvaren.tongliaozx.module.actives.HuodongFragment;
import com.belvaren.tongliaozx.module.actives.adapter.FragmentHuodongAdapter;
import com.belvaren.tongliaozx.module.actives.fragment.BeeBarFragment;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HuodongActivityNew extends ToolBarActivity {
    @BindView(R.id.news_indicator)
    TabPageIndicator indicator;
    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.news_tablepage_ll)
    RelativeLayout newsTablepageLl;
    @BindView(R.id.img_send_id)
    ImageView img_send_id;
    private FragmentHuodongAdapter adapter;
    /**
     * Fragments are kept in the same order as the channels and the titles, and imgClick's cases
     * depend on that order.
     */
    private List<NewsBaseFragment> huodngFragmentList;
    protected FragmentManager fm;
    /**
     * Index of the selected tab; it starts at 0 for the first tab and is changed only in
     * onPageSelected.
     */
    private int currentPos=0;

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_main;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("活动");
        // fm is read in initData when the adapter is built, so it has to be set before that.
        fm = getSupportFragmentManager();
    }

    @Override
    public void initData() {
        // Tab titles in the same order as the channels below; the adapter receives both lists.
        List<String> mylist = new ArrayList<>();
        mylist.add("活动");
        mylist.add("志愿者");
        mylist.add("红娘");
        mylist.add("换购");
        mylist.add("招聘");
        mylist.add("租房");

        // Each channel holds a title, a type ("1" or "2") and a bee-bar type; the type picks the
        // fragment class.
        List<ActivityChannelBean> channelBeanList = new ArrayList<>();
        channelBeanList.add(new ActivityChannelBean("活动", "1", ""));
        channelBeanList.add(new ActivityChannelBean("志愿者", "2", CODE.TYPE_VOLUNTEERRECRUIT));
        channelBeanList.add(new ActivityChannelBean("红娘", "2", CODE.TYPE_MATCHMAKER));
        channelBeanList.add(new ActivityChannelBean("换购", "2", CODE.TYPE_PURCHASEEXCHANGE));
        channelBeanList.add(new ActivityChannelBean("招聘", "2", CODE.TYPE_JOBRECRUIT));
        channelBeanList.add(new ActivityChannelBean("租房", "2", CODE.TYPE_HOUSERENT));

        huodngFragmentList = new ArrayList<>();
        for (int i = 0; i < channelBeanList.size(); i++) {
            ActivityChannelBean bean = channelBeanList.get(i);
            // Type "1" makes a plain HuodongFragment; type "2" makes a BeeBarFragment from the
            // bee-bar type; any other type adds nothing, which would shift the later tab
            // positions.
            if ("1".equals(bean.getType())) {     HuodongFragment fragment = new HuodongFragment();  fragment.setTitle(bean.getTitle());  huodngFragmentList.add(fragment); }else if ("2".equals(bean.getType())) {
                LogUtils.i("beetype-->" + bean.getBeebartype());
                BeeBarFragment fragment = BeeBarFragment.newInstance(bean.getBeebartype());

                fragment.setTitle(bean.getTitle());
                huodngFragmentList.add(fragment);
            }


        }
        // The tab area is made visible only when at least one fragment exists.
        if (huodngFragmentList.size() > 0){
            newsTablepageLl.setVisibility(View.VISIBLE);
        }
        adapter = new FragmentHuodongAdapter(fm, huodngFragmentList, mylist);
        newsPager.setAdapter(adapter);
        adapter.setFragments(huodngFragmentList);
        // The offscreen limit equals the tab count (six here), so every fragment stays alive
        // instead of being torn down when the user swipes away.
        newsPager.setOffscreenPageLimit(adapter.getCount());
        indicator.setViewPager(newsPager);
        // The listener is set on the indicator, which is bound to the pager above and passes page
        // events on to it.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The selected fragment's init() runs on every selection, including when the user
                // returns to a tab already visited.
                adapter.getItem(position).init();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Click handler bound to img_send_id; cases 0 to 5 follow the channel order above, and any
     * other position does nothing.
     */
    public void imgClick(View view){
        switch (currentPos){
            case 0:
                PageCtrl.start2FabuHuodongActivity(this);
                break;
            case 1:
                PageCtrl.start2FabuZhiyuanzhe(this);
                break;
            case 2:
                PageCtrl.start2FabuHongniangActivity(this);
                break;
            case 3:
                PageCtrl.start2FabuHuangouActivity(this);
                break;
            case 4:
                PageCtrl.start2FabuZhaopin(this);
                break;
            case 5:
                PageCtrl.start2FabuZufangActivity(this);
                break;

        }
    }

}
