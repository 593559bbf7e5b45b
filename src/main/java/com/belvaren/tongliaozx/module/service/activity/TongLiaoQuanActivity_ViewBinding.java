/*
 * Links TongLiaoQuanActivity's frame and publish icon fields to views in its layout by id, failing
 * with a message naming the field when a view is missing or of the wrong type, and nulls both
 * fields on unbind.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class TongLiaoQuanActivity_ViewBinding implements Unbinder {
  private TongLiaoQuanActivity target;

  @UiThread
  public TongLiaoQuanActivity_ViewBinding(TongLiaoQuanActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongLiaoQuanActivity_ViewBinding(TongLiaoQuanActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.activity_zhengwu_frame, "field 'frameLayout'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tongliaohao_publish_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongLiaoQuanActivity target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.imageView = null;
  }
}
