/*
 * Fills the five view fields of JuZhenItemMainActivity with views found by id under a source view,
 * and sets them back to null in unbind. The one-argument constructor uses the activity window's
 * decor view as the source.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class JuZhenItemMainActivity_ViewBinding implements Unbinder {
  private JuZhenItemMainActivity target;

  public JuZhenItemMainActivity_ViewBinding(JuZhenItemMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with an exception naming the field if an id is missing or has the
   * wrong view type. Note the id mapping: zhsz_rv feeds fuwurv, and title_toolbar feeds tv_title.
   */
  public JuZhenItemMainActivity_ViewBinding(JuZhenItemMainActivity target, View source) {
    this.target = target;

    target.fuwurv = Utils.findRequiredViewAsType(source, R.id.zhsz_rv, "field 'fuwurv'", RecyclerView.class);
    target.zhsz_error_rl = Utils.findRequiredViewAsType(source, R.id.zhsz_error_rl, "field 'zhsz_error_rl'", RelativeLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.fuwu_toppart = Utils.findRequiredViewAsType(source, R.id.fuwu_toppart, "field 'fuwu_toppart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JuZhenItemMainActivity target = this.target;
    // A second unbind throws instead of silently clearing again; target is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuwurv = null;
    target.zhsz_error_rl = null;
    target.ll_back = null;
    target.tv_title = null;
    target.fuwu_toppart = null;
  }
}
