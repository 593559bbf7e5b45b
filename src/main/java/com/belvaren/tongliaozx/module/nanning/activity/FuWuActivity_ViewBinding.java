/*
 * Finds FuWuActivity's WebView and back-button layout by id and assigns them to its fields. unbind
 * clears those fields again and throws if it is called a second time.
 */
package com.belvaren.tongliaozx.module.nanning.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FuWuActivity_ViewBinding implements Unbinder {
  private FuWuActivity target;

  public FuWuActivity_ViewBinding(FuWuActivity target) {
    // Uses the window's decor view as the root, so binding must happen after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FuWuActivity_ViewBinding(FuWuActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_fuwu, "field 'webView'", WebView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FuWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ll_back = null;
  }
}
