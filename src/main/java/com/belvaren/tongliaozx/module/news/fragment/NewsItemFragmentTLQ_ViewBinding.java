/*
 * Connects NewsItemFragmentTLQ to its layout by finding the list, refresh layout and root views in
 * the given root by id and assigning them to its fields. It fails if any view is missing or has
 * the wrong type. unbind, allowed only once, later sets those fields back to null so the fragment
 * no longer holds the views.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragmentTLQ_ViewBinding implements Unbinder {
  private NewsItemFragmentTLQ target;

  public NewsItemFragmentTLQ_ViewBinding(NewsItemFragmentTLQ target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsItemFragmentTLQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.root = null;
  }
}
