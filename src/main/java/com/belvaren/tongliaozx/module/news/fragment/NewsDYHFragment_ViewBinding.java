/*
 * Binds NewsDYHFragment's pager, channel strip and subscribe button from its view; unbind clears
 * the target first and then nulls all three fields, so a second call throws.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.NoScrollViewPager;

public class NewsDYHFragment_ViewBinding implements Unbinder {
  private NewsDYHFragment target;

  public NewsDYHFragment_ViewBinding(NewsDYHFragment target, View source) {
    this.target = target;

    // Looked up as NoScrollViewPager, so the layout's mypager must be that class or a subclass of
    // it.
    target.mypager = Utils.findRequiredViewAsType(source, R.id.mypager, "field 'mypager'", NoScrollViewPager.class);
    target.dyh_list = Utils.findRequiredViewAsType(source, R.id.dyh_list, "field 'dyh_list'", RecyclerView.class);
    target.goto_dy_bu = Utils.findRequiredViewAsType(source, R.id.goto_dy_bu, "field 'goto_dy_bu'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDYHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mypager = null;
    target.dyh_list = null;
    target.goto_dy_bu = null;
  }
}
