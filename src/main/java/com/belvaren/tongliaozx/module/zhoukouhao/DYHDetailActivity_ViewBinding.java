/*
 * Binds DYHDetailActivity's annotated fields to views found under a source view, and routes clicks
 * on ask_bu and backiv to doclick. All lookups happen once, in the constructor. unbind later nulls
 * the fields, detaches both listeners and may run only once.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DYHDetailActivity_ViewBinding implements Unbinder {
  private DYHDetailActivity target;

  /**
   * Holds the backiv view so unbind can detach its listener.
   */
  private View view2131296351;

  /**
   * Holds the ask_bu view so unbind can detach its listener.
   */
  private View view2131296338;

  @UiThread
  public DYHDetailActivity_ViewBinding(DYHDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DYHDetailActivity_ViewBinding(final DYHDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.daren_pic = Utils.findRequiredViewAsType(source, R.id.daren_pic, "field 'daren_pic'", CircleImageView.class);
    target.daren_name = Utils.findRequiredViewAsType(source, R.id.daren_name, "field 'daren_name'", TextView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.dyh_desc = Utils.findRequiredViewAsType(source, R.id.dyh_desc, "field 'dyh_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ask_bu, "field 'ask_bu' and method 'doclick'");
    // ask_bu is both a field and a click target, so it is found once and then cast.
    target.ask_bu = Utils.castView(view, R.id.ask_bu, "field 'ask_bu'", TextView.class);
    view2131296338 = view;
    // The debouncing listener ignores clicks that follow an accepted one in quick succession,
    // which limits repeated follow requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DYHDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, swipeNewsId is null, which the activity's response handlers check before
    // stopping the refresh header.
    target.daren_pic = null;
    target.daren_name = null;
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.dyh_desc = null;
    target.ask_bu = null;

    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
