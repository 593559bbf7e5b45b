/*
 * Connects HuodongMainActivity to its layout: it looks up the five title and tab views into the
 * activity's fields and routes clicks on the two tab containers to doclick. The two click-source
 * views are kept so that unbind can detach their listeners and clear every reference. unbind may
 * run only once per binding.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class HuodongMainActivity_ViewBinding implements Unbinder {
  private HuodongMainActivity target;

  private View view2131296781;

  private View view2131297186;

  @UiThread
  public HuodongMainActivity_ViewBinding(HuodongMainActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongMainActivity_ViewBinding(final HuodongMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing from the layout or has the wrong view type,
    // so layout mismatches fail at bind time rather than later as null fields.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.huodong_list_tv = Utils.findRequiredViewAsType(source, R.id.huodong_list_tv, "field 'huodong_list_tv'", TextView.class);
    target.huodong_my_tv = Utils.findRequiredViewAsType(source, R.id.huodong_my_tv, "field 'huodong_my_tv'", TextView.class);
    target.huodong_list_iv = Utils.findRequiredViewAsType(source, R.id.huodong_list_iv, "field 'huodong_list_iv'", ImageView.class);
    target.huodong_my_iv = Utils.findRequiredViewAsType(source, R.id.huodong_my_iv, "field 'huodong_my_iv'", ImageView.class);
    // The view is kept in a field only so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.huodong_list, "method 'doclick'");
    view2131296781 = view;
    // The debouncing listener drops a click that follows another too quickly, so fast repeated
    // taps don't trigger several fragment swaps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_huodong, "method 'doclick'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongMainActivity target = this.target;
    // A second unbind call fails here, because target is cleared right after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.huodong_list_tv = null;
    target.huodong_my_tv = null;
    target.huodong_list_iv = null;
    target.huodong_my_iv = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
  }
}
