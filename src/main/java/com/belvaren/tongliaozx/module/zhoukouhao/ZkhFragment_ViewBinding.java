/*
 * Connects ZkhFragment's @BindView fields and its @OnClick method to the views in a layout. The
 * constructor looks up each view by id, stores it in the fragment, and routes nine clickable views
 * to ZkhFragment.doclick. unbind clears those fields and listeners, and it may run only once per
 * binding.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ZkhFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private ZkhFragment target;

  /**
   * These view fields exist only so unbind can detach the click listeners it set.
   */
  private View hot_root;

  private View focused_root;

  private View home_my;

  private View home_my_2;

  private View news_search;

  private View main_newspaper_iv;

  private View viewmore_zkh;

  private View main_newspaper_iv_2;

  private View news_search2;

  @UiThread
  public ZkhFragment_ViewBinding(final ZkhFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", QMUIAppBarLayout.class);
    target.topbar_root = Utils.findRequiredViewAsType(source, R.id.topbar_root, "field 'topbar_root'", LinearLayout.class);
    target.dyh_pager = Utils.findRequiredViewAsType(source, R.id.dyh_pager, "field 'dyh_pager'", ViewPager.class);
    // The view is looked up once and then cast, so the same instance fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.hot_root, "field 'hot_root' and method 'doclick'");
    target.hot_root = Utils.castView(view, R.id.hot_root, "field 'hot_root'", LinearLayout.class);
    hot_root = view;
    // A DebouncingOnClickListener ignores another click that arrives before the first has been
    // handled, and then forwards the view to doclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
    // hot_iv is a plain View, so no cast is needed.
    target.hot_iv = Utils.findRequiredView(source, R.id.hot_iv, "field 'hot_iv'");
    view = Utils.findRequiredView(source, R.id.focused_root, "field 'focused_root' and method 'doclick'");
    target.focused_root = Utils.castView(view, R.id.focused_root, "field 'focused_root'", LinearLayout.class);
    focused_root = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.focused_tv = Utils.findRequiredViewAsType(source, R.id.focused_tv, "field 'focused_tv'", TextView.class);
    target.focused_iv = Utils.findRequiredView(source, R.id.focused_iv, "field 'focused_iv'");
    target.dyh_list = Utils.findRequiredViewAsType(source, R.id.dyh_list, "field 'dyh_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'doclick'");
    target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
    home_my = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_2, "field 'home_my_2' and method 'doclick'");
    target.home_my_2 = Utils.castView(view, R.id.home_my_2, "field 'home_my_2'", CircleImageView.class);
    home_my_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // news_search and the later views have no field in the fragment; each one is bound only for
    // its click listener.
    view = Utils.findRequiredView(source, R.id.news_search, "method 'doclick'");
    news_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "method 'doclick'");
    main_newspaper_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewmore_zkh, "method 'doclick'");
    viewmore_zkh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv_2, "method 'doclick'");
    main_newspaper_iv_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_search2, "method 'doclick'");
    news_search2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZkhFragment target = this.target;
    // A second unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer counts as active.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views that have been destroyed.
    target.topBar = null;
    target.app_bar = null;
    target.topbar_root = null;
    target.dyh_pager = null;
    target.hot_root = null;
    target.hot_tv = null;
    target.hot_iv = null;
    target.focused_root = null;
    target.focused_tv = null;
    target.focused_iv = null;
    target.dyh_list = null;
    target.home_my = null;
    target.home_my_2 = null;

    // Listeners are removed because each one holds a reference to the fragment through target.
    hot_root.setOnClickListener(null);
    hot_root = null;
    focused_root.setOnClickListener(null);
    focused_root = null;
    home_my.setOnClickListener(null);
    home_my = null;
    home_my_2.setOnClickListener(null);
    home_my_2 = null;
    news_search.setOnClickListener(null);
    news_search = null;
    main_newspaper_iv.setOnClickListener(null);
    main_newspaper_iv = null;
    viewmore_zkh.setOnClickListener(null);
    viewmore_zkh = null;
    main_newspaper_iv_2.setOnClickListener(null);
    main_newspaper_iv_2 = null;
    news_search2.setOnClickListener(null);
    news_search2 = null;
  }
}
