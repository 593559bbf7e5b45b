/*
 * Binds the views of the H5 video news screen to fields of NewsVideoActivity_H5 and sends clicks
 * from six views to its single onViewClicked(View) method, which has to tell them apart by view
 * id. The constructor finds each id under a root view, casts it to the field's type, and keeps the
 * six clicked views in private fields. unbind() later clears the activity's fields and detaches
 * those listeners. Binding needs an inflated layout, and each binding can be unbound only once.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsVideoActivity_H5_ViewBinding implements Unbinder {
    private NewsVideoActivity_H5 target;

    /**
     * These six views are held only so unbind() can take their click listeners off again. The
     * activity has no fields for video_collect_ll or saysomething.
     */
    private View viewBack;
    private View viewComments;
    private View viewPraise;
    private View viewShare;
    private View viewCollect;
    private View viewSaySomething;

    /**
     * Looks views up under the window's decor view, so it must run after setContentView. If an id
     * is not in the inflated layout, the lookups throw.
     */
    public NewsVideoActivity_H5_ViewBinding(NewsVideoActivity_H5 target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsVideoActivity_H5_ViewBinding(final NewsVideoActivity_H5 target, View source) {
        this.target = target;

        // When the id is absent, findRequiredViewAsType throws IllegalStateException with the
        // field name in its message. castView fails the same way when the view has another type. A
        // layout edit that drops or retypes one of these ids therefore fails at bind time instead
        // of leaving a null field.
        target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
         // On this screen, back is bound from ll_back_2 and not from the ll_back id that
         // NewsVideoActivity_ViewBinding uses.
         View viewback = Utils.findRequiredView(source, R.id.ll_back_2, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(viewback, R.id.ll_back_2, "field 'imgBack'", LinearLayout.class);

        viewBack = viewback;
        // After a click, ButterKnife's DebouncingOnClickListener drops further clicks on any
        // debounced view until the main loop has run once more. A fast double tap therefore
        // reaches onViewClicked only once.
        viewback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
        target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
        viewComments = view;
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
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.video_collect_iv, "field 'imgCollection'", ImageView.class);
        target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
        target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
        // This view is looked up only for its click listener. Its description names just the
        // method, so a missing id reports the handler and not a field.
        view = Utils.findRequiredView(source, R.id.video_collect_ll, "method 'onViewClicked'");
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saysomething, "method 'onViewClicked'");
        viewSaySomething = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsVideoActivity_H5 target = this.target;
        // A second unbind() throws instead of doing nothing. Because this.target is cleared right
        // after this check, any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's view references. Any activity code that runs
        // after unbind() will find them null.
        target.rvNewsId = null;
        target.commentNumberTx = null;
        target.newsDetailLlBottom1 = null;
        target.imgBack = null;
        target.imgComment = null;
        target.llNewdetailComments = null;
        target.imgPraise = null;
        target.praiseNumberTx = null;
        target.llNewdetailPraise = null;
        target.imgCollection = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;
        target.title_toolbar = null;
        target.toolbar = null;
        target.top_view = null;

        // Each anonymous listener captures target, so removing it stops these views from holding
        // the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComments.setOnClickListener(null);
        viewComments = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewSaySomething.setOnClickListener(null);
        viewSaySomething = null;
    }
}
