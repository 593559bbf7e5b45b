/*
 * Connects XRMDetailActivity's seven views to its fields by id and routes taps on the back icon to
 * doclick through a debouncing listener. Utils throws when a required view is missing or has
 * another type, so a layout change breaks construction right away. unbind nulls every field and
 * removes the click listener. A second unbind throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.xianrongmei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XRMDetailActivity_ViewBinding implements Unbinder {
  private XRMDetailActivity target;

  private View backivClickView;

  @UiThread
  public XRMDetailActivity_ViewBinding(XRMDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRMDetailActivity_ViewBinding(final XRMDetailActivity target, View source) {
    this.target = target;

    View view;
    target.daren_pic = Utils.findRequiredViewAsType(source, R.id.daren_pic, "field 'daren_pic'", CircleImageView.class);
    target.daren_name = Utils.findRequiredViewAsType(source, R.id.daren_name, "field 'daren_name'", TextView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.ask_bu = Utils.findRequiredViewAsType(source, R.id.ask_bu, "field 'ask_bu'", TextView.class);
    target.daren_news_num = Utils.findRequiredViewAsType(source, R.id.daren_news_num, "field 'daren_news_num'", TextView.class);
    target.daren_news_viewnum = Utils.findRequiredViewAsType(source, R.id.daren_news_viewnum, "field 'daren_news_viewnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    // Kept only so unbind can detach the listener.
    backivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XRMDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above rejects any later unbind.
    this.target = null;

    target.daren_pic = null;
    target.daren_name = null;
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.ask_bu = null;
    target.daren_news_num = null;
    target.daren_news_viewnum = null;

    backivClickView.setOnClickListener(null);
    backivClickView = null;
  }
}
