/*
 * Finds HuodongActivity's list, refresh layout, title text and back row and assigns them to its
 * fields; unbind clears them. Every lookup is required, so a missing id or a view of the wrong
 * class throws at bind time.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuodongActivity_ViewBinding implements Unbinder {
  private HuodongActivity target;

  @UiThread
  public HuodongActivity_ViewBinding(HuodongActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongActivity_ViewBinding(HuodongActivity target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
    target.tv_title = null;
    target.ll_back = null;
  }
}
