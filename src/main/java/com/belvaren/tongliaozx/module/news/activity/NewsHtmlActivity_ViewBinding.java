/*
 * Wires NewsHtmlActivity to its layout the same way: required views are found under the source
 * view and written to the activity's fields, six views get debounced listeners that call
 * onViewClicked, and unbind clears all of it. Unlike the video variant it also binds
 * flVideoContainer as a FrameLayout, and it finds the collection button and icon under
 * ll_newdetail_collect and img_collect. The one-argument constructor takes the window's decor
 * view, so the content view must be set beforehand.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class NewsHtmlActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null here marks the bindings as cleared.
   */
  private NewsHtmlActivity target;

  private View view2131297066;

  private View view2131297038;

  private View view2131297068;

  private View view2131297069;

  private View view2131297070;

  private View view2131296809;

  public NewsHtmlActivity_ViewBinding(NewsHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsHtmlActivity_ViewBinding(final NewsHtmlActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id or the view is of the wrong type,
    // naming the field.
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    // The collection button is stored and clickable, and is cast to RelativeLayout; a layout
    // declaring another type for this id fails at the cast.
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collect, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collect, "field 'llNewdetailCollection'", RelativeLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollection'", ImageView.class);
    // These clickable views have no activity field; onViewClicked separates them by id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "method 'onViewClicked'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "method 'onViewClicked'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsHtmlActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be released after unbind.
    target.flVideoContainer = null;
    target.mywebview = null;
    target.commentNumberTx = null;
    target.praiseNumberTx = null;
    target.collectionNumberTx = null;
    target.llNewdetailCollection = null;
    target.imgPraise = null;
    target.imgCollection = null;

    // Detaches each listener so the views no longer reach the activity.
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
