/*
 * Binds the views of the video news screen to fields of NewsVideoActivity and routes clicks from
 * six views to its one onViewClicked(View) handler, which must branch on the view id. The
 * constructor resolves each id under a root view and casts it to the field type, keeping the
 * clicked views privately. unbind() reverses both steps. The layout must already be inflated when
 * binding happens, and a binding can be unbound once.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsVideoActivity_ViewBinding implements Unbinder {
    private NewsVideoActivity target;

    /**
     * These views are held so that unbind() can remove the six click listeners. saysomething is
     * the only clicked view without a matching field in the activity.
     */
    private View viewBack;
    private View viewComments;
    private View viewPraise;
    private View viewCollection;
    private View viewShare;
    private View viewSaySomething;

    /**
     * Uses the decor view as the lookup root, which works only after setContentView has inflated
     * the layout. A missing id throws during binding.
     */
    public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsVideoActivity_ViewBinding(final NewsVideoActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is not
        // found, and castView throws on a type mismatch. Renaming or retyping a view in the layout
        // shows up here at bind time.
        target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
         // On this screen the back row comes from ll_back, while the H5 screen's binding reads
         // ll_back_2.
         View viewback = Utils.findRequiredView(source, R.id.ll_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(viewback, R.id.ll_back, "field 'imgBack'", LinearLayout.class);

        viewBack = viewback;
        // DebouncingOnClickListener ignores clicks on every debounced view until the main loop has
        // run once after the first one. Repeated taps therefore do not call onViewClicked twice in
        // a row.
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
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
        // Here the collection row is both a field and a click target, with its count shown in
        // collectionNumberTx.
        view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
        target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
        viewCollection = view;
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
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // saysomething is bound only for its click listener, so a missing id is reported against
        // the method, not a field.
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
        NewsVideoActivity target = this.target;
        // Calling unbind() twice throws here. this.target is cleared on the next line, so every
        // later call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's view references. Activity code that runs
        // after unbind() finds them null.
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
        target.collectionNumberTx = null;
        target.llNewdetailCollection = null;
        target.imgShare = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;

        // The anonymous listeners capture target, so detaching them keeps these views from holding
        // on to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComments.setOnClickListener(null);
        viewComments = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewSaySomething.setOnClickListener(null);
        viewSaySomething = null;
    }
}
