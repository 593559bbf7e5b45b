/*
 * Binds the refresh layout (myinvite_srl) and the list (myinvite_rv) into InviteFragment fields;
 * it has no click listeners. unbind nulls both fields and throws if called a second time.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.myinvite_srl, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.myinvitelistview = Utils.findRequiredViewAsType(source, R.id.myinvite_rv, "field 'myinvitelistview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.myinvitelistview = null;
  }
}
