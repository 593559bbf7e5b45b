/*
 * Connects NativeWebviewActivity's webView field to the view with id native_webview and clears it
 * on unbind. The one-argument constructor searches under the window's decor view.
 * findRequiredViewAsType fails if that view is missing or is not a WebView.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NativeWebviewActivity_ViewBinding implements Unbinder {
  private NativeWebviewActivity target;

  public NativeWebviewActivity_ViewBinding(NativeWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NativeWebviewActivity_ViewBinding(NativeWebviewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.native_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NativeWebviewActivity target = this.target;
    // unbind works only once: target is nulled on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
