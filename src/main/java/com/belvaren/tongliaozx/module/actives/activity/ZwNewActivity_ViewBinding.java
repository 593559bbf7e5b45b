/*
 * Looks up the fragment container into ZwNewActivity's field, and unbind clears it; only one view
 * is bound.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ZwNewActivity_ViewBinding implements Unbinder {
  private ZwNewActivity target;

  @UiThread
  public ZwNewActivity_ViewBinding(ZwNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZwNewActivity_ViewBinding(ZwNewActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no FrameLayout with this id.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.activity_zhengwu_frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZwNewActivity target = this.target;
    // Clearing target makes a second unbind call fail with the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
