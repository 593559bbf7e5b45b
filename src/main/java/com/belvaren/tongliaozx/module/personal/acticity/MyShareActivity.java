/*
 * Shows an invite page and an enter-code page in a ViewPager under two tab rows. Tapping a tab
 * (showpage) and swiping (onPageSelected) both end in showinvitepage or showinputcodepage, which
 * keep exactly one tab selected. Scrolling from the first page also slides the myscrollimg1
 * indicator. A receiver for the SHOW action is registered in onCreate and unregistered in
 * onDestroy, and onRestart rebuilds both fragments.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.module.personal.adapter.CodeFragmentadapter;
import com.belvaren.tongliaozx.module.personal.fragment.InputCodeFragment;
import com.belvaren.tongliaozx.module.personal.fragment.InviteFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends ToolBarActivity_primarytop {
    @BindView(R.id.inviterl)
    RelativeLayout inviterl;
    @BindView(R.id.inputcoderl)
    RelativeLayout inputcoderl;
    @BindView(R.id.share_img_1)
    ImageView share_img_1;
    @BindView(R.id.share_img_2)
    ImageView share_img_2;
    @BindView(R.id.myscrollimg1)
    ImageView myscrollimg1;

    @BindView(R.id.invitepager)
    ViewPager invitepager;
    CodeFragmentadapter adapter;
    List<Fragment> list;
    LoginQuitBR br = new LoginQuitBR();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("邀请好友");
        list = new ArrayList<>();
        adapter = new CodeFragmentadapter(getSupportFragmentManager(), list,activity);
        invitepager.setAdapter(adapter);
        // List order fixes the page positions: index 0 is InviteFragment and index 1 is
        // InputCodeFragment. These match the 0 and 1 cases in onPageSelected and showpage.
        InviteFragment inviteFragment = InviteFragment.newInstance();
        InputCodeFragment inputCodeFragment = InputCodeFragment.newInstance();
        list.add(inviteFragment);
        list.add(inputCodeFragment);
        initbr();
        initViewpager();
        // Marks the invite tab selected to match the pager's first page.
        showinvitepage();

    }
    @Override
    protected void onRestart() {

        // Puts new instances of both pages in the same order and notifies the adapter before
        // super.onRestart runs.
        list.clear();
        list.add(InviteFragment.newInstance());
        list.add(InputCodeFragment.newInstance());
        adapter.notifyDataSetChanged();
        super.onRestart();
    }

    private void initViewpager() {
        invitepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // move the indicator image along with the scroll of the first page
                if (position == 0) {
                    // Moves the indicator at half the scroll offset while keeping its own size.
                    // For example, an offset of 400 px puts its left edge at 200 px. Other
                    // positions leave it in place.
                    myscrollimg1.layout(positionOffsetPixels / 2, 0, positionOffsetPixels / 2 + myscrollimg1.getWidth(), myscrollimg1.getHeight());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes by swiping.
                if(position ==0){
                    showinvitepage();
                }else if(position ==1){
                    showinputcodepage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public static String SHOW = "MyShareActivity.show";
    /**
     * Replaces the field's initial receiver with a new one and registers it. onDestroy unregisters
     * this same instance.
     */
    private void initbr() {
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SHOW);
        activity.registerReceiver(br, intentFilter);

    }

    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SHOW)) {
            }
        }
    }

    /**
     * Click handler for both tab rows, attached by MyShareActivity_ViewBinding. It sets the pager
     * item and the highlight directly.
     */
    public void showpage(View v) {
        switch (v.getId()) {
            case R.id.inviterl:
                invitepager.setCurrentItem(0);
                showinvitepage();
                break;
            case R.id.inputcoderl:
                invitepager.setCurrentItem(1);
                showinputcodepage();
                break;
        }
    }
    private void showinvitepage() {
        inviterl.setSelected(true);
        inputcoderl.setSelected(false);
    }
    private void showinputcodepage() {
        inviterl.setSelected(false);
        inputcoderl.setSelected(true);
    }
    @Override
    protected void onDestroy() {
        if (br != null) {
            // Unregistered before super.onDestroy, so the receiver does not outlive the activity.
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_my_share;
    }
}
