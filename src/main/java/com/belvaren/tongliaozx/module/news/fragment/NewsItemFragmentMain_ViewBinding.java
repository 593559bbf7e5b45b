/*
 * Connects NewsItemFragmentMain to its layout. The constructor looks up the list and refresh views
 * in the given root by id and assigns them to the fragment's fields, and throws if either view is
 * missing or has the wrong type.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragmentMain_ViewBinding implements Unbinder {
  private NewsItemFragmentMain target;

  public NewsItemFragmentMain_ViewBinding(NewsItemFragmentMain target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind can succeed once: it clears the stored target and the fragment's view fields, and a
    // second call throws.
    NewsItemFragmentMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
