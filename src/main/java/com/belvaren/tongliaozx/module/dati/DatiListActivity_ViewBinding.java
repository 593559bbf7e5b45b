/*
 * Butter Knife binding for DatiListActivity. The constructor looks up the title, list and refresh
 * views by id under the source view, which is the window's decor view by default, and stores them
 * in the activity's fields. unbind nulls those fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.dati;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DatiListActivity_ViewBinding implements Unbinder {
  private DatiListActivity target;

  public DatiListActivity_ViewBinding(DatiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatiListActivity_ViewBinding(DatiListActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DatiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
