/*
 * Binds RegisterActivity's view fields to views found under a source view, and sends clicks on
 * four of those views to activity methods through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls the target's fields and
 * detaches the listeners. It works once, and a second call throws IllegalStateException.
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

/**
 * The target's fields are filled in the constructor. The four stored views keep the references
 * that unbind needs to remove their listeners.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and then checked there, so it marks whether the bindings are still live.
   */
  private RegisterActivity target;

  private View codeTvRegistreView;
  private View btnRegisterView;
  private View userArgumentView;
  /**
   * close_register has no field on the target, so this is the only reference kept to it.
   */
  private View closeRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText. The
    // quoted text only names the field in that error.
    target.account_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
    target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
    // The view is looked up once and then used both as the cast field and as the click source, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
    target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
    codeTvRegistreView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls getCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
    target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_argument, "field 'user_argument' and method 'userAgree'");
    target.user_argument = Utils.castView(view, R.id.user_argument, "field 'user_argument'", TextView.class);
    userArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgree(p0);
      }
    });
    target.checkbox_id = Utils.findRequiredViewAsType(source, R.id.checkbox_id, "field 'checkbox_id'", CheckBox.class);
    // Kept as a plain View, so there is no cast and no type check.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // Bound only for its click, so there is no target field here and none to null in unbind.
    view = Utils.findRequiredView(source, R.id.close_register, "method 'goBack'");
    closeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Stops a second unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_et_register_fragment = null;
    target.code_et_register_fragment = null;
    target.code_tv_registre_fragment = null;
    target.pw_et_register_fragment = null;
    target.btn_register_fragment = null;
    target.user_argument = null;
    target.checkbox_id = null;
    target.top_view = null;

    // The stored views are used because the target's fields were nulled above.
    codeTvRegistreView.setOnClickListener(null);
    codeTvRegistreView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    userArgumentView.setOnClickListener(null);
    userArgumentView = null;
    closeRegisterView.setOnClickListener(null);
    closeRegisterView = null;
  }
}
