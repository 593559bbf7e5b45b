/*
 * Binds the fragment's RecyclerView from the layout by id and clears the field again on unbind.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SearchNewsFragment_ViewBinding implements Unbinder {
  private SearchNewsFragment target;

  @UiThread
  public SearchNewsFragment_ViewBinding(SearchNewsFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rcSearchnewsId = Utils.findRequiredViewAsType(source, R.id.rc_searchnews_id, "field 'rcSearchnewsId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsFragment target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSearchnewsId = null;
  }
}
