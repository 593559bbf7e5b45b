/*
 * Connects ZixunFragment's view fields to the views of an inflated layout and routes clicks on
 * news_button to onViewClicked through a debouncing listener. unbind reverses this, so the
 * fragment stops holding the views.
 */
package com.belvaren.tongliaozx.module.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ZixunFragment_ViewBinding implements Unbinder {
  private ZixunFragment target;

  private View viewNewsButton;

  public ZixunFragment_ViewBinding(final ZixunFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", RelativeLayout.class);
    target.ll_head_id = Utils.findRequiredViewAsType(source, R.id.ll_head_id, "field 'll_head_id'", LinearLayout.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.news_button, "method 'onViewClicked'");
    viewNewsButton = view;
    // The debouncing listener drops clicks that come too close together, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZixunFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTablepageLl = null;
    target.ll_head_id = null;
    target.newsPager = null;
    target.tabs = null;

    viewNewsButton.setOnClickListener(null);
    viewNewsButton = null;
  }
}
