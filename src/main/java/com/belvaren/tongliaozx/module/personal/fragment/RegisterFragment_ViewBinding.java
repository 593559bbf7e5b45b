/*
 * Connects RegisterFragment to its layout. The constructor looks up each required view by id in
 * source and stores it in the fragment's fields. It also wires clicks on the code button, register
 * button, first agreement link and close view to getCode, register, userAgree and goBack. The
 * clickable views are kept here so that unbind can detach their listeners, and unbind also clears
 * the fragment's view fields; it can run only once per binding.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws.
   */
  private RegisterFragment target;

  private View getCodeView;

  private View registerView;

  private View userArgumentView;

  private View closeView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field must match.
    target.account_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
    target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
    target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a quick
    // double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode(v);
      }
    });
    target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
    target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_argument, "field 'user_argument' and method 'userAgree'");
    target.user_argument = Utils.castView(view, R.id.user_argument, "field 'user_argument'", TextView.class);
    userArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAgree(v);
      }
    });
    target.user_argument2 = Utils.findRequiredViewAsType(source, R.id.user_argument2, "field 'user_argument2'", TextView.class);
    // The close view is only needed for its click, so it is kept in closeView but not stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.closed, "method 'goBack'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_et_register_fragment = null;
    target.code_et_register_fragment = null;
    target.code_tv_registre_fragment = null;
    target.pw_et_register_fragment = null;
    target.btn_register_fragment = null;
    target.user_argument = null;
    target.user_argument2 = null;

    // Listeners are removed as well as the references, since each one holds the fragment as its
    // target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    userArgumentView.setOnClickListener(null);
    userArgumentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
