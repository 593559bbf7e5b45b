/*
 * Fills VideoLivingActivity's tab strip and pager fields from views found by id, and clears them
 * on unbind. There are no click listeners, so unbind only nulls the two fields. A lookup throws if
 * an id is missing or a view has the wrong type. Calling unbind a second time throws.
 */
package com.belvaren.tongliaozx.module.live.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class VideoLivingActivity_ViewBinding implements Unbinder {
  private VideoLivingActivity target;

  public VideoLivingActivity_ViewBinding(VideoLivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoLivingActivity_ViewBinding(VideoLivingActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'tabLayout'", TabLayout.class);
    target.viewpager_video = Utils.findRequiredViewAsType(source, R.id.viewpager_video, "field 'viewpager_video'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoLivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the guard.
    this.target = null;

    target.tabLayout = null;
    target.viewpager_video = null;
  }
}
