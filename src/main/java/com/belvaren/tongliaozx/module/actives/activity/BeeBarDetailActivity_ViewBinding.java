/*
 * Wires BeeBarDetailActivity's views to its fields and click handlers. The constructor looks up
 * each required view in the source view and fails if an id is missing or has the wrong type;
 * unbind() undoes all of this. The one-argument constructor uses the window's decor view as the
 * source. Five clickable views all forward to onViewClicked, and references to them are kept so
 * unbind can detach their listeners.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class BeeBarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private BeeBarDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners; three of these views have no field on the
   * activity and no other reference here.
   */
  private View llBackView;
  private View llNewdetailPraiseView;
  private View imgBackView;
  private View llNewdetailCommentsView;
  private View llNewdetailShareView;

  public BeeBarDetailActivity_ViewBinding(BeeBarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeeBarDetailActivity_ViewBinding(final BeeBarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    // ll_back is both a field and a click target, so it is looked up once and then cast, and the
    // same view serves both roles.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "method 'onViewClicked'");
    llNewdetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "method 'onViewClicked'");
    llNewdetailCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    llNewdetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BeeBarDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's views, and any later use of them fails with a
    // NullPointerException.
    target.webviewId = null;
    target.tv_title = null;
    target.ll_back = null;
    target.imgComment = null;
    target.imgShare = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.commentNumberTx = null;

    // Each listener holds the target activity, so it is removed before the view reference is
    // dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
  }
}
