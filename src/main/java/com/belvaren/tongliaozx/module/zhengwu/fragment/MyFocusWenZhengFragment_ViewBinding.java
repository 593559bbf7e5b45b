/*
 * Butter Knife binding for MyFocusWenZhengFragment. The constructor finds recycler_id and
 * refresh_id in the source view and assigns them to the fragment's fields, failing if a view is
 * missing or has the wrong type. unbind clears both fields.
 */
package com.belvaren.tongliaozx.module.zhengwu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFocusWenZhengFragment_ViewBinding implements Unbinder {
  private MyFocusWenZhengFragment target;

  public MyFocusWenZhengFragment_ViewBinding(MyFocusWenZhengFragment target, View source) {
    this.target = target;

    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFocusWenZhengFragment target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
  }
}
