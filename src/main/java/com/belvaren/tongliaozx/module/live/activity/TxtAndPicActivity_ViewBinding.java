/*
 * Connects TxtAndPicActivity's text view, more button, tab strip and pager to views found by id,
 * and releases them on unbind. The more button's click goes through a debouncing listener to
 * GetMore. The button view is kept here so unbind can detach that listener. A second unbind
 * throws.
 */
package com.belvaren.tongliaozx.module.live.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class TxtAndPicActivity_ViewBinding implements Unbinder {
  private TxtAndPicActivity target;

  private View ivMoreView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public TxtAndPicActivity_ViewBinding(TxtAndPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxtAndPicActivity_ViewBinding(final TxtAndPicActivity target, View source) {
    this.target = target;

    View view;
    target.txt_pic_content = Utils.findRequiredViewAsType(source, R.id.txt_pic_content, "field 'txt_pic_content'", TextView.class);
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text only
    // labels the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'GetMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // Drops repeat clicks until the main thread has run again, so a double tap toggles the text
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetMore(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_txt_pic, "field 'tabLayout'", TabLayout.class);
    target.viewpager_txt_pic = Utils.findRequiredViewAsType(source, R.id.viewpager_txt_pic, "field 'viewpager_txt_pic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TxtAndPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated call fails at the guard above.
    this.target = null;

    target.txt_pic_content = null;
    target.iv_more = null;
    target.tabLayout = null;
    target.viewpager_txt_pic = null;

    // The listener captures the activity, so removing it stops the button from holding on to the
    // activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
