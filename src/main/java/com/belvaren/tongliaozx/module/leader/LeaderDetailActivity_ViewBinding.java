/*
 * Connects LeaderDetailActivity's seven view fields to views found by id, and clears them again on
 * unbind. The constructor looks each id up as a required view of the field's type and assigns it
 * straight into the activity's fields. unbind nulls its own target reference before clearing those
 * fields, which makes it single-use.
 */
package com.belvaren.tongliaozx.module.leader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class LeaderDetailActivity_ViewBinding implements Unbinder {
  private LeaderDetailActivity target;

  @UiThread
  public LeaderDetailActivity_ViewBinding(LeaderDetailActivity target) {
    // With no source view given, the lookups search the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderDetailActivity_ViewBinding(LeaderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has a different type, so the
    // layout must contain every id listed here.
    target.leader_pic = Utils.findRequiredViewAsType(source, R.id.leader_pic, "field 'leader_pic'", ImageView.class);
    target.leader_name_tv = Utils.findRequiredViewAsType(source, R.id.leader_name_tv, "field 'leader_name_tv'", TextView.class);
    target.leader_desc_tv = Utils.findRequiredViewAsType(source, R.id.leader_desc_tv, "field 'leader_desc_tv'", TextView.class);
    target.leader_detail_news_tv = Utils.findRequiredViewAsType(source, R.id.leader_detail_news_tv, "field 'leader_detail_news_tv'", TextView.class);
    target.leader_detail_desc_tv = Utils.findRequiredViewAsType(source, R.id.leader_detail_desc_tv, "field 'leader_detail_desc_tv'", TextView.class);
    target.leader_detail_viewpager = Utils.findRequiredViewAsType(source, R.id.leader_detail_viewpager, "field 'leader_detail_viewpager'", ViewPager.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderDetailActivity target = this.target;
    // The first call clears target, so a second unbind throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leader_pic = null;
    target.leader_name_tv = null;
    target.leader_desc_tv = null;
    target.leader_detail_news_tv = null;
    target.leader_detail_desc_tv = null;
    target.leader_detail_viewpager = null;
    target.title_toolbar = null;
  }
}
