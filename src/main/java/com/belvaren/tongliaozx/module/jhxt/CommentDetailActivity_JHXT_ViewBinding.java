/*
 * Binds CommentDetailActivity_JHXT to its layout. The constructor finds each required view by id
 * under the window's decor view or a given root, stores it in the activity's fields, and routes
 * clicks on three views to doclick through DebouncingOnClickListener. unbind undoes all of this,
 * nulling the fields and removing the listeners, and it can run only once.
 */
package com.belvaren.tongliaozx.module.jhxt;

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

public class CommentDetailActivity_JHXT_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so that a second unbind finds null and throws.
   */
  private CommentDetailActivity_JHXT target;

  /**
   * Each view that received a click listener is kept here so that unbind can detach the listener.
   */
  private View contentCommView;

  private View fabuBuView;

  private View llDianzanView;

  public CommentDetailActivity_JHXT_ViewBinding(CommentDetailActivity_JHXT target) {
    // With no root given, lookups search the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_JHXT_ViewBinding(final CommentDetailActivity_JHXT target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing or the view has a different type.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", RecyclerView.class);
    target.iv_user_comm = Utils.findRequiredViewAsType(source, R.id.iv_user_comm, "field 'iv_user_comm'", CircleImageView.class);
    target.tv_name_comm = Utils.findRequiredViewAsType(source, R.id.tv_name_comm, "field 'tv_name_comm'", TextView.class);
    target.tv_time_comm = Utils.findRequiredViewAsType(source, R.id.tv_time_comm, "field 'tv_time_comm'", TextView.class);
    target.tv_dianzan_comm = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_comm, "field 'tv_dianzan_comm'", TextView.class);
    target.iv_dianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
    // tv_content_comm is both a field and a click source, so the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_content_comm, "field 'tv_content_comm' and method 'doclick'");
    target.tv_content_comm = Utils.castView(view, R.id.tv_content_comm, "field 'tv_content_comm'", TextView.class);
    contentCommView = view;
    // The debouncing listener ignores a click that comes right after the previous one, so a quick
    // double tap does not run doclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.fabu_edit = Utils.findRequiredViewAsType(source, R.id.fabu_edit, "field 'fabu_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fabu_bu, "field 'fabu_bu' and method 'doclick'");
    target.fabu_bu = Utils.castView(view, R.id.fabu_bu, "field 'fabu_bu'", TextView.class);
    fabuBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // ll_dianzan only feeds doclick and has no field in the activity, so llDianzanView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "method 'doclick'");
    llDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailActivity_JHXT target = this.target;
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    contentCommView.setOnClickListener(null);
    contentCommView = null;
    fabuBuView.setOnClickListener(null);
    fabuBuView = null;
    llDianzanView.setOnClickListener(null);
    llDianzanView = null;
  }
}
