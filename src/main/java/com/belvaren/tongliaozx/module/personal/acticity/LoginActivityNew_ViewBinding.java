/*
 * Connects the login layout to LoginActivityNew. The constructor looks up each required view under
 * a root, stores it in the activity's fields and attaches debouncing click listeners: close,
 * login, forgot-password and register call doclick, while the QQ, Weibo and WeChat buttons call
 * ThirdLogin. The clicked views are also kept here, so unbind can detach their listeners and drop
 * every reference; unbind works once per binding.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class LoginActivityNew_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and uses that to detect a second call.
     */
    private LoginActivityNew target;

    /**
     * One field per view that has a click listener, kept so unbind can remove those listeners.
     */
    private View view2131296423;
    private View view2131296494;
    private View view2131296701;
    private View view2131297389;
    private View view2131297128;
    private View view2131297131;
    private View view2131297133;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this runs.
     */
    public LoginActivityNew_ViewBinding(LoginActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivityNew_ViewBinding(final LoginActivityNew target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws when the id is missing or the view has another type;
        // the quoted text names the member in that error.
        target.account_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_login_fragment, "field 'account_et_login_fragment'", EditText.class);
        target.pw_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_login_fragment, "field 'pw_et_login_fragment'", EditText.class);
        // The login button is both a field and a click target, so it is found once as a plain
        // View, then cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_login_fragment, "field 'btn_login' and method 'doclick'");
        target.btn_login = Utils.castView(view, R.id.btn_login_fragment, "field 'btn_login'", TextView.class);
        view2131296423 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches doclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.user_argument = Utils.findRequiredViewAsType(source, R.id.user_argument, "field 'user_argument'", TextView.class);
        target.checkbox_id = Utils.findRequiredViewAsType(source, R.id.checkbox_id, "field 'checkbox_id'", CheckBox.class);
        // Views used only for clicks get no activity field; the local view variable is reused for
        // each lookup.
        view = Utils.findRequiredView(source, R.id.closelogin, "method 'doclick'");
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_tv_login_fragment, "method 'doclick'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv_login_fragment, "method 'doclick'");
        view2131297389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        // All three platform buttons call the same ThirdLogin, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.login_qq_login_fragment, "method 'ThirdLogin'");
        view2131297128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo_login_fragment, "method 'ThirdLogin'");
        view2131297131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin_login_fragment, "method 'ThirdLogin'");
        view2131297133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
    }

    /**
     * Clears the activity's fields first, then removes each stored listener. A second call throws
     * because target is already null.
     */
    @Override
    public void unbind() {
        LoginActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.account_et_login_fragment = null;
        target.pw_et_login_fragment = null;
        target.btn_login = null;
        target.top_view = null;
        target.user_argument = null;
        target.checkbox_id = null;

        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131297389.setOnClickListener(null);
        view2131297389 = null;
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
        view2131297131.setOnClickListener(null);
        view2131297131 = null;
        view2131297133.setOnClickListener(null);
        view2131297133 = null;
    }
}
