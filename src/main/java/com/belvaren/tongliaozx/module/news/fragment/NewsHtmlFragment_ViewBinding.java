/*
 * Binds the fragment's web view field: the constructor looks up the required view by id and stores
 * it in the target. unbind clears it once and throws if called again.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class NewsHtmlFragment_ViewBinding implements Unbinder {
  private NewsHtmlFragment target;

  public NewsHtmlFragment_ViewBinding(NewsHtmlFragment target, View source) {
    this.target = target;

    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsHtmlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
  }
}
