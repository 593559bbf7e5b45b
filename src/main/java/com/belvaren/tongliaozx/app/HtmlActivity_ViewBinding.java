/*
 * Finds the WebView with id R.id.webview_id, either under the activity's decor view or under a
 * given root, and assigns it to HtmlActivity.webView. unbind clears that field and can succeed
 * only once.
 */
package com.belvaren.tongliaozx.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Uses the window's decor view as the root when searching for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView, and the error message names the webView
    // field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
