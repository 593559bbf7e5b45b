/*
 * Binds WelcomeActivity's views by id to its fields and routes clicks on the skip text and the
 * guide enter image to target.onViewClicked. Both clickable views are also kept here so unbind can
 * remove their listeners after nulling the nine target fields; unbind may be called once.
 */
package com.belvaren.tongliaozx.module;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.RoundImageView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept only to detach the listeners in unbind.
   */
  private View tvWelcomeSkipView;
  private View btnGuideEnterView;

  /**
   * Resolves ids across the whole window through the decor view, so the layout must already be
   * set.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.adflashImgAd = Utils.findRequiredViewAsType(source, R.id.adflash_img_ad, "field 'adflashImgAd'", ImageView.class);
    // Found as a plain View and then cast to TextView, so the field and the listener share one
    // object; a missing id or wrong type throws.
    view = Utils.findRequiredView(source, R.id.tv_welcome_skip, "field 'tv_welcome_skip' and method 'onViewClicked'");
    target.tv_welcome_skip = Utils.castView(view, R.id.tv_welcome_skip, "field 'tv_welcome_skip'", TextView.class);
    tvWelcomeSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share onViewClicked, which receives the clicked view to tell skip
        // from enter.
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'btn_guide_enter' and method 'onViewClicked'");
    // The enter control is cast to ImageView, so the layout must declare it as an image view.
    target.btn_guide_enter = Utils.castView(view, R.id.btn_guide_enter, "field 'btn_guide_enter'", ImageView.class);
    btnGuideEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any of the four indicators or their container missing from the layout makes the binding
    // fail.
    target.first_indicator = Utils.findRequiredViewAsType(source, R.id.first_indicator, "field 'first_indicator'", RoundImageView.class);
    target.second_indicator = Utils.findRequiredViewAsType(source, R.id.second_indicator, "field 'second_indicator'", RoundImageView.class);
    target.third_indicator = Utils.findRequiredViewAsType(source, R.id.third_indicator, "field 'third_indicator'", RoundImageView.class);
    target.forth_indicator = Utils.findRequiredViewAsType(source, R.id.forth_indicator, "field 'forth_indicator'", RoundImageView.class);
    target.indicator_root = Utils.findRequiredViewAsType(source, R.id.indicator_root, "field 'indicator_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adflashImgAd = null;
    target.tv_welcome_skip = null;
    target.viewpager = null;
    target.btn_guide_enter = null;
    target.first_indicator = null;
    target.second_indicator = null;
    target.third_indicator = null;
    target.forth_indicator = null;
    target.indicator_root = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // listeners.
    tvWelcomeSkipView.setOnClickListener(null);
    tvWelcomeSkipView = null;
    btnGuideEnterView.setOnClickListener(null);
    btnGuideEnterView = null;
  }
}
