/*
 * Fills the thirteen view fields of a UGCDetailActivity from a root view and clears them again on
 * unbind, following ButterKnife's Unbinder contract. Each lookup names its field in the message,
 * so a missing id or a wrong view type fails with a readable error as soon as the binding is
 * built. No click listeners are attached, so unbind only has to null the fields.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.RoundImageView;

public class UGCDetailActivity_ViewBinding implements Unbinder {
  private UGCDetailActivity target;

  @UiThread
  public UGCDetailActivity_ViewBinding(UGCDetailActivity target) {
    // Delegates with the window decor view, so the lookups cover the activity's whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UGCDetailActivity_ViewBinding(UGCDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RoundImageView, so
    // the layout and the field type must be changed together.
    target.circle_head = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circle_head'", RoundImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.delete_bu = Utils.findRequiredViewAsType(source, R.id.delete_bu, "field 'delete_bu'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    target.rl_imags = Utils.findRequiredViewAsType(source, R.id.rl_imags, "field 'rl_imags'", RelativeLayout.class);
    // The recycler view is only found here; its layout manager and adapter are not set by this
    // class.
    target.recy_imgs = Utils.findRequiredViewAsType(source, R.id.recy_imgs, "field 'recy_imgs'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.praise_iv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praise_iv'", ImageView.class);
    target.praise_tv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'praise_tv'", TextView.class);
    target.wx_more = Utils.findRequiredViewAsType(source, R.id.wx_more, "field 'wx_more'", TextView.class);
    target.is_private = Utils.findRequiredViewAsType(source, R.id.is_private, "field 'is_private'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UGCDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree once unbinding is
    // done.
    target.circle_head = null;
    target.tv_user = null;
    target.delete_bu = null;
    target.tv_title = null;
    target.rl_video = null;
    target.img_video = null;
    target.rl_imags = null;
    target.recy_imgs = null;
    target.tv_time = null;
    target.praise_iv = null;
    target.praise_tv = null;
    target.wx_more = null;
    target.is_private = null;
  }
}
