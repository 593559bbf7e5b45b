/*
 * Binds WifiDialog's tv_1, tv_title, tv_2 and tv_3 fields to views found by id under a root view.
 * unbind nulls the same fields and can run only once.
 */
package com.belvaren.tongliaozx.module.personal.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class WifiDialog_ViewBinding implements Unbinder {
  private WifiDialog target;

  public WifiDialog_ViewBinding(WifiDialog target) {
    // Uses the dialog's decor view as the root, so the content view must already be set. Each
    // lookup is required and throws IllegalStateException if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public WifiDialog_ViewBinding(WifiDialog target, View source) {
    this.target = target;

    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiDialog target = this.target;
    // Because target is cleared below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_title = null;
    target.tv_2 = null;
    target.tv_3 = null;
  }
}
