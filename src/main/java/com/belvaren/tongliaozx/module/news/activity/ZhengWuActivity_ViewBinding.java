/*
 * Binds ZhengWuActivity's RecyclerView and SmartRefreshLayout by id under a root view, and sends
 * debounced clicks on the back row to goBack. unbind nulls both fields, removes the back listener
 * and throws IllegalStateException if the binding was already cleared.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhengWuActivity_ViewBinding implements Unbinder {
  private ZhengWuActivity target;

  private View view2131297038;

  public ZhengWuActivity_ViewBinding(ZhengWuActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhengWuActivity_ViewBinding(final ZhengWuActivity target, View source) {
    this.target = target;

    View view;
    // The recyclerview_highrise id fills the recyclerView field; findRequiredViewAsType throws if
    // the view is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZhengWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    // Removing the listener drops its reference to the activity.
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
