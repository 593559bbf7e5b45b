/*
 * Abstract fragment base built as a template. onCreateView inflates the layout id from
 * setMyContentView, binds ButterKnife, sets up ImmersionBar, and then calls initView before
 * initData, so initData can rely on both the bound views and initView's setup. The root view
 * consumes all touches, so taps do not fall through to fragments underneath. A progress dialog is
 * created lazily and reused.
 */
package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.custorm.CustomProgressInDexDialog;
import com.belvaren.tongliaozx.utils.SPUtil;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener{

    public Activity activity;

    public CustomProgressInDexDialog dialog_index;
    public CustomProgressDialog dialog;
    protected SPUtil spu;

    private Unbinder unbinder;

    protected ImmersionBar mImmersionBar;

    protected FragmentManager fm;

    public View root;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once in onCreate and later used as the owner when the progress dialog is
        // created.
        activity = getActivity();
        fm = getChildFragmentManager();
        spu = SPUtil.getInstance();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int id = setMyContentView();
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against any container.
        root = inflater.inflate(id, null);
        // The Unbinder is released in onDestroyView, together with the ImmersionBar.
        unbinder = ButterKnife.bind(this, root);
        initImmersionBar();
        initView();
        initData();
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //移除fragment的Immersion

    }

    protected void initImmersionBar() {
        // Configuration: dark status-bar font is off, keyboard handling is on, and the KitKat
        // navigation-bar tint is off.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .navigationBarWithKitkatEnable(false)
                .init();
    }


    public abstract int setMyContentView();

    public abstract void initView();

    public abstract void initData();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        /**
         * 解决fragment穿透的问题
         */
        view.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event on the root view.
        return true;
    }

    public void showDialog_index() {
    }


    public void disMissDialog_index() {
    }


    /**
     * The dialog is created on the first call using activity and is reused on later calls; each
     * call shows it.
     */
    public void showDialog() {

        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity, false);
        }
        dialog.show();
    }


    /**
     * Dismisses only a dialog that exists and is showing, so calling this with no dialog, or with
     * a hidden one, does nothing.
     */
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
