/*
 * Connects NewsPaperActivityNew's package-private fields to the views of its layout and sends
 * clicks on both tabs and the back icon to its doclick method. unbind reverses all of this. The
 * ids wenda_root and wenda_my_root fill the ribao_ and wanbao_ fields respectively, so doclick has
 * to switch on those same ids.
 */
package com.belvaren.tongliaozx.module.newspaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewsPaperActivityNew_ViewBinding implements Unbinder {
  private NewsPaperActivityNew target;

  /**
   * Kept so unbind can detach listeners after the target fields are cleared; backiv has no target
   * field, so this is its only reference.
   */
  private View ribaoRootView;
  private View wanbaoRootView;
  private View backivView;

  @UiThread
  public NewsPaperActivityNew_ViewBinding(NewsPaperActivityNew target) {
    // Uses the decor view as the search root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPaperActivityNew_ViewBinding(final NewsPaperActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.wenda_root, "field 'ribao_root' and method 'doclick'");
    target.ribao_root = Utils.castView(view, R.id.wenda_root, "field 'ribao_root'", RelativeLayout.class);
    ribaoRootView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.ribao_indicator = Utils.findRequiredView(source, R.id.wenda_indicator, "field 'ribao_indicator'");
    view = Utils.findRequiredView(source, R.id.wenda_my_root, "field 'wanbao_root' and method 'doclick'");
    target.wanbao_root = Utils.castView(view, R.id.wenda_my_root, "field 'wanbao_root'", RelativeLayout.class);
    wanbaoRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.wanbao_indicator = Utils.findRequiredView(source, R.id.wenda_my_indicator, "field 'wanbao_indicator'");
    target.paper_pager = Utils.findRequiredViewAsType(source, R.id.wenda_pager, "field 'paper_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    backivView = view;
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
    NewsPaperActivityNew target = this.target;
    // A second unbind throws rather than acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ribao_root = null;
    target.ribao_indicator = null;
    target.wanbao_root = null;
    target.wanbao_indicator = null;
    target.paper_pager = null;

    // Detaching listeners stops the views from holding the activity through the anonymous classes.
    ribaoRootView.setOnClickListener(null);
    ribaoRootView = null;
    wanbaoRootView.setOnClickListener(null);
    wanbaoRootView = null;
    backivView.setOnClickListener(null);
    backivView = null;
  }
}
