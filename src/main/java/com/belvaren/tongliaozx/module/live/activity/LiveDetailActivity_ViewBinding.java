/*
 * Looks up the views of a LiveDetailActivity inside a view tree, stores them in the activity's
 * fields and releases them again on unbind. The constructor finds each view by resource id and
 * casts it to its expected type. The back button and the four bottom-bar rows also get a
 * debouncing click listener that passes the clicked view to the activity's single onViewClicked
 * method. Those five views are also kept in this object so that unbind can detach their listeners.
 * unbind may run only once; a second call throws.
 */
package com.belvaren.tongliaozx.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private LiveDetailActivity target;

  /**
   * Kept apart from target.imgBack so unbind can still reach the view to remove its listener after
   * the activity field is cleared; the other View fields below serve the same purpose.
   */
  private View imgBackView;

  private View llNewdetailCommentsView;

  private View llNewdetailPraiseView;

  private View llNewdetailCollectionView;

  private View llNewdetailShareView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window
   * content.
   */
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a WebView;
    // the quoted text only names the field in that error message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview'", WebView.class);
    // Clickable views are fetched once as a plain View and then cast, so the same reference serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    imgBackView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icon and count text for the comments row; each bottom row below follows the same icon, count
    // and clickable container pattern.
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    llNewdetailCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    llNewdetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    llNewdetailCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    llNewdetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain container with no listener, so no extra view reference is kept for it.
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws instead of nulling fields again.
    this.target = null;

    target.webview = null;
    target.imgBack = null;
    target.imgComment = null;
    target.commentNumberTx = null;
    target.llNewdetailComments = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.llNewdetailPraise = null;
    target.imgCollection = null;
    target.collectionNumberTx = null;
    target.llNewdetailCollection = null;
    target.imgShare = null;
    target.shareNumberTx = null;
    target.llNewdetailShare = null;
    target.newsDetailLlBottom1 = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // on to it after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llNewdetailCollectionView.setOnClickListener(null);
    llNewdetailCollectionView = null;
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
  }
}
