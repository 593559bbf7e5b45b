/*
 * Wires FabuHuodongActivity's views and click handling for Butter Knife. The constructor looks up
 * each required view under the source root, casts it into the activity's field, and gives four of
 * the views a debouncing listener that forwards to doclick. unbind clears the same fields and
 * removes the listeners, so the binding can be cleared only once. Both members run on the UI
 * thread.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FabuHuodongActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private FabuHuodongActivity target;

  /**
   * Each clickable view is kept so that unbind can remove the listener it was given.
   */
  private View view2131296848;

  private View view2131297722;

  private View view2131297090;

  private View view2131297052;

  @UiThread
  public FabuHuodongActivity_ViewBinding(FabuHuodongActivity target) {
    // Binding to the activity searches from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuHuodongActivity_ViewBinding(final FabuHuodongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.img_update_id, "field 'img_update_id' and method 'doclick'");
    target.img_update_id = Utils.castView(view, R.id.img_update_id, "field 'img_update_id'", ImageView.class);
    view2131296848 = view;
    // Debouncing ignores repeat clicks until its reset has been posted, so a quick double tap
    // reaches doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    // Bound as a field only, with no click listener; its touch handling is set up by the activity.
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.et_message_id = Utils.findRequiredViewAsType(source, R.id.et_message_id, "field 'et_message_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "field 'tv_commit_id' and method 'doclick'");
    target.tv_commit_id = Utils.castView(view, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
    view2131297722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_starttime_id, "field 'll_starttime_id' and method 'doclick'");
    target.ll_starttime_id = Utils.castView(view, R.id.ll_starttime_id, "field 'll_starttime_id'", LinearLayout.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_endtime_id, "field 'll_endtime_id' and method 'doclick'");
    target.ll_endtime_id = Utils.castView(view, R.id.ll_endtime_id, "field 'll_endtime_id'", LinearLayout.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    target.tv_starttime_id = Utils.findRequiredViewAsType(source, R.id.tv_starttime_id, "field 'tv_starttime_id'", TextView.class);
    target.tv_endtime_id = Utils.findRequiredViewAsType(source, R.id.tv_endtime_id, "field 'tv_endtime_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuHuodongActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_update_id = null;
    target.et_title_id = null;
    target.et_content_id = null;
    target.et_message_id = null;
    target.tv_commit_id = null;
    target.ll_starttime_id = null;
    target.ll_endtime_id = null;
    target.tv_starttime_id = null;
    target.tv_endtime_id = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297722.setOnClickListener(null);
    view2131297722 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
  }
}
