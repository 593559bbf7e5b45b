/*
 * Connects BindMobileActivity to the fragment_register layout. It fills six view fields and sends
 * taps on three views to getCode, register and goBack. The back layout is never stored on the
 * activity, so the binder keeps its own reference to each listened view for unbind.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View codeTvView;

  private View btnRegisterView;

  private View backView;

  /**
   * Searches the whole window's decor view, so the ids may sit anywhere in the activity's
   * hierarchy, including the toolbar.
   */
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // The title is bound from R.id.tv_title, which is a different id from the title_toolbar id
    // used by AgreementActivity's binding.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'");
    target.account_et_register_fragment = Utils.castView(view, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'");
    target.code_et_register_fragment = Utils.castView(view, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
    // The code button is both stored and made clickable, so getCode can change the same view's
    // clickability and text that the countdown later updates.
    view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
    target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'");
    target.pw_et_register_fragment = Utils.castView(view, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
    // Taps on the submit button go to register; the debouncing listener drops a second tap that
    // arrives before the first one has been handled.
    view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
    target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // The back layout is only listened to and has no field on the activity, so backView is the
    // sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.account_et_register_fragment = null;
    target.code_et_register_fragment = null;
    target.code_tv_registre_fragment = null;
    target.pw_et_register_fragment = null;
    target.btn_register_fragment = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captured.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
