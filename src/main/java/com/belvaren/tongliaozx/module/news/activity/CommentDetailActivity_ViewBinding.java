/*
 * Connects CommentDetailActivity's view fields to views found by id under a root view, and sends
 * clicks on tv_content_comm, fabu_bu and ll_dianzan to doclick through DebouncingOnClickListener.
 * unbind undoes this by clearing the fields and the three listeners, and calling it a second time
 * throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    private CommentDetailActivity target;

    /**
     * The three clicked views are kept here so unbind can remove their listeners.
     */
    private View view2131297727;
    private View view2131296665;
    private View view2131297049;

    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", RecyclerView.class);
        target.iv_user_comm = Utils.findRequiredViewAsType(source, R.id.iv_user_comm, "field 'iv_user_comm'", CircleImageView.class);
        target.tv_name_comm = Utils.findRequiredViewAsType(source, R.id.tv_name_comm, "field 'tv_name_comm'", TextView.class);
        target.tv_time_comm = Utils.findRequiredViewAsType(source, R.id.tv_time_comm, "field 'tv_time_comm'", TextView.class);
        target.tv_dianzan_comm = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_comm, "field 'tv_dianzan_comm'", TextView.class);
        target.iv_dianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
        // tv_content_comm is both a field and a click source, so it is looked up once, then cast
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_content_comm, "field 'tv_content_comm' and method 'doclick'");
        target.tv_content_comm = Utils.castView(view, R.id.tv_content_comm, "field 'tv_content_comm'", TextView.class);
        view2131297727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        target.fabu_edit = Utils.findRequiredViewAsType(source, R.id.fabu_edit, "field 'fabu_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fabu_bu, "field 'fabu_bu' and method 'doclick'");
        target.fabu_bu = Utils.castView(view, R.id.fabu_bu, "field 'fabu_bu'", TextView.class);
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        // ll_dianzan only gets a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_dianzan, "method 'doclick'");
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailActivity target = this.target;
        // Refuses a second unbind instead of dereferencing a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
        target.reply_list = null;
        target.iv_user_comm = null;
        target.tv_name_comm = null;
        target.tv_time_comm = null;
        target.tv_dianzan_comm = null;
        target.iv_dianzan = null;
        target.tv_content_comm = null;
        target.fabu_edit = null;
        target.fabu_bu = null;

        // Removing the listeners drops their reference to the activity held through target.
        view2131297727.setOnClickListener(null);
        view2131297727 = null;
        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
    }
}
