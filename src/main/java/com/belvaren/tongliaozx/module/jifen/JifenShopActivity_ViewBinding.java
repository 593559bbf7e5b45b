/*
 * Finds the WebView and the back LinearLayout in the activity's view tree and sends clicks on the
 * back view to the activity's doclick. unbind nulls both fields, detaches the listener and refuses
 * a second call.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class JifenShopActivity_ViewBinding implements Unbinder {
  private JifenShopActivity target;

  /**
   * view2131297041 keeps a reference to the back view so unbind can remove its click listener
   * after the field itself is cleared.
   */
  private View view2131297041;

  public JifenShopActivity_ViewBinding(JifenShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JifenShopActivity_ViewBinding(final JifenShopActivity target, View source) {
    this.target = target;

    View view;
    target.jifen_shop_webview = Utils.findRequiredViewAsType(source, R.id.jifen_shop_webview, "field 'jifen_shop_webview'", WebView.class);
    // The view is looked up once and used both for the cast field and for the click listener.
    view = Utils.findRequiredView(source, R.id.ll_back_wodedetail, "field 'll_back_wodedetail' and method 'doclick'");
    target.ll_back_wodedetail = Utils.castView(view, R.id.ll_back_wodedetail, "field 'll_back_wodedetail'", LinearLayout.class);
    view2131297041 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled,
    // and forwards each accepted click to doclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JifenShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jifen_shop_webview = null;
    target.ll_back_wodedetail = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the released activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
