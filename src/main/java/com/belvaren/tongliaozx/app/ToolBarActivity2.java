/*
 * Lighter variant of the toolbar base screen. onCreate inflates activity_tool_bar2, installs the
 * toolbar as the support action bar, and inflates the layout from setMyContentView into
 * content_layout before the initView and initData hooks. Unlike the sibling bases' onCreate, this
 * one sets no theme, starts no immersion bar, applies no brightness and registers no network
 * receiver. initImmersionBar runs only if a subclass calls it. Day/night events still adjust
 * brightness from the stored setting.
 */
package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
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
public abstract class ToolBarActivity2 extends BaseActivity {
    /**
     * ll_back is the clickable back row that showBackButton wires to onBackPressed;
     * setBackVisiable shows or hides it.
     */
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
    /**
     * 初始化沉浸式
     */
    protected ImmersionBar mImmersionBar;

    /**
     * This onCreate assigns activity, spu, toolbar and ll_back. fm and app stay null unless a
     * subclass sets them. onEventMainThread dereferences spu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initToolBar and initContentView, which look up ids in this layout.
        setContentView(R.layout.activity_tool_bar2);
        activity = this;
        spu = SPUtil.getInstance();
        initToolBar();
        initContentView();
        initView();
        initData();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Applies the library's default status-bar style. isImmersionBarEnabled is not consulted
        // anywhere in this class, so a subclass opts in by calling this method itself.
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
        boolean mFlagDayNight = event.ismFlagSelectNight(); // true is night or false is day


        // Reads the stored night flag from spu, so the saved setting, not the event's flag,
        // decides the brightness.
        spu.changeAppBrightness(ToolBarActivity2.this, spu.getIsNight());
    }

    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);

        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        // 设置副标题
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        // 设置 MenuItem 的右图标
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        // 设置标题
        toolbar.setTitle("");

        // 替换Toolbar
        setSupportActionBar(toolbar);
        showBackButton();
    }

    public void setBackVisiable(boolean visiable) {
        if (visiable) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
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
        // Works only because initToolBar installs the toolbar with setSupportActionBar; if called
        // before onCreate has run, there is no action bar to change.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Toggles only the toolbar; the ll_back row keeps its own visibility, which setBackVisiable
     * controls.
     */
    public void setToolBarVisiable(boolean visiable) {
        if (visiable) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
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
        FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);
        // Attaches the subclass layout straight into content_layout. ButterKnife binds afterwards,
        // so fields in that layout resolve.
        getLayoutInflater().inflate(setMyContentView(), content_layout);
        ButterKnife.bind(this);
    }

    public void showDialog() {
    }

    public void disMissDialog() {
    }

    @Override
    protected void onDestroy() {
        // onCreate never binds or registers the receiver here
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (netWorkChangeReceiver != null)
            unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        imm = null;

        // mImmersionBar is set only by initImmersionBar, which this class does not call on its
        // own.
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
        return true;
    }

    public void hideSoftKeyBoard() {
        // Needs a focused view to get its window token; with nothing focused, the keyboard is left
        // alone. The manager is cached in imm after the first lookup and cleared in onDestroy.
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((localView != null) && (imm != null))
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the layout resource id that initContentView inflates into content_layout, once,
     * during onCreate.
     */
    public abstract int setMyContentView();

}
