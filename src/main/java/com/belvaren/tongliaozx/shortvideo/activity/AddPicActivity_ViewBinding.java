/*
 * Binds the views of an AddPicActivity into its fields and connects the send and cancel views to
 * its onClick, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view by id from a root view and fails if one is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once: it clears
 * the target's fields and listeners, and a second call throws.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;

public class AddPicActivity_ViewBinding implements Unbinder {
  private AddPicActivity target;

  private View tvSendView;
  private View tvCancelView;

  @UiThread
  public AddPicActivity_ViewBinding(AddPicActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPicActivity_ViewBinding(final AddPicActivity target, View source) {
    this.target = target;

    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", TextView.class);
    target.is_public_checkbox = Utils.findRequiredViewAsType(source, R.id.is_public_checkbox, "field 'is_public_checkbox'", CheckBox.class);
    View view;
    // The chained assignment keeps the view in a field so unbind can later remove this listener;
    // without it the listener would keep referencing the activity.
    tvSendView = view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // send calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Send and cancel share the target's single onClick, which has to tell them apart by the view
    // id.
    tvCancelView = view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPicActivity target = this.target;
    // Because target is nulled on the first call, this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nine_photo = null;
    target.tv_location = null;
    target.et_content_id = null;
    target.is_public_checkbox = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
