/*
 * Connects FabuHuangouActivity's annotated view fields and its commit click handler to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument constructor looks up each required view, fails
 * if one is missing or of the wrong type, and wraps doclick in a debounced click listener. unbind
 * clears the fields and the listener and may run only once.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;

public class FabuHuangouActivity_ViewBinding implements Unbinder {
  private FabuHuangouActivity target;

  /**
   * Holds the commit button so unbind can detach its listener.
   */
  private View view2131297722;

  @UiThread
  public FabuHuangouActivity_ViewBinding(FabuHuangouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuHuangouActivity_ViewBinding(final FabuHuangouActivity target, View source) {
    this.target = target;

    View view;
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    view2131297722 = view;
    // The debouncing listener drops a click that follows another too closely, before doclick runs
    // its own busy check.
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
    FabuHuangouActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title_id = null;
    target.tv_title = null;
    target.et_name_id = null;
    target.et_phone_id = null;
    target.et_content_id = null;
    target.nine_photo = null;

    view2131297722.setOnClickListener(null);
    view2131297722 = null;
  }
}
