/*
 * Connects a NewsAlbum_Activity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Clicks on six of those views all go to the activity's
 * single onViewClicked method, which gets the clicked view as its argument. The six clickable
 * views are also kept in fields here so that unbind can detach their listeners later. The binding
 * holds on to the activity until unbind runs. unbind may run only once, and only after
 * construction has completed.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.DonutProgress;

public class NewsAlbum_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private NewsAlbum_Activity target;

  /**
   * Each view-number field holds one clickable view so unbind can remove the listener set on it.
   * The saysomething view has no activity field, so its field here is the binding's only reference
   * to it.
   */
  private View view2131296818;

  private View view2131297068;

  private View view2131297069;

  private View view2131297070;

  private View view2131297039;

  private View view2131297467;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set,
   * otherwise the required lookups below fail and throw.
   */
  public NewsAlbum_Activity_ViewBinding(NewsAlbum_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched for under source. A missing id makes findRequiredView throw
   * IllegalStateException with the quoted description. A view of the wrong class makes castView
   * fail in the same way.
   */
  public NewsAlbum_Activity_ViewBinding(final NewsAlbum_Activity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    // Looked up untyped first, so one lookup gives both the typed field value and the View that
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.img_detail_content_id, "field 'mTextViewContent' and method 'onViewClicked'");
    target.mTextViewContent = Utils.castView(view, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    view2131296818 = view;
    // The debouncing listener suppresses repeated clicks in quick succession and passes the
    // clicked view through, so onViewClicked can tell these six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.album_donutProgress, "field 'donutProgress'", DonutProgress.class);
    target.imgDetailTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title, "field 'imgDetailTitle'", RelativeLayout.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'llBack1' and method 'onViewClicked'");
    target.llBack1 = Utils.castView(view, R.id.ll_back_1, "field 'llBack1'", LinearLayout.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.album_rl_head = Utils.findRequiredViewAsType(source, R.id.album_rl_head, "field 'album_rl_head'", RelativeLayout.class);
    target.album_rl_bottom = Utils.findRequiredViewAsType(source, R.id.album_rl_bottom, "field 'album_rl_bottom'", RelativeLayout.class);
    // Only a click handler is bound here, with no activity field, as the description string also
    // says.
    view = Utils.findRequiredView(source, R.id.saysomething, "method 'onViewClicked'");
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so the nulling below still
    // reaches it while any later call sees null and throws.
    NewsAlbum_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from reaching the views through its fields
    // after unbind.
    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;
    target.tv_time = null;
    target.tv_creator = null;
    target.donutProgress = null;
    target.imgDetailTitle = null;
    target.imgComment = null;
    target.llNewdetailComments = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.llNewdetailPraise = null;
    target.imgShare = null;
    target.shareNumberTx = null;
    target.llNewdetailShare = null;
    target.newsDetailLlBottom1 = null;
    target.llBack1 = null;
    target.commentNumberTx = null;
    target.album_rl_head = null;
    target.album_rl_bottom = null;

    // Each listener captures the activity, so removing it breaks the link from the view back to
    // the activity. These fields are non-null here because the constructor either assigned all six
    // or threw.
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
  }
}
