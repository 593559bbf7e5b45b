/*
 * Binds the album news screen's views for ButterKnife. The constructor fills the activity's web
 * view, count texts, icons and collect layout. It gives six views a click listener that calls
 * onViewClicked, the single switch in the activity. Each clicked view is kept in a field so unbind
 * can detach its listener. unbind also nulls the activity's fields and clears target.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class NewsHtmlActivityForAlbum_ViewBinding implements Unbinder {
  private NewsHtmlActivityForAlbum target;

  private View llNewdetailCollectView;

  private View llBackView;

  private View llNewdetailCommentsView;

  private View llNewdetailPraiseView;

  private View llNewdetailShareView;

  private View imgBackView;

  public NewsHtmlActivityForAlbum_ViewBinding(NewsHtmlActivityForAlbum target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewsHtmlActivityForAlbum_ViewBinding(final NewsHtmlActivityForAlbum target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout or the view has
    // another type.
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    // The collect layout is both a bound field and a click target, so it is found once, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collect, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collect, "field 'llNewdetailCollection'", RelativeLayout.class);
    llNewdetailCollectView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "method 'onViewClicked'");
    llNewdetailCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "method 'onViewClicked'");
    llNewdetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    llNewdetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back is wired last but goes to the same switch, where it opens the comment input.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsHtmlActivityForAlbum target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
    target.commentNumberTx = null;
    target.praiseNumberTx = null;
    target.collectionNumberTx = null;
    target.llNewdetailCollection = null;
    target.shareNumberTx = null;
    target.imgPraise = null;
    target.imgCollection = null;

    // Listeners are removed before the fields are dropped, so the views no longer call back into
    // the activity.
    llNewdetailCollectView.setOnClickListener(null);
    llNewdetailCollectView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
