/*
 * Fills AgreementActivity's toolbar title and WebView fields from the inflated layout and sets no
 * click listeners. unbind clears the two fields again and may run only once.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    View view;
    // The title TextView is found under R.id.title_toolbar and not under R.id.tv_title, which is
    // the id that BindMobileActivity's binding uses for its title.
    view = Utils.findRequiredView(source, R.id.title_toolbar, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview_agree, "field 'webview_agree'");
    target.webview_agree = Utils.castView(view, R.id.webview_agree, "field 'webview_agree'", WebView.class);
  }

  @Override
  public void unbind() {
    // Only fields are cleared here, because this binder attaches no listeners.
    AgreementActivity target = this.target;
    // A second call throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview_agree = null;
  }
}
