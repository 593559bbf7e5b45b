/*
 * Looks up the subject detail screen's views by id, assigns them to its package-visible fields,
 * and clears those fields again on unbind.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity until unbind, which also uses it to detect a second call.
 */
public class ZhuantiDetailActivity_ViewBinding implements Unbinder {
  private ZhuantiDetailActivity target;

  public ZhuantiDetailActivity_ViewBinding(ZhuantiDetailActivity target) {
    // For an activity, the window's decor view is the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuantiDetailActivity_ViewBinding(ZhuantiDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type. Note that some
    // fields differ from their ids, e.g. tv_title comes from title_toolbar.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.tv_empty_collotion_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collotion_activity'", TextView.class);
    target.ptrlistview = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'ptrlistview'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuantiDetailActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.swipe_layout = null;
    target.tv_empty_collotion_activity = null;
    target.ptrlistview = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
