/*
 * Attaches InviteRankActivity's recyclerNewslistId and swipeNewsId to the views with ids
 * recycler_newslist_id and swipe_news_id, and clears those fields again on unbind. The
 * one-argument constructor searches the activity's window decor view. findRequiredViewAsType fails
 * when a view is absent or of the wrong type.
 */
package com.belvaren.tongliaozx.module.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteRankActivity_ViewBinding implements Unbinder {
  private InviteRankActivity target;

  @UiThread
  public InviteRankActivity_ViewBinding(InviteRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRankActivity_ViewBinding(InviteRankActivity target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRankActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
