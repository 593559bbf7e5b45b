/*
 * Finds the tab indicator and the view pager in a fragment's view and writes them into its fields;
 * unbind clears the target first and then nulls both fields, so a second call throws.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsColumnsItemFragment_ViewBinding implements Unbinder {
  private NewsColumnsItemFragment target;

  public NewsColumnsItemFragment_ViewBinding(NewsColumnsItemFragment target, View source) {
    this.target = target;

    // Both ids must be present in the layout with these exact view types, or the lookup throws.
    target.myindicator = Utils.findRequiredViewAsType(source, R.id.myindicator, "field 'myindicator'", MagicIndicator.class);
    target.mypager = Utils.findRequiredViewAsType(source, R.id.mypager, "field 'mypager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsColumnsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myindicator = null;
    target.mypager = null;
  }
}
