/*
 * Binds the sign screen's title, QR image, hint text and confirm button by id, and routes confirm
 * clicks to doclick.
 */
package com.belvaren.tongliaozx.wmsj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SignInOrOutActivity_ViewBinding implements Unbinder {
  private SignInOrOutActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View sureBuView;

  public SignInOrOutActivity_ViewBinding(SignInOrOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInOrOutActivity_ViewBinding(final SignInOrOutActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.sign_code_iv = Utils.findRequiredViewAsType(source, R.id.sign_code_iv, "field 'sign_code_iv'", ImageView.class);
    target.sign_tv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'sign_tv'", TextView.class);
    View view;
    // The button is looked up as a plain View first so the same instance can take the listener and
    // also be cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.sure_bu, "field 'sure_bu' and method 'doclick'");
    target.sure_bu = Utils.castView(view, R.id.sure_bu, "field 'sure_bu'", TextView.class);
    sureBuView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so doclick runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignInOrOutActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.sign_code_iv = null;
    target.sign_tv = null;
    target.sure_bu = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    sureBuView.setOnClickListener(null);
    sureBuView = null;
  }
}
