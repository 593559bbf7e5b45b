/*
 * Binds the channel detail screen's views into the activity's fields by looking each id up under a
 * source view and casting it to the field's type, and routes follow-button clicks to the
 * activity's doclick. The constructor does every lookup. unbind reverses them once: it nulls each
 * bound field and detaches the click listener, and a second call throws.
 */
package com.belvaren.tongliaozx.module.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChannelDetailActivity_ViewBinding implements Unbinder {
  private ChannelDetailActivity target;

  /**
   * Keeps the follow button apart from the activity field so unbind can still detach its listener
   * after that field is nulled.
   */
  private View view2131296696;

  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target) {
    // The window's decor view is the search root, so every bound id must already be in the
    // activity's content. The activity must therefore have set its layout before this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelDetailActivity_ViewBinding(final ChannelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCollapsingTopBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'mCollapsingTopBarLayout'", QMUICollapsingTopBarLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.dyh_detail_userpic = Utils.findRequiredViewAsType(source, R.id.dyh_detail_userpic, "field 'dyh_detail_userpic'", CircleImageView.class);
    target.top_bg_img = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'top_bg_img'", ImageView.class);
    // The follow button is looked up once as a plain View, so one reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.focus_bu, "field 'focus_bu' and method 'doclick'");
    target.focus_bu = Utils.castView(view, R.id.focus_bu, "field 'focus_bu'", TextView.class);
    view2131296696 = view;
    // Butter Knife's DebouncingOnClickListener drops taps that come in quick succession, so one
    // tap reaches doclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
    target.name_dyh = Utils.findRequiredViewAsType(source, R.id.name_dyh, "field 'name_dyh'", TextView.class);
    target.bar_layout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", QMUIAppBarLayout.class);
  }

  @Override
  public void unbind() {
    ChannelDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCollapsingTopBarLayout = null;
    target.mTopBar = null;
    target.dyh_detail_userpic = null;
    target.top_bg_img = null;
    target.focus_bu = null;
    target.name_dyh = null;
    target.bar_layout = null;

    // Removing the listener frees the anonymous class's hold on the activity. This matters because
    // the activity can outlive the binding.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
