/*
 * Connects the activity's views to its fields by resource id and wires click handling. The share
 * and favorite images both call shareorcollect, and the back area calls doclick. Each listener is
 * a ButterKnife DebouncingOnClickListener, so a second tap in the same frame is ignored. unbind
 * clears the fields and listeners and can run only once.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ZhuantiActivityNew_ViewBinding implements Unbinder {
  private ZhuantiActivityNew target;

  /**
   * These hold the three clickable views so unbind can remove their listeners after the target
   * fields are nulled.
   */
  private View view2131296840;

  private View view2131296816;

  private View view2131297039;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public ZhuantiActivityNew_ViewBinding(ZhuantiActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuantiActivityNew_ViewBinding(final ZhuantiActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.myztwebview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'shareorcollect'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareorcollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'img_collect' and method 'shareorcollect'");
    target.img_collect = Utils.castView(view, R.id.img_collection, "field 'img_collect'", ImageView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareorcollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'backll' and method 'doclick'");
    target.backll = Utils.castView(view, R.id.ll_back_1, "field 'backll'", LinearLayout.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick();
      }
    });
  }

  @Override
  public void unbind() {
    ZhuantiActivityNew target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhuantiname = null;
    target.mWebView = null;
    target.img_share = null;
    target.img_collect = null;
    target.backll = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
