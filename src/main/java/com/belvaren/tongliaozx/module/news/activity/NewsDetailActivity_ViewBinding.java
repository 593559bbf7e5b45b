/*
 * Wires a NewsDetailActivity to its layout. The constructor finds each required view under the
 * given root and assigns twenty of them to the activity's fields. It attaches listeners to twelve
 * views, all forwarding to the activity's one onViewClicked handler with the clicked view. Each
 * clickable view is also held in a field here, including ll_back, ll_read and img_close_id, which
 * the activity never receives as fields, so unbind can remove every listener it installed. unbind
 * runs once after construction: it nulls the activity's view fields, then detaches all twelve
 * listeners.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private NewsDetailActivity target;

  /**
   * These twelve fields exist only so unbind can reach the clickable views again; they are filled
   * in constructor order.
   */
  private View view2131297073;

  private View view2131296809;

  private View view2131297066;

  private View view2131297068;

  private View view2131297069;

  private View view2131297070;

  private View view2131296832;

  private View view2131297747;

  private View view2131297842;

  private View view2131297038;

  private View view2131297082;

  private View view2131296814;

  /**
   * Uses the decor view as the search root, so the content view must already be set or the lookups
   * fail.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id throws IllegalStateException with the quoted description. A view of another class
   * makes the cast throw, so the layout must match each class named here.
   */
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views get a single typed lookup, while clickable ones below go through
    // findRequiredView then castView so one lookup serves both the field and the listener.
    target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newsdetail_textfont, "field 'll_newsdetail_textfont' and method 'onViewClicked'");
    target.ll_newsdetail_textfont = Utils.castView(view, R.id.ll_newsdetail_textfont, "field 'll_newsdetail_textfont'", LinearLayout.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    // The layout must provide a LinearLayout at img_back; any other widget class at that id makes
    // castView throw.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", LinearLayout.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collect, "field 'llNewdetailCollection' and method 'onViewClicked'");
    // In this binding collect, comments, praise and share are RelativeLayouts. The album binding
    // casts the same comments, praise and share ids to LinearLayout, so each screen's layout must
    // match its own binding.
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collect, "field 'llNewdetailCollection'", RelativeLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollection'", ImageView.class);
    // Same id the album binding stores as newsDetailLlBottom1, here under the name bottomll.
    target.bottomll = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'bottomll'", LinearLayout.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", RelativeLayout.class);
    view2131297068 = view;
    // Debounced, like every listener here, so a quick repeat tap does not run onViewClicked twice.
    // The clicked view is forwarded so the handler can identify the source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", RelativeLayout.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", RelativeLayout.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
    target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
    target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
    target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    view2131297842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_back, ll_read and img_close_id below receive only a listener, so the view fields set here
    // are this binding's sole references to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the activity into a local before clearing this.target, so a second call throws instead
    // of nulling fields twice.
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty activity fields assigned in the constructor, keeping the activity from
    // using views after unbind.
    target.rvNewsId = null;
    target.title_toolbar = null;
    target.ll_newsdetail_textfont = null;
    target.img_back = null;
    target.collectionNumberTx = null;
    target.llNewdetailCollection = null;
    target.imgCollection = null;
    target.bottomll = null;
    target.commentNumberTx = null;
    target.llNewdetailComments = null;
    target.praiseNumberTx = null;
    target.llNewdetailPraise = null;
    target.shareNumberTx = null;
    target.llNewdetailShare = null;
    target.imgPraise = null;
    target.ll_bottom_id = null;
    target.img_play_id = null;
    target.tvTitleId = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;

    // Removing each listener drops the view's hold on the activity captured by it. Every field is
    // non-null here because construction either assigned all twelve or threw.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
