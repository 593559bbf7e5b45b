/*
 * Generated ButterKnife binding for AllZhengActivity. The constructor finds the RecyclerView, the
 * refresh layout and the title TextView and stores them in the activity's fields. It then wires
 * the back area's clicks to GoBack through a debounced listener. unbind clears those fields and
 * the listener, and fails if called twice.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllZhengActivity_ViewBinding implements Unbinder {
  private AllZhengActivity target;

  private View backView;

  @UiThread
  public AllZhengActivity_ViewBinding(AllZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllZhengActivity_ViewBinding(final AllZhengActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    // The title field is bound to the view with id title_toolbar.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    backView = view;
    // Debounced so rapid repeated taps do not call GoBack several times in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllZhengActivity target = this.target;
    // target is nulled below, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
