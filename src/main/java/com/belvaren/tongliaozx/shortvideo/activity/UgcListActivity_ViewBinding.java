/*
 * Injects the recycler view and the SmartRefreshLayout of a UgcListActivity from a root view, and
 * nulls them on unbind, following ButterKnife's Unbinder contract. Binding fails if either id is
 * missing or has the wrong type, and a second unbind throws.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UgcListActivity_ViewBinding implements Unbinder {
  private UgcListActivity target;

  @UiThread
  public UgcListActivity_ViewBinding(UgcListActivity target) {
    // Searches the window decor view, which is the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UgcListActivity_ViewBinding(UgcListActivity target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UgcListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, swipeNewsId is null, which the list activity's reply handlers check for.
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
