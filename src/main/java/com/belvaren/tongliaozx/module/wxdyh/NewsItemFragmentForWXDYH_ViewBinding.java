/*
 * Looks up the fragment's RecyclerView, SmartRefreshLayout and more_tip TextView by id and assigns
 * them to its package-visible fields, which initView and the network callbacks then use; unbind
 * sets them back to null.
 */
package com.belvaren.tongliaozx.module.wxdyh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragmentForWXDYH_ViewBinding implements Unbinder {
  private NewsItemFragmentForWXDYH target;

  public NewsItemFragmentForWXDYH_ViewBinding(NewsItemFragmentForWXDYH target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.more_tip = Utils.findRequiredViewAsType(source, R.id.more_tip, "field 'more_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsItemFragmentForWXDYH target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.more_tip = null;
  }
}
