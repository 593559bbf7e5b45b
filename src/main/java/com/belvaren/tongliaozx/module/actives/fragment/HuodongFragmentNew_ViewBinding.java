/*
 * Attaches a HuodongFragmentNew to its layout: the constructor finds the RecyclerView and the
 * SmartRefreshLayout by id under the root view and stores them on the fragment. initView uses both
 * of them. unbind clears both fields and may run only once per binding.
 */
package com.belvaren.tongliaozx.module.actives.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuodongFragmentNew_ViewBinding implements Unbinder {
  private HuodongFragmentNew target;

  @UiThread
  public HuodongFragmentNew_ViewBinding(HuodongFragmentNew target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, a second unbind throws.
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
