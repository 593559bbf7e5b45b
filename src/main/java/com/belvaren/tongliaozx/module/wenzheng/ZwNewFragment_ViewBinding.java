/*
 * Looks up the magic indicator and the CustomViewPager in a fragment's view by id and stores them
 * in its fields, and unbind sets them back to null; Utils.findRequiredViewAsType fails when a view
 * is missing or has another type.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZwNewFragment_ViewBinding implements Unbinder {
  private ZwNewFragment target;

  public ZwNewFragment_ViewBinding(ZwNewFragment target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ZwNewFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;
  }
}
