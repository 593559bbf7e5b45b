/*
 * Binds HuodongFragment's RecyclerView and SmartRefreshLayout fields by id under a given root view
 * and nulls them again in unbind, which throws if called a second time.
 */
package com.belvaren.tongliaozx.module.actives;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuodongFragment_ViewBinding implements Unbinder {
  private HuodongFragment target;

  /**
   * Takes the root view from the caller, since a fragment has no window to search; both ids must
   * be under it or the binding throws.
   */
  public HuodongFragment_ViewBinding(HuodongFragment target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuodongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
