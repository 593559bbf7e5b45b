/*
 * Binds the dialog's changname_edit and changename_title fields to views looked up in a given root
 * view, and unbind clears them again. The lookups write straight into the dialog's package-visible
 * fields.
 */
package com.belvaren.tongliaozx.module.personal.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ChangeNameOrSignDialog_ViewBinding implements Unbinder {
  private ChangeNameOrSignDialog target;

  public ChangeNameOrSignDialog_ViewBinding(ChangeNameOrSignDialog target) {
    // Searches the dialog's decor view, so it only works after the content view is set. A required
    // view that is missing makes the lookup throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameOrSignDialog_ViewBinding(ChangeNameOrSignDialog target, View source) {
    this.target = target;

    target.changname_edit = Utils.findRequiredViewAsType(source, R.id.changname_edit, "field 'changname_edit'", EditText.class);
    target.changename_title = Utils.findRequiredViewAsType(source, R.id.changename_title, "field 'changename_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeNameOrSignDialog target = this.target;
    // Nulling target makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changname_edit = null;
    target.changename_title = null;
  }
}
