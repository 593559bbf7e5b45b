/*
 * Hosts two stacked list screens in one frame and swaps between them with a pair of tabs: the
 * general activity list and a "my activities" list. onCreate builds or reuses both fragments, adds
 * any that are not yet attached, shows the first and hides the second in one immediate
 * transaction. doclick then resets both tabs, highlights the tapped one and commits a show/hide
 * swap. Both fragments stay attached the whole time, so switching tabs only toggles visibility and
 * never rebuilds their content. The shared FragmentManager in fm is set in onCreate and must exist
 * before any tab click.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.huodong.HuodongChannelBean;
import com.belvaren.tongliaozx.module.actives.fragment.HuoDongListFragmentMain;
import com.belvaren.tongliaozx.module.actives.fragment.HuodongFragmentNew;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 活动主页
 *
 */
public class HuodongMainActivity extends ToolBarActivity {

    /**
     * Both fragments live for the whole activity; tab clicks only show or hide them, so these
     * references must point at the instances actually attached under the tags "listfra" and
     * "listfra2".
     */
    private HuoDongListFragmentMain fragmentMain;
    private HuodongFragmentNew mylistfragment;//我的活动  的列表

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.huodong_list_tv)
    TextView huodong_list_tv;
    @BindView(R.id.huodong_my_tv)
    TextView huodong_my_tv;
    @BindView(R.id.huodong_list_iv)
    ImageView huodong_list_iv;
    @BindView(R.id.huodong_my_iv)
    ImageView huodong_my_iv;

    @Override
    public int setMyContentView() {
        return R.layout.layout_huodong_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("活动");

        // Looking up by tag first means that after the activity is recreated the fragment restored
        // by the FragmentManager is reused, instead of a second copy being stacked into the frame.
        fragmentMain = (HuoDongListFragmentMain) getSupportFragmentManager().findFragmentByTag("listfra");
        if (fragmentMain == null) {
            fragmentMain = HuoDongListFragmentMain.newInstance();
        }

        // The channel object (id "1", name "我的活动") is only used when a new "my activities"
        // fragment has to be created. A restored fragment keeps its own arguments.
        HuodongChannelBean chall_my = new HuodongChannelBean();
        chall_my.setId("1");
        chall_my.setName("我的活动");
        mylistfragment = (HuodongFragmentNew) getSupportFragmentManager().findFragmentByTag("listfra2");
        if (mylistfragment == null) {
            mylistfragment = HuodongFragmentNew.newInstance(chall_my, true);
        }

        //初始进来的显示活动列表
        {
            // The "#00A1E9" colour and the selected icon mark the active tab, and "#777777" marks
            // the inactive one. doclick uses the same pairs.
            huodong_list_tv.setTextColor(Color.parseColor("#00A1E9"));
            huodong_my_tv.setTextColor(Color.parseColor("#777777"));
            huodong_list_iv.setSelected(true);
            huodong_my_iv.setSelected(false);
        }

        // fm is stored here because doclick reuses it for every later swap.
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // A restored fragment is already attached, so adding it again would throw. Only new
        // instances are added.
        if (!fragmentMain.isAdded()) {
            fragmentTransaction.add(R.id.myframe, fragmentMain, "listfra");
        }
        if (!mylistfragment.isAdded()) {
            fragmentTransaction.add(R.id.myframe, mylistfragment, "listfra2");
        }
        //全都加进去了
        fragmentTransaction.show(fragmentMain);
        fragmentTransaction.hide(mylistfragment);

        // The commit runs at once and skips the saved-state check, so both fragments are in place
        // before any click can reach doclick.
        fragmentTransaction.commitNowAllowingStateLoss();
    }


    /**
     * Bound to both tab containers. Both tabs are first reset to the inactive look, then the
     * switch highlights only the tapped one, so exactly one tab ends up marked.
     */
    @OnClick({R.id.huodong_list, R.id.my_huodong})
    public void doclick(View view) {
        {
            huodong_list_tv.setTextColor(Color.parseColor("#777777"));
            huodong_my_tv.setTextColor(Color.parseColor("#777777"));
            huodong_list_iv.setSelected(false);
            huodong_my_iv.setSelected(false);
        }
        // Each branch builds its own transaction that shows one fragment and hides the other.
        // Tapping the tab that is already active repeats the same state without harm.
        switch (view.getId()) {
            case R.id.huodong_list://点击活动列表
            {
                huodong_list_tv.setTextColor(Color.parseColor("#00A1E9"));
                huodong_list_iv.setSelected(true);

                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.show(fragmentMain);
                fragmentTransaction.hide(mylistfragment);
                fragmentTransaction.commitNowAllowingStateLoss();
            }
            break;
            case R.id.my_huodong://点击我的活动
            {
                huodong_my_tv.setTextColor(Color.parseColor("#00A1E9"));
                huodong_my_iv.setSelected(true);

                FragmentTransaction fragmentTransaction = fm.beginTransaction();

                fragmentTransaction.hide(fragmentMain);
                fragmentTransaction.show(mylistfragment);
                fragmentTransaction.commitNowAllowingStateLoss();
            }
            break;
        }
    }
}
