/*
 * Binds the RecyclerView and SmartRefreshLayout of a News_Leader_Fragment layout into its two
 * fields and nulls them again on unbind. Lookups fail with the quoted field name when an id is
 * missing or has another view type.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class News_Leader_Fragment_ViewBinding implements Unbinder {
  private News_Leader_Fragment target;

  public News_Leader_Fragment_ViewBinding(News_Leader_Fragment target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    News_Leader_Fragment target = this.target;
    // The target is forgotten first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
