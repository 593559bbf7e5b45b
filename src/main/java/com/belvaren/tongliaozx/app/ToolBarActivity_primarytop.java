/*
 * Provides an abstract base screen whose toolbar title is shown in a separate TextView rather than
 * in the toolbar title. onCreate follows the same order as ToolBarActivity_canback: shell layout,
 * immersion bar, toolbar, subclass content from setMyContentView, the initView and initData hooks,
 * stored night brightness, view binding and a connectivity receiver. Unlike that class, it does
 * not hide the toolbar, make it the support action bar or change the status bar flags itself.
 * onDestroy undoes the binding, EventBus subscription, receiver and immersion bar.
 */
package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.event.DayNightEvent;
import com.belvaren.tongliaozx.services.NetWorkChangeReceiver;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ToolBarActivity_primarytop extends BaseActivity_canback {

    LinearLayout ll_back;
    private InputMethodManager imm;

    Boolean isNight;

    Toolbar toolbar;
    AppBarLayout top_view;
    TextView title_toolbar_wodedetail;
    ImageView collection_tool_bar;
    ImageView share_tool_bar;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    /**
     * Declared in this class; initImmersionBar assigns it and onDestroy destroys it.
     */
    protected ImmersionBar mImmersionBar;
    private IntentFilter intentFilter;
    protected Activity activity;
    protected FragmentManager fm;
    protected SPUtil spu;
    App app;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        // This shell layout supplies the toolbar, the title TextView, the back area and the
        // content frame that subclasses fill.
        setContentView(R.layout.activity_tool_bar_primary_top);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initToolBar();
        // Content is inflated before initView and initData so those hooks can reach the subclass
        // views.
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = ((App) getApplication());

        unbinder = ButterKnife.bind(this);

        initNetWork();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar is set to light, non-dark icons; init then runs a second time on the same
        // builder.
        mImmersionBar.statusBarDarkFont(false).init();
        mImmersionBar.init();
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DayNightEvent event) {
        event.ismFlagSelectNight();
        spu.changeAppBrightness(this, spu.getIsNight());

    }

    private void initToolBar() {
        // The back area uses the ll_back_wodedetail id from this layout, not the ll_back id the
        // other toolbar base uses.
        ll_back = (LinearLayout) findViewById(R.id.ll_back_wodedetail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        top_view = (AppBarLayout) findViewById(R.id.top_view);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);


        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        // The toolbar's own title is blanked; setTvTitle writes to title_toolbar_wodedetail
        // instead.
        toolbar.setTitle("");
        title_toolbar_wodedetail = (TextView) findViewById(R.id.title_toolbar_wodedetail);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setTvTitle(String title) {
        // Needs initToolBar to have run, otherwise title_toolbar_wodedetail is still null.
        title_toolbar_wodedetail.setText(title);
    }

    private void initContentView() {
        FrameLayout conentLayout = (FrameLayout) findViewById(R.id.content_layout);


        getLayoutInflater().inflate(setMyContentView(), conentLayout);
        ButterKnife.bind(this);
    }


    /**
     * Layout resource id that initContentView inflates into content_layout.
     */
    public abstract int setMyContentView();

    /**
     * Returning false skips initImmersionBar, leaving mImmersionBar null for the guarded destroy
     * in onDestroy.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Unregistering is required because initNetWork registers a new receiver for every
        // instance.
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        imm = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The manager is cached in imm after the first call and cleared in onDestroy.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // Without a focused view there is no window token, so the keyboard is left alone.
        if ((localView != null) && (imm != null)) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    public void showDialog() {

    }

    public void disMissDialog() {

    }

    /**
     * Hook run from onCreate after the subclass layout is inflated; empty by default.
     */
    public void initView() {

    }

    public void initData() {

    }

}
