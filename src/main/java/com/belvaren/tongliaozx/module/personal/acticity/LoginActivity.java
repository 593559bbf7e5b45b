/*
 * Hosts the login, register and recover-password fragments in one container. initView places the
 * login fragment. The to...Fm methods hide the fragment in currentFm, add a new instance on top
 * and push the change onto the back stack, then record the new one in currentFm so the next switch
 * knows which fragment to hide. Back presses close the whole activity.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.module.personal.fragment.FindbackpwFragment;
import com.belvaren.tongliaozx.module.personal.fragment.LoginFragment;
import com.belvaren.tongliaozx.module.personal.fragment.RegisterFragment;

public class LoginActivity extends MToolBarActivity {
    private FragmentManager fm;
    private LoginFragment loginFragment;
    private FindbackpwFragment findbackpwFragment;
    private RegisterFragment registerFragment;
    /**
     * The fragment currently visible in the container; each switch hides it before the new one is
     * shown.
     */
    private Fragment currentFm;
    /**
     * Static, so the font loaded from assets is created once and shared by every instance of this
     * activity.
     */
    public static Typeface typeface;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
    }


    /**
     * Overridden without calling super, so no instance state, including fragment state, is written
     * to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The font is loaded lazily on the first call. The inflater factory lets AppCompat create each
     * view and then gives every TextView it returns the shared font. Only views inflated after
     * this factory is installed get the font.
     */
    private void initTypefont() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), CODE.CONT_TITLE);
        }

        // apply the custom font to every inflated TextView
        LayoutInflaterCompat.setFactory(LayoutInflater
                .from(this), new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
                AppCompatDelegate delegate = getDelegate();
                View v = delegate.createView(view, s, context, attributeSet);
                if (v != null && v instanceof TextView) {
                    ((TextView) v).setTypeface(typeface);
                }
                return v;
            }
        });
    }

    @Override
    public void initView() {
        fm = getSupportFragmentManager();
        loginFragment = new LoginFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add makes sure the container holds only the login fragment at start.
        // commitAllowingStateLoss lets the commit go through even if state has already been saved.
        transaction.replace(R.id.frame_login_activity, loginFragment);
        transaction.commitAllowingStateLoss();
        currentFm = loginFragment;
        super.initView();
    }

    /**
     * Each call builds a new FindbackpwFragment with argument type=1. It slides in over the hidden
     * current fragment, and the change is recorded on the back stack.
     */
    public void toFindbackpwdFm() {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_alpha_in, R.anim.push_alpha_out,
                R.anim.push_left_out);
        Bundle data = new Bundle();
        data.putInt("type", 1);
        findbackpwFragment = new FindbackpwFragment();
        findbackpwFragment.setArguments(data);
        transaction.hide(currentFm).add(R.id.frame_login_activity, findbackpwFragment);
        //加入回退栈
        transaction.addToBackStack(null);
        //最后按指定设置commit
        transaction.commit();
        currentFm = findbackpwFragment;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Same flow as toFindbackpwdFm, but with a new RegisterFragment.
     */
    public void toRegisterFm() {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_alpha_in, R.anim.push_alpha_out,
                R.anim.push_left_out);
        Bundle data = new Bundle();
        data.putInt("type", 1);
        registerFragment = new RegisterFragment();
        registerFragment.setArguments(data);
        transaction.hide(currentFm).add(R.id.frame_login_activity, registerFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFm = registerFragment;
    }

    /**
     * The enter and exit animations are swapped compared with the other switches. The current
     * fragment is hidden and a new LoginFragment is added on top instead of popping the earlier
     * one. The Bundle built here is not attached to the fragment.
     */
    public void toLoginFm() {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_out, R.anim.push_alpha_out, R.anim.push_alpha_in,
                R.anim.push_left_in);
        Bundle data = new Bundle();
        data.putInt("type", 1);
        loginFragment = new LoginFragment();
        transaction.add(R.id.frame_login_activity, loginFragment).hide(currentFm);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFm = loginFragment;
    }

    public void Loginfinish() {
        activity.finish();
    }

    /**
     * Back finishes the activity directly, so fragments added to the back stack are not popped one
     * by one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
