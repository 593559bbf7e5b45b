/*
 * Connects WenZhengDetialActivity to its views. The tab layout, pager and title text are found by
 * id under the given root and stored on the activity. Clicks on the back row go to GoBack through
 * a debounced listener. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class WenZhengDetialActivity_ViewBinding implements Unbinder {
  private WenZhengDetialActivity target;

  private View view2131297038;

  public WenZhengDetialActivity_ViewBinding(WenZhengDetialActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WenZhengDetialActivity_ViewBinding(final WenZhengDetialActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    // The back row is only a click source and fills no activity field, which is why it is the only
    // view kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GoBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WenZhengDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_title = null;

    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
