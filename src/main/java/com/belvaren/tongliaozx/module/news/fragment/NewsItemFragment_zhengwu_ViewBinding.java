/*
 * Fills the four view fields of NewsItemFragment_zhengwu from the layout. Each lookup is required
 * and cast to the declared type. unbind clears the fields and can run only once.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragment_zhengwu_ViewBinding implements Unbinder {
  private NewsItemFragment_zhengwu target;

  public NewsItemFragment_zhengwu_ViewBinding(NewsItemFragment_zhengwu target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.zhengwu_back_ll = Utils.findRequiredViewAsType(source, R.id.zhengwu_back_ll, "field 'zhengwu_back_ll'", LinearLayout.class);
    target.zhengwu_item_name = Utils.findRequiredViewAsType(source, R.id.zhengwu_item_name, "field 'zhengwu_item_name'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsItemFragment_zhengwu target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.zhengwu_back_ll = null;
    target.zhengwu_item_name = null;
  }
}
