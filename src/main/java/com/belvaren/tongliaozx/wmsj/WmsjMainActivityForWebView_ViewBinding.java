/*
 * Finds the WebView with id webview in the activity's decor view and stores it in the activity's
 * webview field. unbind() nulls that field and the stored activity, and a second call throws.
 */
package com.belvaren.tongliaozx.wmsj;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class WmsjMainActivityForWebView_ViewBinding implements Unbinder {
  private WmsjMainActivityForWebView target;

  public WmsjMainActivityForWebView_ViewBinding(WmsjMainActivityForWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public WmsjMainActivityForWebView_ViewBinding(WmsjMainActivityForWebView target, View source) {
    this.target = target;

    // Throws if the layout has no WebView under that id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WmsjMainActivityForWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
