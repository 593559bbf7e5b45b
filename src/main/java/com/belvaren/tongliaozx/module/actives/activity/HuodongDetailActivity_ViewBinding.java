/*
 * Binds HuodongDetailActivity's layout with ButterKnife: the constructor looks up each required
 * view by id, fills ten package-private fields and sends clicks on the comment, praise, collection
 * and share containers to onViewClicked. unbind undoes this once, nulling the fields and removing
 * those four listeners; a second call throws.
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

public class HuodongDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a later unbind finds it null and throws IllegalStateException.
   */
  private HuodongDetailActivity target;

  /**
   * Kept only so unbind can detach these four listeners.
   */
  private View commentsView;
  private View praiseView;
  private View collectionView;
  private View shareView;

  public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuodongDetailActivity_ViewBinding(final HuodongDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted description names the field in that error.
    target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "method 'onViewClicked'");
    commentsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the first, so a quick double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "method 'onViewClicked'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "method 'onViewClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuodongDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewId = null;
    target.tv_title = null;
    target.ll_back = null;
    target.imgComment = null;
    target.imgPraise = null;
    target.imgCollection = null;
    target.imgShare = null;
    target.praiseNumberTx = null;
    target.collectionNumberTx = null;
    target.commentNumberTx = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous classes.
    commentsView.setOnClickListener(null);
    commentsView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
