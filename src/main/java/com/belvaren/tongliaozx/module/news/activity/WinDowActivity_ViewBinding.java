/*
 * Finds the pager and tab layout by id under a root view and stores them on WinDowActivity. unbind
 * nulls them and refuses a second call with an IllegalStateException. No click listeners are
 * attached, so nothing else needs undoing.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class WinDowActivity_ViewBinding implements Unbinder {
  private WinDowActivity target;

  public WinDowActivity_ViewBinding(WinDowActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WinDowActivity_ViewBinding(WinDowActivity target, View source) {
    this.target = target;

    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
  }

  @Override
  public void unbind() {
    WinDowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsPager = null;
    target.tablayoutId = null;
  }
}
