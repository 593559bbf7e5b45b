/*
 * Wires NewsSzbDetailActivity's layout into its fields and its click handler through Butter Knife.
 * Four views are looked up by id into the activity's fields. The back, share and font views each
 * get a debouncing listener that forwards the clicked view to doclick. unbind may run only once;
 * it nulls the fields and detaches the three listeners.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsSzbDetailActivity_ViewBinding implements Unbinder {
  private NewsSzbDetailActivity target;

  /**
   * Each clicked view is kept so unbind can detach its click listener.
   */
  private View view2131296555;

  private View view2131296734;

  private View view2131296736;

  public NewsSzbDetailActivity_ViewBinding(NewsSzbDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsSzbDetailActivity_ViewBinding(final NewsSzbDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the message names the field.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.szb_wv, "field 'mWebview'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back_2, "method 'doclick'");
    view2131296555 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap calls doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newspaper_top_share, "method 'doclick'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newpaper_top_textfont, "method 'doclick'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsSzbDetailActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.title_toolbar = null;
    target.toolbar = null;
    target.top_view = null;

    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
