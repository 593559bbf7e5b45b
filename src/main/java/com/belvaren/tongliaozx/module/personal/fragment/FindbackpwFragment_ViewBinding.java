/*
 * Butter Knife-style binding for FindbackpwFragment. The constructor looks up required views in
 * source, assigns them to the fragment's package-private fields, and wires three debounced click
 * listeners: the resend text to getCode, the close view to goBack, and the confirm button to
 * Verify. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FindbackpwFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private FindbackpwFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131297751;

  private View view2131296487;

  private View view2131296423;

  public FindbackpwFragment_ViewBinding(final FindbackpwFragment target, View source) {
    this.target = target;

    View view;
    target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
    target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
    // This view is both a field and a click target, so it is found once as a View and then cast;
    // the same object is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment' and method 'getCode'");
    target.tv_findpw_fragment = Utils.castView(view, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
    target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
    // close_findback is bound only to a method, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.close_findback, "method 'goBack'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // The view with id btn_login_fragment triggers Verify.
    view = Utils.findRequiredView(source, R.id.btn_login_fragment, "method 'Verify'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Verify(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    FindbackpwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et_findpw_fragment = null;
    target.code_et_findpw_fragment = null;
    target.tv_findpw_fragment = null;
    target.pw_1_findpw = null;
    target.pw_2_findpw = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
