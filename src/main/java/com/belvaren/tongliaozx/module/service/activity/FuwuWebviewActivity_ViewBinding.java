/*
 * Connects FuwuWebviewActivity's back row, WebView and title text to their layout views and clears
 * all three on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails, naming the field, when a view is absent or of another type.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FuwuWebviewActivity_ViewBinding implements Unbinder {
  private FuwuWebviewActivity target;

  public FuwuWebviewActivity_ViewBinding(FuwuWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FuwuWebviewActivity_ViewBinding(FuwuWebviewActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // Field name and layout id differ: the field webView comes from the view with id webview_id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    // tv_title is taken from the view with id title_toolbar, the same id ChengjiChaxun binds as
    // its toolbar title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    FuwuWebviewActivity target = this.target;
    // target is nulled here, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.webView = null;
    target.tv_title = null;
  }
}
