/*
 * Binds four view fields of WenBaDetailActivity by id and sends clicks on the three bottom bar
 * items ll_id_1, ll_id_2 and ll_id_3 to its viewClick method. The web view is cast to the Tencent
 * X5 WebView class, so the layout must declare that type or the cast fails when the activity
 * starts. unbind clears the fields and the three listeners and throws on a repeated call.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class WenBaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private WenBaDetailActivity target;

  private View viewLlId1;

  private View viewLlId2;

  private View viewLlId3;

  public WenBaDetailActivity_ViewBinding(WenBaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WenBaDetailActivity_ViewBinding(final WenBaDetailActivity target, View source) {
    this.target = target;

    View view;
    // The layout id webiew_id and the field mywebview have different names; only this line
    // connects them.
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webiew_id, "field 'mywebview'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", RelativeLayout.class);
    target.tv_replay_id = Utils.findRequiredViewAsType(source, R.id.tv_replay_id, "field 'tv_replay_id'", TextView.class);
    // These three items have a click binding but no field, so their views are kept only so unbind
    // can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_id_1, "method 'viewClick'");
    viewLlId1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_2, "method 'viewClick'");
    viewLlId2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_3, "method 'viewClick'");
    viewLlId3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WenBaDetailActivity target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
    target.tv_title = null;
    target.rootLl = null;
    target.tv_replay_id = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding a
    // handler that captures the activity.
    viewLlId1.setOnClickListener(null);
    viewLlId1 = null;
    viewLlId2.setOnClickListener(null);
    viewLlId2 = null;
    viewLlId3.setOnClickListener(null);
    viewLlId3 = null;
  }
}
