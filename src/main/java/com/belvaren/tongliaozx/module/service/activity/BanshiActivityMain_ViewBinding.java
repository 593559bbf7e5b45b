/*
 * Connects BanshiActivityMain's annotated view fields and its back button to the views in its
 * layout, and undoes this on unbind. The one-argument constructor looks views up from the window's
 * decor view. The two-argument constructor assigns the three fields and routes clicks on backiv to
 * doclick. unbind nulls the fields and removes the click listener. A second unbind call throws.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BanshiActivityMain_ViewBinding implements Unbinder {
  private BanshiActivityMain target;

  /**
   * Holds the back button so unbind can remove the listener it was given.
   */
  private View view7f09005f;

  @UiThread
  public BanshiActivityMain_ViewBinding(BanshiActivityMain target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanshiActivityMain_ViewBinding(final BanshiActivityMain target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // provide all three.
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    view7f09005f = view;
    // The debouncing listener guards against rapid repeated clicks before handing the click to
    // doclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BanshiActivityMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipe_id = null;
    target.wenba_list = null;

    // Removing the listener drops its reference to the activity that the anonymous class captured.
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
