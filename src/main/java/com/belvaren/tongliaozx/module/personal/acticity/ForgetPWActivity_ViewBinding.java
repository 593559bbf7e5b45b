/*
 * Connects ForgetPWActivity's fields to views in its layout and sends taps to its handlers. The
 * resend label goes to getCode, the right toolbar button to Verify, and the first two clear icons
 * to Closed. unbind reverses this: it nulls the activity's fields and removes the four click
 * listeners.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;

public class ForgetPWActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which makes a second unbind call throw.
   */
  private ForgetPWActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131297751;

  private View view2131297825;

  private View view2131296490;

  private View view2131296491;

  public ForgetPWActivity_ViewBinding(ForgetPWActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPWActivity_ViewBinding(final ForgetPWActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; if a view id is missing from the layout or has another type,
    // binding throws at once instead of leaving a null field.
    target.title_stilte_layout = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_stilte_layout'", TextView.class);
    target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
    target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment' and method 'getCode'");
    target.tv_findpw_fragment = Utils.castView(view, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
    view2131297751 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on the resend label calls
    // getCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.fpb_ll_veify = Utils.findRequiredViewAsType(source, R.id.fpb_ll_veify, "field 'fpb_ll_veify'", LinearLayout.class);
    target.reset_ll_findpw = Utils.findRequiredViewAsType(source, R.id.reset_ll_findpw, "field 'reset_ll_findpw'", LinearLayout.class);
    target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
    target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
    // The toolbar's right text view becomes right_stitle_layout, so every tap on it goes through
    // Verify.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'right_stitle_layout' and method 'Verify'");
    target.right_stitle_layout = Utils.castView(view, R.id.tv_right_toolbar, "field 'right_stitle_layout'", TextView.class);
    view2131297825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Verify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed01, "field 'closed01' and method 'Closed'");
    target.closed01 = Utils.castView(view, R.id.closed01, "field 'closed01'", CircleImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Closed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed02, "field 'closed02' and method 'Closed'");
    target.closed02 = Utils.castView(view, R.id.closed02, "field 'closed02'", CircleImageView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Closed(p0);
      }
    });
    // closed03 and closed04 are bound as fields only, with no click listener attached here.
    target.closed03 = Utils.findRequiredViewAsType(source, R.id.closed03, "field 'closed03'", CircleImageView.class);
    target.closed04 = Utils.findRequiredViewAsType(source, R.id.closed04, "field 'closed04'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPWActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_stilte_layout = null;
    target.phone_et_findpw_fragment = null;
    target.code_et_findpw_fragment = null;
    target.tv_findpw_fragment = null;
    target.fpb_ll_veify = null;
    target.reset_ll_findpw = null;
    target.pw_1_findpw = null;
    target.pw_2_findpw = null;
    target.right_stitle_layout = null;
    target.closed01 = null;
    target.closed02 = null;
    target.closed03 = null;
    target.closed04 = null;

    // Listeners are removed before the references are dropped, so later taps cannot reach the
    // released activity.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
