/*
 * Binds the recycler view, refresh layout, toolbar title and back button fields of
 * WenBaListActivity by layout id. It adds no click bindings, because the activity attaches its own
 * listeners in initView. unbind nulls the four fields and throws if it is called a second time.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenBaListActivity_ViewBinding implements Unbinder {
  private WenBaListActivity target;

  public WenBaListActivity_ViewBinding(WenBaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All four fields must be bound before the activity's initView runs, since initView uses each of
   * them.
   */
  public WenBaListActivity_ViewBinding(WenBaListActivity target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WenBaListActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes any repeat call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
    target.tv_title = null;
    target.ll_back = null;
  }
}
