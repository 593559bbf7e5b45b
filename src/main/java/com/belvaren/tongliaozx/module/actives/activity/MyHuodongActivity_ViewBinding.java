/*
 * Connects MyHuodongActivity to its layout: it looks up the list, refresh layout, title and back
 * views into the activity's fields, and unbind clears them again. There are no click bindings; the
 * activity sets its own back listener.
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

public class MyHuodongActivity_ViewBinding implements Unbinder {
  private MyHuodongActivity target;

  @UiThread
  public MyHuodongActivity_ViewBinding(MyHuodongActivity target) {
    // The activity's decor view is the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHuodongActivity_ViewBinding(MyHuodongActivity target, View source) {
    this.target = target;

    // Each required lookup throws straight away if the id is missing or the view has another type,
    // so the activity never sees a null field from a layout mismatch.
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHuodongActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
    target.tv_title = null;
    target.ll_back = null;
  }
}
