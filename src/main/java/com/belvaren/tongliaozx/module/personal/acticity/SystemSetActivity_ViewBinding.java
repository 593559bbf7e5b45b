/*
 * Connects SystemSetActivity's view fields and click handlers to views found under a root view,
 * and undoes that wiring in unbind. The constructor looks up each required view and assigns it to
 * the activity's field where one exists. For every view that gets a click handler, it also keeps
 * the view in a private field and attaches a debouncing listener that forwards to an activity
 * method. Several views share a handler: three text-size views go to ChangeTextSize, four rows to
 * ClickNoactivity and five rows to click. unbind may run only once after construction; it nulls
 * the activity's fields, detaches every listener and drops the stored views.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private SystemSetActivity target;

  /**
   * Each of the fourteen private view fields holds one view that received a listener, so unbind
   * can detach it later.
   */
  private View view2131296373;

  private View view2131297264;

  private View view2131297026;

  private View view2131296437;

  private View view2131297871;

  private View view2131296434;

  private View view2131297638;

  private View view2131296723;

  private View view2131296724;

  private View view2131297882;

  private View view2131296285;

  private View view2131297160;

  private View view2131296668;

  private View view2131297143;

  /**
   * Searches the activity's whole window, so the activity's layout must already be in place or the
   * required lookups below throw.
   */
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description names the field in that message.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // The view is fetched once and used for both the field and the listener, so the description
    // mentions both in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.big_textsize, "field 'big_textsize' and method 'ChangeTextSize'");
    target.big_textsize = Utils.castView(view, R.id.big_textsize, "field 'big_textsize'", TextView.class);
    view2131296373 = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled and clicks
    // are re-enabled on the main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so ChangeTextSize can tell which of the three size views
        // was chosen.
        target.ChangeTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_textsize, "field 'normal_textsize' and method 'ChangeTextSize'");
    target.normal_textsize = Utils.castView(view, R.id.normal_textsize, "field 'normal_textsize'", TextView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.little_textsize, "field 'little_textsize' and method 'ChangeTextSize'");
    target.little_textsize = Utils.castView(view, R.id.little_textsize, "field 'little_textsize'", TextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    target.tv_wifi_type = Utils.findRequiredViewAsType(source, R.id.tv_wifi_type, "field 'tv_wifi_type'", TextView.class);
    target.tv_iv_type = Utils.findRequiredViewAsType(source, R.id.tv_iv_type, "field 'tv_iv_type'", TextView.class);
    target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
    target.togglebtn_net = Utils.findRequiredViewAsType(source, R.id.togglebtn_net, "field 'togglebtn_net'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.cancel_account_btn, "field 'cancelAccountBtn' and method 'cancelAccount'");
    target.cancelAccountBtn = Utils.castView(view, R.id.cancel_account_btn, "field 'cancelAccountBtn'", Button.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // cancelAccount takes no argument, so the clicked view is dropped here.
        target.cancelAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin, "field 'unlogin' and method 'UnLogin'");
    target.unlogin = Utils.castView(view, R.id.unlogin, "field 'unlogin'", Button.class);
    view2131297871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UnLogin(p0);
      }
    });
    target.local_versionname = Utils.findRequiredViewAsType(source, R.id.tv_local_versionname, "field 'local_versionname'", TextView.class);
    // These rows have no activity field; only the private reference is kept, and only so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.cache_set_activity, "method 'ClickNoactivity'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textsize_set_activity, "method 'ClickNoactivity'");
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifi_set_activity, "method 'ClickNoactivity'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifivideo_set_activity, "method 'ClickNoactivity'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    // One handler serves five rows, and the view argument is what lets click tell them apart.
    view = Utils.findRequiredView(source, R.id.user_set_activity, "method 'click'");
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_set_activity, "method 'click'");
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mianze_set_activity, "method 'click'");
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'click'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maingy_set_activity, "method 'click'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    // Calling unbind twice fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are nulled, so the activity holds no stale views
    // after unbind.
    target.tv_cache_size = null;
    target.big_textsize = null;
    target.normal_textsize = null;
    target.little_textsize = null;
    target.tv_wifi_type = null;
    target.tv_iv_type = null;
    target.togglebtn = null;
    target.togglebtn_net = null;
    target.cancelAccountBtn = null;
    target.unlogin = null;
    target.local_versionname = null;

    // The anonymous listeners capture the final constructor parameter, not this.target, so they
    // would keep calling the activity unless they are detached here.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131297871.setOnClickListener(null);
    view2131297871 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
