/*
 * Shows three notification pages in a ViewPager under a TabLayout and opens SystemMessageActivity
 * from the top notice row. init, run from onCreate, fills the adapter's list, links the tabs to
 * the pager, gives each tab a custom view and keeps its label in tv_1 to tv_3. A tab listener then
 * colours the selected label with the primary colour and an unselected one grey. The intent extra
 * "showwhich" picks the first page shown.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.module.personal.adapter.MessageFragmentAdapter;
import com.belvaren.tongliaozx.module.personal.fragment.MessageFragment;
import com.belvaren.tongliaozx.module.personal.fragment.NotifyFragment;
import com.belvaren.tongliaozx.module.personal.fragment.NotifyWZFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends ToolBarActivity_primarytop {

    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }

    TabLayout tablayout_message;
    ViewPager vp_message;
    MessageFragmentAdapter adapter;
    private List<Fragment> list;
    LinearLayout ll__notice_top;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    /**
     * Page index read from the "showwhich" extra, 0 when the extra is absent.
     */
    private int showwhich;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate and reads the view fields, so they must be set by then.
        init();
    }


    public void init() {
        setTvTitle("消息通知");
        showwhich = getIntent().getIntExtra("showwhich", 0);
        ll__notice_top.setVisibility(View.VISIBLE);
        // The list is given to the adapter empty and filled below; notifyDataSetChanged then tells
        // the pager that the page count changed.
        list = new ArrayList<>();
        adapter = new MessageFragmentAdapter(getSupportFragmentManager(), list, activity);
        vp_message.setAdapter(adapter);
        tablayout_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        NotifyWZFragment fragment1 = NotifyWZFragment.newInstance();
        NotifyFragment fragment2 = NotifyFragment.newInstance();
        MessageFragment fragment3 = MessageFragment.newInstance();
        // The order of these calls fixes the tab positions: 0 is NotifyWZFragment, 1
        // NotifyFragment, 2 MessageFragment.
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        adapter.notifyDataSetChanged();
        //关联TableLayout到ViewPager。
        tablayout_message.setupWithViewPager(vp_message);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be set
        // after it. Each label is found through the custom view's parent.
        TabLayout.Tab tab1 = tablayout_message.getTabAt(0);
        tab1.setCustomView(adapter.getTabView(0));
        // The first tab's label uses the id comment_mine, while the second and third use notify.
        tv_1 = (TextView) ((View) tab1.getCustomView().getParent()).findViewById(R.id.comment_mine);

        TabLayout.Tab tab2 = tablayout_message.getTabAt(1);
        tab2.setCustomView(adapter.getTabView(1));
        tv_2 = (TextView) ((View) tab2.getCustomView().getParent()).findViewById(R.id.notify);

        TabLayout.Tab tab3 = tablayout_message.getTabAt(2);
        tab3.setCustomView(adapter.getTabView(2));
        tv_3 = (TextView) ((View) tab3.getCustomView().getParent()).findViewById(R.id.notify);

        // The limit equals the page count, 3, so all three fragments stay alive while the user
        // swipes.
        vp_message.setOffscreenPageLimit(list.size());
        // ViewPager clamps the index to 0..2, so a value such as 5 opens the last page. The tab
        // listener is added after this line, so this first selection recolours no label.
        vp_message.setCurrentItem(showwhich);
        tablayout_message.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                    case 1:
                        tv_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                    case 2:
                        tv_3.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 1:
                        tv_2.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 2:
                        tv_3.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only the notice row is handled; any other id does nothing.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.ll__notice_top:
                Intent intent = new Intent(activity, SystemMessageActivity.class);
                startActivity(intent);
                break;
        }
    }
}
