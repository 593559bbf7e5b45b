/*
 * Binds the view with id webview_news_szb from a NewsPagerActivity's layout into its mWebView
 * field, searching the window's decor view when no source view is passed. unbind nulls the field
 * and throws IllegalStateException if it is called a second time.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsPagerActivity_ViewBinding implements Unbinder {
  private NewsPagerActivity target;

  public NewsPagerActivity_ViewBinding(NewsPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsPagerActivity_ViewBinding(NewsPagerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
