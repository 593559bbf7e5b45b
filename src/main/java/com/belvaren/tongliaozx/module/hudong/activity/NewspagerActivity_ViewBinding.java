/*
 * Binds NewspagerActivity's WebView, title, back row and three image buttons to views in a root
 * view, and routes clicks on the image buttons to dobackorshare. The one-argument constructor uses
 * the activity window's decor view as that root. Each clickable view is kept in a field so unbind
 * can remove its listener. unbind may run only once per binding.
 */
package com.belvaren.tongliaozx.module.hudong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewspagerActivity_ViewBinding implements Unbinder {
  private NewspagerActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view; webBackViewBinding and
   * shareViewBinding serve the same purpose.
   */
  private View backViewBinding;

  private View webBackViewBinding;

  private View shareViewBinding;

  public NewspagerActivity_ViewBinding(NewspagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewspagerActivity_ViewBinding(final NewspagerActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
    // findRequiredView throws if the view is absent; the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.img_activity_back, "field 'img_activity_back' and method 'dobackorshare'");
    target.img_activity_back = Utils.castView(view, R.id.img_activity_back, "field 'img_activity_back'", ImageView.class);
    backViewBinding = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not run dobackorshare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_web_back, "field 'img_web_back' and method 'dobackorshare'");
    target.img_web_back = Utils.castView(view, R.id.img_web_back, "field 'img_web_back'", ImageView.class);
    webBackViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_newspaper, "field 'img_share_newspaper' and method 'dobackorshare'");
    target.img_share_newspaper = Utils.castView(view, R.id.img_share_newspaper, "field 'img_share_newspaper'", ImageView.class);
    shareViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    // ll_back gets no listener here; NewspagerActivity.initView attaches its own.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewspagerActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.img_activity_back = null;
    target.img_web_back = null;
    target.img_share_newspaper = null;
    target.tv_title = null;
    target.ll_back = null;

    // Removing the listeners drops the views' references to target through the anonymous
    // listeners.
    backViewBinding.setOnClickListener(null);
    backViewBinding = null;
    webBackViewBinding.setOnClickListener(null);
    webBackViewBinding = null;
    shareViewBinding.setOnClickListener(null);
    shareViewBinding = null;
  }
}
