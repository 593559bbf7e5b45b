/*
 * Looks up the recycler list, the loading image and the refresh layout in a fragment's inflated
 * view and stores them in the fragment's fields, then nulls those fields on unbind. The
 * constructor has to run before unbind, and unbind may run only once.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsColumnsItemFragmentWithLocation_ViewBinding implements Unbinder {
  private NewsColumnsItemFragmentWithLocation target;

  public NewsColumnsItemFragmentWithLocation_ViewBinding(NewsColumnsItemFragmentWithLocation target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all three ids.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnsItemFragmentWithLocation target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
