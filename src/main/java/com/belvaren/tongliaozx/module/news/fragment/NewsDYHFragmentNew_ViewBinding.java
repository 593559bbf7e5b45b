/*
 * Binds NewsDYHFragmentNew's channel strip, subscribe button, channel frame and content root from
 * its inflated view into the fragment's fields, and nulls all four on unbind. The layout must
 * contain all four ids with these view types, and unbind may run only once.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsDYHFragmentNew_ViewBinding implements Unbinder {
  private NewsDYHFragmentNew target;

  public NewsDYHFragmentNew_ViewBinding(NewsDYHFragmentNew target, View source) {
    this.target = target;

    target.dyh_list = Utils.findRequiredViewAsType(source, R.id.dyh_list, "field 'dyh_list'", RecyclerView.class);
    target.goto_dy_bu = Utils.findRequiredViewAsType(source, R.id.goto_dy_bu, "field 'goto_dy_bu'", TextView.class);
    target.myframe = Utils.findRequiredViewAsType(source, R.id.myframe, "field 'myframe'", FrameLayout.class);
    target.data_rootview = Utils.findRequiredViewAsType(source, R.id.data_rootview, "field 'data_rootview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDYHFragmentNew target = this.target;
    // A target already cleared marks a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dyh_list = null;
    target.goto_dy_bu = null;
    target.myframe = null;
    target.data_rootview = null;
  }
}
