/*
 * Connects ChengjiChaxun's back row, toolbar title, submit button and number input to their layout
 * views and clears them on unbind. With no source given, views are looked up under the window's
 * decor view. Utils.findRequiredViewAsType fails with the quoted field description if a view is
 * missing or of the wrong type.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ChengjiChaxun_ViewBinding implements Unbinder {
  private ChengjiChaxun target;

  public ChengjiChaxun_ViewBinding(ChengjiChaxun target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiChaxun_ViewBinding(ChengjiChaxun target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.tv_commit_id = Utils.findRequiredViewAsType(source, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
    // Bound as TextView, which is enough for the getText call in the click handler.
    target.et_num_id = Utils.findRequiredViewAsType(source, R.id.et_num_id, "field 'et_num_id'", TextView.class);
  }

  @Override
  public void unbind() {
    ChengjiChaxun target = this.target;
    // A cleared binding throws on a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.title_toolbar = null;
    target.tv_commit_id = null;
    target.et_num_id = null;
  }
}
