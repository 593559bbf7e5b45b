/*
 * Wires the fragment's list and refresh-layout fields to views found by id in the given root view,
 * and fails if either is missing or of the wrong type. unbind clears both fields again.
 */
package com.belvaren.tongliaozx.module.actives.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeeBarFragment_ViewBinding implements Unbinder {
  private BeeBarFragment target;

  public BeeBarFragment_ViewBinding(BeeBarFragment target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeeBarFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
