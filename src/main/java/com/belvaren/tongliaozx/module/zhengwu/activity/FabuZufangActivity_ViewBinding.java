/*
 * Binds the activity's view fields by resource id when constructed and routes clicks on the commit
 * view to doclick. unbind reverses both steps and may run only once.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;

public class FabuZufangActivity_ViewBinding implements Unbinder {
  private FabuZufangActivity target;

  /**
   * Keeps the commit view so unbind can remove its click listener.
   */
  private View view2131297722;

  @UiThread
  public FabuZufangActivity_ViewBinding(FabuZufangActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuZufangActivity_ViewBinding(final FabuZufangActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type.
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    // tv_title is bound to the toolbar title view's id, not to an id of its own name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    view2131297722 = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener, so doclick sees
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FabuZufangActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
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
