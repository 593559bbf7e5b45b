/*
 * Finds the three views of WenjuanMainActivity by id and stores them in its package-private
 * fields, then nulls them on unbind. The one-argument constructor searches the activity's decor
 * view. A second unbind throws IllegalStateException because target is already cleared.
 */
package com.belvaren.tongliaozx.module.wenjuan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenjuanMainActivity_ViewBinding implements Unbinder {
  private WenjuanMainActivity target;

  @UiThread
  public WenjuanMainActivity_ViewBinding(WenjuanMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenjuanMainActivity_ViewBinding(WenjuanMainActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WenjuanMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.recyclerListId = null;
    target.swipeId = null;
  }
}
