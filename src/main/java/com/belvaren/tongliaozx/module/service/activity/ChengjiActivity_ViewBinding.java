/*
 * Connects ChengjiActivity's recycler_id field to the layout view with id recycler_id and clears
 * it on unbind. With no source given, the view is searched for under the activity window's decor
 * view.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ChengjiActivity_ViewBinding implements Unbinder {
  private ChengjiActivity target;

  public ChengjiActivity_ViewBinding(ChengjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiActivity_ViewBinding(ChengjiActivity target, View source) {
    this.target = target;

    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChengjiActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
  }
}
