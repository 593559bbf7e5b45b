/*
 * Base screen that wraps a subclass's layout inside a shared toolbar frame. onCreate inflates
 * activity_tool_bar and finds the toolbar views. It then inflates the layout id returned by
 * setMyContentView into content_layout before calling the initView and initData hooks. It also
 * applies the stored day/night brightness, reacts to DayNightEvent on the main thread, and listens
 * for connectivity changes through a receiver registered in onCreate and released in onDestroy.
 * Subclasses toggle the back button, the shadow and the whole top bar through the setter methods.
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
import android.support.v4.content.LocalBroadcastManager;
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

/**
 * 带ToolBar的Activity
 */
public abstract class ToolBarActivity extends BaseActivity_canback {
    LinearLayout ll_back;
    Toolbar toolbar;
    public TextView tv_send;
    private Unbinder unbinder;
    protected Activity activity;
    ImageView search_tool_bar, collection_tool_bar;
    ImageView share_tool_bar;
    Boolean isNight;
    protected SPUtil spu;
    App app;
    protected FragmentManager fm;
    private LocalBroadcastManager manager;
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private InputMethodManager imm;
    private View top_shadow_view;
    AppBarLayout top_view;
    /**
     * 初始化沉浸式
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Order matters here. setContentView must run before initToolBar and initContentView, because
     * both look up views by id in activity_tool_bar. initView and initData run only after the
     * subclass layout is inflated, so they can reach its views. The brightness and receiver steps
     * come after those hooks, so a hook cannot rely on app being set yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        //初始化沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initToolBar();
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();
        // This second bind keeps the Unbinder that onDestroy releases; the bind inside
        // initContentView does not store its result.
        unbinder = ButterKnife.bind(this);
        initNetWork();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .init();
        mImmersionBar.init();
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // onDestroy unregisters this receiver without a null check, so this registration must have
        // run first.
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DayNightEvent event) {
        // Brightness follows the night flag stored in spu, not the value carried by the event, so
        // the stored setting decides the result.
        boolean mFlagDayNight = event.ismFlagSelectNight(); // true is night or false is day
        spu.changeAppBrightness(ToolBarActivity.this, spu.getIsNight());
    }

    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        top_view = (AppBarLayout) findViewById(R.id.top_view);
        // The toolbar starts hidden; setToolBarVisiable(true) shows it, together with top_view and
        // the shadow.
        toolbar.setVisibility(View.GONE);
        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);
        top_shadow_view = findViewById(R.id.top_shadow_view);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        toolbar.setTitle("");
        showBackButton();
    }

    public void setBackVisiable(boolean visiable) {
        if (visiable) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
    }

    public void setTopShadowVisiable(boolean visiable) {
        if (visiable) {
            top_shadow_view.setVisibility(View.VISIBLE);
        } else {
            top_shadow_view.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(String s) {
        toolbar.setTitle(s);
    }

    public void settitleBg() {
        toolbar.setBackgroundResource(R.color.white);
    }

    /**
     * 隐藏toolbar返回按钮
     */
    protected void hiteToolBarBack() {
    }

    /**利用开关控制是否显示Toolbar
     * @param ToolBarVisiable*/
    public void setToolBarVisiable(boolean ToolBarVisiable) {
        // All three top views switch together, so hiding the bar also removes a shadow that
        // setTopShadowVisiable may have turned on.
        if (ToolBarVisiable) {
            top_view.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            top_shadow_view.setVisibility(View.VISIBLE);
        } else {
            top_view.setVisibility(View.GONE);
            top_shadow_view.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    private void showBackButton() {
        // A tap on the ll_back row runs onBackPressed, so a subclass that overrides onBackPressed
        // changes what this button does.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initContentView() {
        FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);
        // Passing content_layout as root attaches the inflated subclass layout to it directly.
        // ButterKnife binds afterwards, so fields in that layout resolve.
        getLayoutInflater().inflate(setMyContentView(), content_layout);
        ButterKnife.bind(this);
    }

    public void showDialog() {
    }

    public void disMissDialog() {
    }

    @Override
    protected void onDestroy() {
        // unbinder is set only at the end of onCreate, so this line relies on onCreate having
        // completed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        imm = null;
        // mImmersionBar stays null when isImmersionBarEnabled returns false, hence the check.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void initData() {
    }

    public void initView() {
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Subclasses return false to skip initImmersionBar in onCreate.
        return true;
    }

    public void hideSoftKeyBoard() {
        // Needs a focused view to get its window token; with no focused view, nothing is hidden.
        // The InputMethodManager is fetched once and cached in imm, which onDestroy clears.
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((localView != null) && (imm != null))
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the layout resource id that initContentView inflates into content_layout; it is
     * called once, during onCreate.
     */
    public abstract int setMyContentView();

}
