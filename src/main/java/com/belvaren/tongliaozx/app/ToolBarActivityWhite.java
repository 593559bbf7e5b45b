/*
 * Toolbar base for screens drawn edge to edge under a transparent status bar. onCreate inflates
 * activity_tool_bar_white and wires the toolbar plus a send row (et_send, tv_send, ll_back_1) for
 * subclasses. It then inflates the layout from setMyContentView into content_layout and runs the
 * initView and initData hooks. Afterwards it applies the stored brightness, lays the window out
 * fullscreen on Lollipop and later, and registers a connectivity receiver that onDestroy releases.
 * onResume and onPause report each visit to the Umeng analytics agent, and DayNightEvent posts
 * re-apply brightness on the main thread.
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
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.model.event.DayNightEvent;
import com.belvaren.tongliaozx.services.NetWorkChangeReceiver;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带ToolBar的Activity
 */
public abstract class ToolBarActivityWhite extends BaseActivity {
    LinearLayout ll_back, ll_back_1;
    TextView tvTitle;
    Toolbar toolbar;
    /**
     * Set by initToolBar from activity_tool_bar_white; it is public, so code outside the subclass
     * can reach the input row too.
     */
    public EditText et_send;
    public TextView tv_send;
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
    private CustomProgressDialog dialog;

    /**
     * 初始化沉浸式
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar_white);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        //初始化沉浸式
        if (isImmersionBarEnabled()) {
            // initImmersionBar builds an ImmersionBar, then the next line replaces it with a new
            // one that also sets dark status-bar text. Only that second instance stays in
            // mImmersionBar for onDestroy.
            initImmersionBar();
            //设置共同沉浸式样式
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true)
                    .init();
        }
        initToolBar();
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();
        // On API 21 and up, the content is laid out behind the status bar and the bar is made
        // transparent; LAYOUT_STABLE keeps the insets fixed when system bars show or hide. Earlier
        // versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs last, so the unregisterReceiver call in onDestroy assumes onCreate completed.
        initNetWork();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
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


        // Brightness follows the night flag stored in spu, not the value carried by the event.
        spu.changeAppBrightness(ToolBarActivityWhite.this, spu.getIsNight());
    }

    private void initToolBar() {
        et_send = (EditText) findViewById(R.id.et_send);
        tv_send = (TextView) findViewById(R.id.tv_send);
        ll_back_1 = (LinearLayout) findViewById(R.id.ll_back_1);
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
        // Relies on the setSupportActionBar call in initToolBar; before onCreate has run, there is
        // no action bar to change.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Shows or hides the toolbar alone; the send row and ll_back_1 found in initToolBar are left
     * as they are.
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
        // Attaches the subclass layout into content_layout. ButterKnife binds afterwards, so
        // fields in that layout resolve.
        getLayoutInflater().inflate(setMyContentView(), content_layout);
        ButterKnife.bind(this);
    }

    public void showDialog() {
    }

    public void disMissDialog() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dialog != null)
            dialog.dismiss();
        // No null check here: the receiver exists only once initNetWork has run at the end of
        // onCreate.
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        // Clears the manager cached by hideSoftKeyBoard, which fetches it again if called later.
        imm = null;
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
        // Returning false skips both ImmersionBar setups in onCreate and leaves mImmersionBar
        // null.
        return true;
    }

    /**
     * Cached InputMethodManager, fetched on first use in hideSoftKeyBoard.
     */
    private InputMethodManager imm;

    public void hideSoftKeyBoard() {
        // Needs a focused view to get its window token; with nothing focused, nothing is hidden.
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((localView != null) && (imm != null))
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause report so the analytics agent can time how long this screen is
        // in front. A subclass that overrides either method must still call super.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the layout resource id that initContentView inflates into content_layout; it is
     * requested once, in onCreate.
     */
    public abstract int setMyContentView();

}
