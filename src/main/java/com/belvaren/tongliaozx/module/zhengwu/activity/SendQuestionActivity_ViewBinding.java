/*
 * Binds the views of a SendQuestionActivity layout to the activity's fields and sends clicks on
 * four views to its doclick method. The constructor looks up each required view by id under a
 * source view (the window's decor view by default) and casts it to the field's type. Where a click
 * method is bound, it attaches a debouncing click listener that forwards to doclick. unbind clears
 * the fields and listeners in one pass and may run only once, since a second call throws.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SendQuestionActivity target;

  /**
   * Each of these four fields holds a clicked view so unbind can remove its listener. ll_type_id
   * and ll_back have no activity field, so these are the only references kept to them.
   */
  private View viewImgUpdateId;

  private View viewTvCommitId;

  private View viewLlTypeId;

  private View viewLlBack;

  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    // The lookup root is the whole window's decor view, so the activity's content view must be set
    // before this constructor runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent or the view
    // has another type.
    view = Utils.findRequiredView(source, R.id.img_update_id, "field 'img_update_id' and method 'doclick'");
    target.img_update_id = Utils.castView(view, R.id.img_update_id, "field 'img_update_id'", ImageView.class);
    viewImgUpdateId = view;
    // DebouncingOnClickListener ignores a click that arrives before the previously accepted click
    // has been handled, so a quick double tap calls doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.et_message_id = Utils.findRequiredViewAsType(source, R.id.et_message_id, "field 'et_message_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "field 'tv_commit_id' and method 'doclick'");
    target.tv_commit_id = Utils.castView(view, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
    viewTvCommitId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // ll_type_id has a click binding but no field, so it is found with findRequiredView and never
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_type_id, "method 'doclick'");
    viewLlTypeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doclick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendQuestionActivity target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_update_id = null;
    target.et_title_id = null;
    target.et_content_id = null;
    target.et_message_id = null;
    target.tv_commit_id = null;
    target.tv_type = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // handler that captures the activity.
    viewImgUpdateId.setOnClickListener(null);
    viewImgUpdateId = null;
    viewTvCommitId.setOnClickListener(null);
    viewTvCommitId = null;
    viewLlTypeId.setOnClickListener(null);
    viewLlTypeId = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
