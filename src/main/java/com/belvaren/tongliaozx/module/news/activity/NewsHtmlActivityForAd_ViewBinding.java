/*
 * Binds the ad page's views for ButterKnife. The constructor puts the web view into the activity's
 * field and routes clicks on the back row to its onViewClicked. It keeps that row so unbind can
 * detach the listener and clear both references.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class NewsHtmlActivityForAd_ViewBinding implements Unbinder {
  private NewsHtmlActivityForAd target;

  private View llBackView;

  public NewsHtmlActivityForAd_ViewBinding(NewsHtmlActivityForAd target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewsHtmlActivityForAd_ViewBinding(final NewsHtmlActivityForAd target, View source) {
    this.target = target;

    View view;
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsHtmlActivityForAd target = this.target;
    // A second unbind call fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
