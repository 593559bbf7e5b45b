/*
 * A ButterKnife binder that looks up the activity's list, refresh layout and title views by id and
 * stores them in its fields. It also sends debounced clicks on the back view to GoBack. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind clears the
 * fields and the listener, and it may run only once.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskZhengActivity_ViewBinding implements Unbinder {
  private AskZhengActivity target;

  private View llBackView;

  public AskZhengActivity_ViewBinding(AskZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskZhengActivity_ViewBinding(final AskZhengActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskZhengActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.tv_title = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
