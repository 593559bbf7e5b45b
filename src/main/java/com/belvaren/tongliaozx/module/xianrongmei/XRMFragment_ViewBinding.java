/*
 * Connects XRMFragment's four views to its fields. home_my and main_newspaper_iv are each found
 * once, cast to their field type, and given a debounced listener that calls doclick. The two list
 * views are bound by type only. unbind nulls every field and detaches both listeners, and throws
 * if called a second time.
 */
package com.belvaren.tongliaozx.module.xianrongmei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XRMFragment_ViewBinding implements Unbinder {
  private XRMFragment target;

  private View homeMyClickView;

  private View mainNewspaperIvClickView;

  /**
   * There is only the two-argument constructor; the caller passes the fragment's inflated root as
   * source.
   */
  @UiThread
  public XRMFragment_ViewBinding(final XRMFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'doclick'");
    target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
    // Kept only so unbind can detach this listener.
    homeMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "field 'main_newspaper_iv' and method 'doclick'");
    target.main_newspaper_iv = Utils.castView(view, R.id.main_newspaper_iv, "field 'main_newspaper_iv'", ImageView.class);
    mainNewspaperIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.xrm_smartrefresh = Utils.findRequiredViewAsType(source, R.id.xrm_smartrefresh, "field 'xrm_smartrefresh'", SmartRefreshLayout.class);
    target.xrm_list = Utils.findRequiredViewAsType(source, R.id.xrm_list, "field 'xrm_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.home_my = null;
    target.main_newspaper_iv = null;
    target.xrm_smartrefresh = null;
    target.xrm_list = null;

    homeMyClickView.setOnClickListener(null);
    homeMyClickView = null;
    mainNewspaperIvClickView.setOnClickListener(null);
    mainNewspaperIvClickView = null;
  }
}
