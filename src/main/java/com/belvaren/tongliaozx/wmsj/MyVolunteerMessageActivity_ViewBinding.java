/*
 * Binds the message screen's RecyclerView and SmartRefreshLayout fields from the layout by id, and
 * clears them again on unbind.
 */
package com.belvaren.tongliaozx.wmsj;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVolunteerMessageActivity_ViewBinding implements Unbinder {
  private MyVolunteerMessageActivity target;

  public MyVolunteerMessageActivity_ViewBinding(MyVolunteerMessageActivity target) {
    // With no source view given, the activity window's decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MyVolunteerMessageActivity_ViewBinding(MyVolunteerMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field text is used in that error message.
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.data_recycleview, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.data_smartrefresh, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyVolunteerMessageActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
  }
}
