/*
 * Connects ShipinFragment to its inflated layout: the constructor looks up the pager, tab strip
 * and avatar by id and stores them in the fragment's fields. It also routes clicks on the avatar
 * and the newspaper icon to the fragment's doclick. unbind reverses this once, clearing the fields
 * and click listeners; calling it a second time throws.
 */
package com.belvaren.tongliaozx.module.shipin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShipinFragment_ViewBinding implements Unbinder {
  private ShipinFragment target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296766;

  private View view2131297140;

  @UiThread
  public ShipinFragment_ViewBinding(final ShipinFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.videopager = Utils.findRequiredViewAsType(source, R.id.videopager, "field 'videopager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'doclick'");
    target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
    view2131296766 = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the first one,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    // The newspaper icon gets a click listener but has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "method 'doclick'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videopager = null;
    target.tabs = null;
    target.home_my = null;

    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
