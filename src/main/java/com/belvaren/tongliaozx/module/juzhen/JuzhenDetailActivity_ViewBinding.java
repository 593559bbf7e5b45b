/*
 * Fills the four view fields of JuzhenDetailActivity with views found by id under a source view,
 * and sets them back to null in unbind. The one-argument constructor searches the activity
 * window's decor view. A missing id or a view of the wrong type makes findRequiredViewAsType
 * throw, and the message names the field. Note that juzhen_smartrefresh feeds smartrefresh and
 * title_toolbar feeds tv_title.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JuzhenDetailActivity_ViewBinding implements Unbinder {
  private JuzhenDetailActivity target;

  public JuzhenDetailActivity_ViewBinding(JuzhenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JuzhenDetailActivity_ViewBinding(JuzhenDetailActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.juzhen_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JuzhenDetailActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.smartrefresh = null;
    target.rvId = null;
  }
}
