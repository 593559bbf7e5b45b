/*
 * Binds SearchWzActivity's views by id. The constructor looks up the edit text, the recycler and
 * the no-results label, and a missing required id throws. It also attaches a debounced click
 * listener on tv_search_id that calls target.search. unbind nulls those fields, removes the
 * listener, and throws if called a second time, because target is cleared on the first call.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SearchWzActivity_ViewBinding implements Unbinder {
  private SearchWzActivity target;

  private View tvSearchIdView;

  @UiThread
  public SearchWzActivity_ViewBinding(SearchWzActivity target) {
    // Without an explicit root view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWzActivity_ViewBinding(final SearchWzActivity target, View source) {
    this.target = target;

    View view;
    target.et_seach = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'et_seach'", EditText.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.search_none_tv = Utils.findRequiredViewAsType(source, R.id.search_none_tv, "field 'search_none_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_id, "method 'search'");
    tvSearchIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchWzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_seach = null;
    target.recycler_id = null;
    target.search_none_tv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvSearchIdView.setOnClickListener(null);
    tvSearchIdView = null;
  }
}
