/*
 * Binds SystemMessageActivity's refresh layout and RecyclerView fields, using the window's decor
 * view by default. unbind nulls both fields and throws if called a second time. No click listeners
 * are set here.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    // The field is swipe_layout, but its view id is swipe_news_id.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.recycler_newslist_id = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recycler_newslist_id'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.recycler_newslist_id = null;
  }
}
