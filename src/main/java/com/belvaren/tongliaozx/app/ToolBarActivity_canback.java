/*
 * Serves as the abstract base screen for activities that sit inside a shared toolbar layout with a
 * back control. onCreate inflates the shell layout and wires the toolbar. It then inflates the
 * subclass layout from setMyContentView into the content frame and runs the initView and initData
 * hooks. After that it applies the stored night brightness, binds views and registers a
 * connectivity receiver. onDestroy unbinds, leaves EventBus, unregisters the receiver and destroys
 * the immersion bar.
 */
package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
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

public abstract class ToolBarActivity_canback extends BaseActivity {
    LinearLayout ll_back;
    public TextView tv_send;
    private InputMethodManager imm;

    Boolean isNight;

    Toolbar toolbar;
    ImageView search_tool_bar;
    ImageView collection_tool_bar;
    ImageView share_tool_bar;
    private NetWorkChangeReceiver netWorkChangeReceiver;

    private IntentFilter intentFilter;
    protected Activity activity;
    protected FragmentManager fm;
    protected SPUtil spu;
    App app;
    private Unbinder unbinder;
    private View top_shadow_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated shell layout picks it up.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        // Subclasses can return false from isImmersionBarEnabled to skip this, so the inherited
        // mImmersionBar is not assigned here, which is why onDestroy null-checks it.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initToolBar();
        // The subclass layout is inflated before initView and initData run, so those hooks can
        // look up its views.
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = ((App) getApplication());
        // From Lollipop on, the layout extends under the status bar and the bar is made
        // transparent; older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 内容延伸到状态栏下方，并设置状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);


        }
        // Only the Unbinder from this bind is kept and released in onDestroy.
        unbinder = ButterKnife.bind(this);

        initNetWork();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // The receiver is registered per activity instance and must be unregistered in onDestroy,
        // or Android reports it as leaked.
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DayNightEvent event) {
        // The event's flag result is not used; brightness is reapplied from the night flag stored
        // in SPUtil.
        event.ismFlagSelectNight();
        spu.changeAppBrightness(this, spu.getIsNight());

    }

    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar starts hidden; setToolBarVisiable makes it and its shadow visible.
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
        // After this, getSupportActionBar returns this toolbar, which hiteToolBarBack relies on.
        setSupportActionBar(toolbar);
        showBackButton();
    }

    /**
     * 设置back按钮是否显示
     *
     * @param isvisiable
     */
    public void setBackVisiable(boolean isvisiable) {
        if (isvisiable) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(String title) {
        toolbar.setTitle(title);
    }

    public void settitleBg() {
        toolbar.setBackgroundResource(R.color.white);
    }

    /**
     * 是否显示顶部导航栏
     */
    public void setToolBarVisiable(boolean isvisiable) {


        // The toolbar and its shadow view are switched together so the shadow never shows without
        // the bar.
        if (isvisiable) {
            toolbar.setVisibility(View.VISIBLE);
            top_shadow_view.setVisibility(View.VISIBLE);
        } else {
            top_shadow_view.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Only valid after onCreate, since initToolBar must have made the toolbar the support action
     * bar or getSupportActionBar returns null.
     */
    protected void hiteToolBarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initContentView() {
        FrameLayout conentLayout = (FrameLayout) findViewById(R.id.content_layout);


        getLayoutInflater().inflate(setMyContentView(), conentLayout);
        ButterKnife.bind(this);
    }


    /**
     * Subclasses return the layout resource id to inflate into the content frame.
     */
    public abstract int setMyContentView();

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Teardown reverses onCreate: bindings, EventBus, receiver, then the cached keyboard
        // manager and the immersion bar.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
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
        // The input method manager is fetched lazily and cached in imm until onDestroy clears it.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // With no focused view there is no window token to pass, so nothing is hidden.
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
     * Called from onCreate after the subclass layout is inflated; empty by default.
     */
    public void initView() {

    }

    public void initData() {

    }

}
