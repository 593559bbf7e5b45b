/*
 * Finds HuodongActivityNew's tab container, indicator, pager, title and send image in the view
 * tree and assigns them to its fields. It also wires clicks on the send image to imgClick through
 * a DebouncingOnClickListener, which drops rapid repeated clicks. unbind nulls the fields and
 * removes the click listener, and it can succeed only once.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.viewpagerindicator.TabPageIndicator;

public class HuodongActivityNew_ViewBinding implements Unbinder {
  private HuodongActivityNew target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View imgSendIdClickView;

  @UiThread
  public HuodongActivityNew_ViewBinding(HuodongActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongActivityNew_ViewBinding(final HuodongActivityNew target, View source) {
    this.target = target;

    target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'indicator'", TabPageIndicator.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_send_id, "field 'img_send_id' and method 'imgClick'");
    target.img_send_id = Utils.castView(view, R.id.img_send_id, "field 'img_send_id'", ImageView.class);
    imgSendIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongActivityNew target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTablepageLl = null;
    target.indicator = null;
    target.newsPager = null;
    target.tv_title = null;
    target.img_send_id = null;

    // Removing the listener stops the view from holding the activity through the click callback.
    imgSendIdClickView.setOnClickListener(null);
    imgSendIdClickView = null;
  }
}
