/*
 * Binds the scan result screen's title text and WebView fields by id, and nulls them again on
 * unbind.
 */
package com.belvaren.tongliaozx.wmsj;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SignScanResultActivity_ViewBinding implements Unbinder {
  private SignScanResultActivity target;

  public SignScanResultActivity_ViewBinding(SignScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignScanResultActivity_ViewBinding(SignScanResultActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SignScanResultActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.webview = null;
  }
}
