/*
 * Binds seven views into InputCodeFragment fields and sends submit-button clicks to dosubmit;
 * unbind nulls the fields and detaches that one listener. Some ids differ from the fields they
 * fill: inputcodeet fills inputcode, inputsubmit fills submit, and invited_rl fills invited_user.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;

public class InputCodeFragment_ViewBinding implements Unbinder {
  private InputCodeFragment target;

  /**
   * The submit view, kept only so unbind can clear its click listener.
   */
  private View view2131296861;

  public InputCodeFragment_ViewBinding(final InputCodeFragment target, View source) {
    this.target = target;

    View view;
    target.inputcode = Utils.findRequiredViewAsType(source, R.id.inputcodeet, "field 'inputcode'", EditText.class);
    // The submit button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.inputsubmit, "field 'submit' and method 'dosubmit'");
    target.submit = Utils.castView(view, R.id.inputsubmit, "field 'submit'", Button.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // dosubmit takes no arguments, so the clicked view is not passed on.
        target.dosubmit();
      }
    });
    target.invitedrl = Utils.findRequiredViewAsType(source, R.id.invitedrl, "field 'invitedrl'", RelativeLayout.class);
    // The id invited_rl fills invited_user, which is separate from the invitedrl field bound on
    // the line above.
    target.invited_user = Utils.findRequiredViewAsType(source, R.id.invited_rl, "field 'invited_user'", RelativeLayout.class);
    target.invited_img = Utils.findRequiredViewAsType(source, R.id.invited_img, "field 'invited_img'", CircleImageView.class);
    target.invited_name = Utils.findRequiredViewAsType(source, R.id.invited_name, "field 'invited_name'", TextView.class);
    target.invited_time = Utils.findRequiredViewAsType(source, R.id.invited_time, "field 'invited_time'", TextView.class);
  }

  @Override
  public void unbind() {
    InputCodeFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputcode = null;
    target.submit = null;
    target.invitedrl = null;
    target.invited_user = null;
    target.invited_img = null;
    target.invited_name = null;
    target.invited_time = null;

    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
