/*
 * Fills WenjuanDetailActivity's annotated view fields from the layout and routes clicks on its two
 * navigation buttons to doclick. The one-argument constructor uses the window's decor view as the
 * lookup root. Each required lookup throws with a message naming the field when its id is absent.
 * unbind is called from the activity's onDestroy; it nulls the fields, detaches the listeners and
 * may run only once.
 */
package com.belvaren.tongliaozx.module.wenjuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class WenjuanDetailActivity_ViewBinding implements Unbinder {
  private WenjuanDetailActivity target;

  /**
   * Holds the before_question view so unbind can clear its click listener.
   */
  private View view2131296371;

  /**
   * Holds the next_question view for the same reason.
   */
  private View view2131297256;

  public WenjuanDetailActivity_ViewBinding(WenjuanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WenjuanDetailActivity_ViewBinding(final WenjuanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.question_recyc = Utils.findRequiredViewAsType(source, R.id.question_recyc, "field 'question_recyc'", RecyclerView.class);
    target.detail_root = Utils.findRequiredViewAsType(source, R.id.detail_root, "field 'detail_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.before_question, "field 'before_question' and method 'doclick'");
    target.before_question = Utils.castView(view, R.id.before_question, "field 'before_question'", TextView.class);
    view2131296371 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap does not step two pages or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_question, "field 'next_question' and method 'doclick'");
    target.next_question = Utils.castView(view, R.id.next_question, "field 'next_question'", TextView.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WenjuanDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.ll_back = null;
    target.question_recyc = null;
    target.detail_root = null;
    target.before_question = null;
    target.next_question = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
  }
}
