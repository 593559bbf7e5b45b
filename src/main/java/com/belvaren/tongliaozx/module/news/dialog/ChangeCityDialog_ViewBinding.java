/*
 * Butter Knife view binding for ChangeCityDialog that fills only changename_title. The
 * one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set when it runs. A second call to unbind throws.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ChangeCityDialog_ViewBinding implements Unbinder {
  private ChangeCityDialog target;

  public ChangeCityDialog_ViewBinding(ChangeCityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCityDialog_ViewBinding(ChangeCityDialog target, View source) {
    this.target = target;

    // Throws if the id is missing from source, for example when binding happens before the layout
    // is inflated.
    target.changename_title = Utils.findRequiredViewAsType(source, R.id.changename_title, "field 'changename_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeCityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changename_title = null;
  }
}
