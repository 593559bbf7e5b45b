/*
 * Fills WebNewsShortActivity's five view fields by looking up their ids in a source view, by
 * default the activity's window decor view, and unbind clears them again.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class WebNewsShortActivity_ViewBinding implements Unbinder {
  private WebNewsShortActivity target;

  public WebNewsShortActivity_ViewBinding(WebNewsShortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebNewsShortActivity_ViewBinding(WebNewsShortActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivShortCut = Utils.findRequiredViewAsType(source, R.id.iv_shortcut, "field 'ivShortCut'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebNewsShortActivity target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.ivShare = null;
    target.ivShortCut = null;
  }
}
