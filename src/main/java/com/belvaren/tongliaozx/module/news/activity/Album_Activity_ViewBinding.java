/*
 * Generated ButterKnife binding for Album_Activity. The constructor looks up the pager and three
 * text views in the given root view and stores them in the activity's fields. It also attaches a
 * debounced click listener to the back button that calls onViewClicked. unbind reverses this and
 * may run only once.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class Album_Activity_ViewBinding implements Unbinder {
  private Album_Activity target;

  private View imgBackView;

  @UiThread
  public Album_Activity_ViewBinding(Album_Activity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Album_Activity_ViewBinding(final Album_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Album_Activity target = this.target;
    // A second call fails because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
