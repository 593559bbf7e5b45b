/*
 * Binds the title, refresh layout and list into the channel-list activity and routes back-button
 * clicks to its doclick. unbind clears these fields and the listener once, and throws if it is
 * called again.
 */
package com.belvaren.tongliaozx.module.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreDYHChannelListActivity_ViewBinding implements Unbinder {
  private MoreDYHChannelListActivity target;

  /**
   * The back button has no activity field. This reference exists only so unbind can remove its
   * listener.
   */
  private View view2131296351;

  public MoreDYHChannelListActivity_ViewBinding(MoreDYHChannelListActivity target) {
    // Lookups start from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreDYHChannelListActivity_ViewBinding(final MoreDYHChannelListActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
    // The quoted description only feeds the error message raised when the id is absent.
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
    MoreDYHChannelListActivity target = this.target;
    // A repeated unbind fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipe_id = null;
    target.wenba_list = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
