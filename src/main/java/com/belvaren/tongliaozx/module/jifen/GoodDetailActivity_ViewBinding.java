/*
 * Finds the WebView and the title TextView in the activity's layout and stores them in its
 * package-private fields. unbind clears both fields again. The one-argument constructor searches
 * the window's decor view. findRequiredViewAsType fails if an id is missing or the view has the
 * wrong type.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  private GoodDetailActivity target;

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target, View source) {
    this.target = target;

    target.jifen_shop_webview = Utils.findRequiredViewAsType(source, R.id.jifen_shop_webview, "field 'jifen_shop_webview'", WebView.class);
    // The title field is bound to the toolbar's title_toolbar view, not to a view with its own id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jifen_shop_webview = null;
    target.tv_title = null;
  }
}
