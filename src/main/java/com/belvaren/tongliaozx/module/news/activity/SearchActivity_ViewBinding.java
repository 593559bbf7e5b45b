/*
 * Connects a SearchActivity to its layout. The constructor finds each required view by id under a
 * root view, casts it to the field's type and stores it on the activity. The search row, cancel
 * text and clear icon get debounced click listeners that all call the one onViewClicked method.
 * unbind clears those fields and listeners, and may run only once per binding.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Keeps the search row so unbind can detach its click listener; the three view fields are kept
   * only for that.
   */
  private View view2131297493;

  private View view2131297717;

  private View view2131296813;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method if the id is absent, so a
    // layout missing this view fails here at binding time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    view2131297493 = view;
    // The three clickable views share onViewClicked, so the activity must tell them apart by the
    // clicked view's id; the debouncing listener ignores repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit text and the views bound after the clear icon get no click handlers, so no view
    // fields are kept for them.
    target.searchEdittextId = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'searchEdittextId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_id, "field 'tvCancelId' and method 'onViewClicked'");
    target.tvCancelId = Utils.castView(view, R.id.tv_cancel_id, "field 'tvCancelId'", TextView.class);
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_id, "field 'imgClearId' and method 'onViewClicked'");
    target.imgClearId = Utils.castView(view, R.id.img_clear_id, "field 'imgClearId'", ImageView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHistoryId = Utils.findRequiredViewAsType(source, R.id.ll_history_id, "field 'llHistoryId'", LinearLayout.class);
    target.recyHistoryId = Utils.findRequiredViewAsType(source, R.id.recy_history_id, "field 'recyHistoryId'", RecyclerView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.search_none_tv = Utils.findRequiredViewAsType(source, R.id.search_none_tv, "field 'search_none_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of quietly succeeding; target is nulled first so the check
    // holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout.
    target.searchLl = null;
    target.searchEdittextId = null;
    target.tvCancelId = null;
    target.imgClearId = null;
    target.llHistoryId = null;
    target.recyHistoryId = null;
    target.recyclerNewslistId = null;
    target.search_none_tv = null;

    // Each anonymous listener holds the activity, so its listener is removed to stop the views
    // from keeping the activity reachable.
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
