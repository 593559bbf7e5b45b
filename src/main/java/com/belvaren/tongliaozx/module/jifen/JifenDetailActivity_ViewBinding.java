/*
 * Finds the refresh layout and the RecyclerView in the activity's view tree and stores them in its
 * fields. unbind nulls both fields and refuses a second call.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JifenDetailActivity_ViewBinding implements Unbinder {
  private JifenDetailActivity target;

  public JifenDetailActivity_ViewBinding(JifenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JifenDetailActivity_ViewBinding(JifenDetailActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    // The RecyclerView field is bound to the view with id ptrlistview_activity_collection.
    // MyGoodsActivity's binding uses the same id.
    target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JifenDetailActivity target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.recyclerview_comm = null;
  }
}
