/*
 * ButterKnife binder for MoreDYHActivity that looks up the title, refresh layout and list in a
 * root view and assigns them to the activity's fields. It also wires the back icon to doclick
 * through a DebouncingOnClickListener, and unbind undoes both.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreDYHActivity_ViewBinding implements Unbinder {
  private MoreDYHActivity target;

  private View view2131296351;

  @UiThread
  public MoreDYHActivity_ViewBinding(MoreDYHActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreDYHActivity_ViewBinding(final MoreDYHActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreDYHActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipe_id = null;
    target.wenba_list = null;

    // The listener is removed and the view reference dropped, so the binder no longer reaches the
    // activity's views.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
