/*
 * Finds the four views HuoDongDetailActivityNew uses (title text, top share row, web view and
 * apply text) and assigns them to its fields; unbind clears them again. Each lookup is required,
 * so a missing id or a view of the wrong class throws at bind time. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set when it
 * runs.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class HuoDongDetailActivityNew_ViewBinding implements Unbinder {
  private HuoDongDetailActivityNew target;

  @UiThread
  public HuoDongDetailActivityNew_ViewBinding(HuoDongDetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongDetailActivityNew_ViewBinding(HuoDongDetailActivityNew target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.ll_newdetail_topshare = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_topshare, "field 'll_newdetail_topshare'", LinearLayout.class);
    target.webview_id = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview_id'", WebView.class);
    target.active_apply = Utils.findRequiredViewAsType(source, R.id.active_apply, "field 'active_apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongDetailActivityNew target = this.target;
    // A binding can be cleared only once; a second unbind throws because target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.ll_newdetail_topshare = null;
    target.webview_id = null;
    target.active_apply = null;
  }
}
