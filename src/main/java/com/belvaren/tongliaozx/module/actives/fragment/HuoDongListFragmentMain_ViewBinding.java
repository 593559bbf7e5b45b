/*
 * Attaches a HuoDongListFragmentMain to its layout: the constructor finds the tab segment and the
 * view pager by id under the given root view and stores them on the fragment. unbind clears both
 * fields, and it may run only once per binding.
 */
package com.belvaren.tongliaozx.module.actives.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HuoDongListFragmentMain_ViewBinding implements Unbinder {
  private HuoDongListFragmentMain target;

  @UiThread
  public HuoDongListFragmentMain_ViewBinding(HuoDongListFragmentMain target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.huodong_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongListFragmentMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
