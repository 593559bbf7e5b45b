/*
 * Fills the view fields of a VolunteerActivity from its layout and clears them again, in the
 * Butter Knife binding pattern. Construction looks up each view by id and casts it to the field's
 * type. unbind() nulls those same fields and drops the activity reference, so it may run only once
 * per binding.
 */
package com.belvaren.tongliaozx.wmsj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.RoundImageView;

public class VolunteerActivity_ViewBinding implements Unbinder {
  private VolunteerActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's inflated content.
   */
  public VolunteerActivity_ViewBinding(VolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is absent or the view has another type, so
   * removing or retyping one of these views in the layout breaks construction.
   */
  public VolunteerActivity_ViewBinding(VolunteerActivity target, View source) {
    this.target = target;

    target.right_name = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'right_name'", EditText.class);
    target.right_phone = Utils.findRequiredViewAsType(source, R.id.right_phone, "field 'right_phone'", EditText.class);
    target.right_mail = Utils.findRequiredViewAsType(source, R.id.right_mail, "field 'right_mail'", EditText.class);
    target.right_idcard = Utils.findRequiredViewAsType(source, R.id.right_idcard, "field 'right_idcard'", EditText.class);
    target.right_jycd = Utils.findRequiredViewAsType(source, R.id.right_jycd, "field 'right_jycd'", TextView.class);
    target.right_szfwd = Utils.findRequiredViewAsType(source, R.id.right_szfwd, "field 'right_szfwd'", TextView.class);
    target.right_fwzc = Utils.findRequiredViewAsType(source, R.id.right_fwzc, "field 'right_fwzc'", EditText.class);
    target.volunteer_jsxx = Utils.findRequiredViewAsType(source, R.id.volunteer_jsxx, "field 'volunteer_jsxx'", EditText.class);
    // The field name and the layout id differ here: sure_tv is filled from the view whose id is
    // sure_bu.
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_bu, "field 'sure_tv'", TextView.class);
    target.my_score = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'my_score'", TextView.class);
    target.my_message_tv = Utils.findRequiredViewAsType(source, R.id.my_message_tv, "field 'my_message_tv'", TextView.class);
    target.right_userpic = Utils.findRequiredViewAsType(source, R.id.right_userpic, "field 'right_userpic'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    VolunteerActivity target = this.target;
    // Copying target to a local before nulling the field lets the lines below still reach the
    // activity; a second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_name = null;
    target.right_phone = null;
    target.right_mail = null;
    target.right_idcard = null;
    target.right_jycd = null;
    target.right_szfwd = null;
    target.right_fwzc = null;
    target.volunteer_jsxx = null;
    target.sure_tv = null;
    target.my_score = null;
    target.my_message_tv = null;
    target.right_userpic = null;
  }
}
