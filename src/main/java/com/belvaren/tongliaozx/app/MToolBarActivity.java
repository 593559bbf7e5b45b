package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens that supply their whole layout through setLayoutId(), without the shared
 * toolbar frame. The views are bound before initView() and initData() run.
 */
public abstract class MToolBarActivity extends BaseActivity {

    protected Activity activity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Layout resource set as the content view in onCreate.
     */
    protected abstract int setLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // BaseActivity registered this activity with EventBus in onCreate.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
