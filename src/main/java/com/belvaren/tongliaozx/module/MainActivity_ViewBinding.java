/*
 * Binds the main screen's views to MainActivity's fields and wires its clicks. The constructor
 * looks up each view by id under a root view and stores it in the target's field. For the five
 * bottom tab containers and the newspaper image it also attaches a listener that forwards the
 * click to target.doclick, and it keeps those six views here so unbind can remove the listeners
 * after nulling every target field. A binding is released once; a second unbind throws.
 */
package com.belvaren.tongliaozx.module;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private MainActivity target;

  /**
   * The six views that got click listeners, kept only so unbind can detach them.
   */
  private View bottomNewsllView;
  private View bottomNewspaperLlView;
  private View bottomTelevisionLlView;
  private View bottomRadioLlView;
  private View bottomMineLlView;
  private View newspaperIvView;

  /**
   * Uses the window's decor view as the root, so each required id is searched across the whole
   * activity window and the content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw with the quoted description in its message, and
   * castView throws on a wrong type, so one bad view fails the whole binding.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.news_search = Utils.findRequiredViewAsType(source, R.id.news_search, "field 'news_search'", LinearLayout.class);
    target.set_tool_bar = Utils.findRequiredViewAsType(source, R.id.set_tool_bar, "field 'set_tool_bar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.main_bottom_ll = Utils.findRequiredViewAsType(source, R.id.main_bottom_ll, "field 'main_bottom_ll'", LinearLayout.class);
    // Views that need both a field and a listener are found once as a plain View, then cast for
    // the field, so the field and the listener are on the same object.
    view = Utils.findRequiredView(source, R.id.bottom_newsll, "field 'bottom_newsll' and method 'doclick'");
    target.bottom_newsll = Utils.castView(view, R.id.bottom_newsll, "field 'bottom_newsll'", LinearLayout.class);
    bottomNewsllView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on a later main-thread post, so two quick taps, even on different tabs, reach doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same doclick with the clicked view, so the activity must tell
        // the tabs and the newspaper image apart from that view, for example by its id.
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_newspaper_ll, "field 'bottom_newspaper_ll' and method 'doclick'");
    target.bottom_newspaper_ll = Utils.castView(view, R.id.bottom_newspaper_ll, "field 'bottom_newspaper_ll'", LinearLayout.class);
    bottomNewspaperLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_television_ll, "field 'bottom_television_ll' and method 'doclick'");
    target.bottom_television_ll = Utils.castView(view, R.id.bottom_television_ll, "field 'bottom_television_ll'", LinearLayout.class);
    bottomTelevisionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_radio_ll, "field 'bottom_radio_ll' and method 'doclick'");
    target.bottom_radio_ll = Utils.castView(view, R.id.bottom_radio_ll, "field 'bottom_radio_ll'", LinearLayout.class);
    bottomRadioLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_mine_ll, "field 'bottom_mine_ll' and method 'doclick'");
    target.bottom_mine_ll = Utils.castView(view, R.id.bottom_mine_ll, "field 'bottom_mine_ll'", LinearLayout.class);
    bottomMineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.bottom_newsiv = Utils.findRequiredViewAsType(source, R.id.bottom_newsiv, "field 'bottom_newsiv'", ImageView.class);
    target.bottom_zkhiv = Utils.findRequiredViewAsType(source, R.id.bottom_zkhiv, "field 'bottom_zkhiv'", ImageView.class);
    target.bottom_bigiv = Utils.findRequiredViewAsType(source, R.id.bottom_bigiv, "field 'bottom_bigiv'", ImageView.class);
    target.bottom_xrmiv = Utils.findRequiredViewAsType(source, R.id.bottom_xrmiv, "field 'bottom_xrmiv'", ImageView.class);
    target.bottom_videoiv = Utils.findRequiredViewAsType(source, R.id.bottom_videoiv, "field 'bottom_videoiv'", ImageView.class);
    target.bottom_firsttv = Utils.findRequiredViewAsType(source, R.id.bottom_firsttv, "field 'bottom_firsttv'", TextView.class);
    target.bottom_secondtv = Utils.findRequiredViewAsType(source, R.id.bottom_secondtv, "field 'bottom_secondtv'", TextView.class);
    target.bottom_forthtv = Utils.findRequiredViewAsType(source, R.id.bottom_forthtv, "field 'bottom_forthtv'", TextView.class);
    target.bottom_fifthtv = Utils.findRequiredViewAsType(source, R.id.bottom_fifthtv, "field 'bottom_fifthtv'", TextView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
    target.main_top_bar = Utils.findRequiredViewAsType(source, R.id.main_top_bar, "field 'main_top_bar'", LinearLayout.class);
    // The description names the field newspaperIv rather than the id main_newspaper_iv, so an
    // error here reports the field name.
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "field 'newspaperIv' and method 'doclick'");
    target.newspaperIv = Utils.castView(view, R.id.main_newspaper_iv, "field 'newspaperIv'", ImageView.class);
    newspaperIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and the field cleared first, so the rest of the method works
    // on the local and this binding no longer references the activity.
    this.target = null;

    target.news_search = null;
    target.set_tool_bar = null;
    target.toolbar = null;
    target.title_toolbar = null;
    target.main_bottom_ll = null;
    target.bottom_newsll = null;
    target.bottom_newspaper_ll = null;
    target.bottom_television_ll = null;
    target.bottom_radio_ll = null;
    target.bottom_mine_ll = null;
    target.bottom_newsiv = null;
    target.bottom_zkhiv = null;
    target.bottom_bigiv = null;
    target.bottom_xrmiv = null;
    target.bottom_videoiv = null;
    target.bottom_firsttv = null;
    target.bottom_secondtv = null;
    target.bottom_forthtv = null;
    target.bottom_fifthtv = null;
    target.top_view = null;
    target.main_top_bar = null;
    target.newspaperIv = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable.
    bottomNewsllView.setOnClickListener(null);
    bottomNewsllView = null;
    bottomNewspaperLlView.setOnClickListener(null);
    bottomNewspaperLlView = null;
    bottomTelevisionLlView.setOnClickListener(null);
    bottomTelevisionLlView = null;
    bottomRadioLlView.setOnClickListener(null);
    bottomRadioLlView = null;
    bottomMineLlView.setOnClickListener(null);
    bottomMineLlView = null;
    newspaperIvView.setOnClickListener(null);
    newspaperIvView = null;
  }
}
