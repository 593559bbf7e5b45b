/*
 * Finds the title, back container and list views of SelectBumenActivity by id and nulls them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SelectBumenActivity_ViewBinding implements Unbinder {
  private SelectBumenActivity target;

  @UiThread
  public SelectBumenActivity_ViewBinding(SelectBumenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBumenActivity_ViewBinding(SelectBumenActivity target, View source) {
    this.target = target;

    // The tv_title field is bound to the shared title_toolbar id, not to an id of its own.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.bumen_list = Utils.findRequiredViewAsType(source, R.id.bumen_list, "field 'bumen_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBumenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.bumen_list = null;
  }
}
