/*
 * Inflates the view_highrise layout once for each instance and returns it through getView.
 * instance() just constructs a new object.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.SPUtil;

/**
 * 高层新闻的头文件
 */
public class HighriseTopView {
    private Activity mActivity;
    private View rootView;

    /**
     * SPU 管理
     */
    protected SPUtil spu = SPUtil.getInstance();

    public static HighriseTopView instance(Activity cxt) {
        return new HighriseTopView(cxt);
    }

    public HighriseTopView(Activity cxt) {
        mActivity = cxt;
        initView(cxt);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity cxt) {
        // The layout is inflated with no parent, so its root does not receive parent layout params
        // here.
        rootView = LayoutInflater.from(cxt).inflate(R.layout.view_highrise, null);
    }
}
