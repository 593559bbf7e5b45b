/*
 * Connects LoginFragment's view fields and click methods to an inflated layout, and undoes this in
 * unbind. The constructor looks up each id in source with Butterknife's Utils, which throw when a
 * required view is missing or has the wrong type. It writes the typed views into the fragment's
 * non-private fields and routes clicks through DebouncingOnClickListener to ThirdLogin, click or
 * goback. Each clickable view is also kept in a field here so that unbind can detach its listener.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private LoginFragment target;

  /**
   * One field for each view that gets a click listener, so unbind can clear exactly those
   * listeners. The forgot and register links are held only here, not in the fragment.
   */
  private View view2131297133;

  private View view2131297128;

  private View view2131297131;

  private View view2131296423;

  private View view2131296489;

  private View view2131296701;

  private View view2131297389;

  /**
   * source is the root of the fragment's layout.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.account_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_login_fragment, "field 'account_et_login_fragment'", EditText.class);
    target.pw_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_login_fragment, "field 'pw_et_login_fragment'", EditText.class);
    // A view that has both a field and a click method is fetched untyped first, so the same
    // instance can be cast into the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment' and method 'ThirdLogin'");
    target.login_weixin_login_fragment = Utils.castView(view, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment'", LinearLayout.class);
    view2131297133 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // debounced, so a double tap starts only one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ThirdLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment' and method 'ThirdLogin'");
    target.login_qq_login_fragment = Utils.castView(view, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment'", LinearLayout.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ThirdLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment' and method 'ThirdLogin'");
    target.login_weibo_login_fragment = Utils.castView(view, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment'", LinearLayout.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ThirdLogin(v);
      }
    });
    // The field is named btn_login, but the layout id is btn_login_fragment, which is the id that
    // click switches on.
    view = Utils.findRequiredView(source, R.id.btn_login_fragment, "field 'btn_login' and method 'click'");
    target.btn_login = Utils.castView(view, R.id.btn_login_fragment, "field 'btn_login'", TextView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed, "field 'closed' and method 'goback'");
    target.closed = Utils.castView(view, R.id.closed, "field 'closed'", ImageView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goback(v);
      }
    });
    target.login_fl = Utils.findRequiredViewAsType(source, R.id.login_fl, "field 'login_fl'", RelativeLayout.class);
    // The forgot and register links have no fragment field; only a listener is attached, and click
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.forget_tv_login_fragment, "method 'click'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_login_fragment, "method 'click'");
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target also serves as the bound flag, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_login = null;
    target.account_et_login_fragment = null;
    target.pw_et_login_fragment = null;
    target.login_weixin_login_fragment = null;
    target.login_qq_login_fragment = null;
    target.login_weibo_login_fragment = null;
    target.btn_login = null;
    target.closed = null;
    target.login_fl = null;

    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
  }
}
