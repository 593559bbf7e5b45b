/*
 * Binds the fragment's rvListId field to the rv_list_id view of its layout, and clears that field
 * again on unbind.
 */
package com.belvaren.tongliaozx.module.subscribe.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SubscribeNewsListFragment_ViewBinding implements Unbinder {
  private SubscribeNewsListFragment target;

  @UiThread
  public SubscribeNewsListFragment_ViewBinding(SubscribeNewsListFragment target, View source) {
    this.target = target;

    // Throws if rv_list_id is missing from source or is not a RecyclerView.
    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeNewsListFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListId = null;
  }
}
