/*
 * Looks up the activity's view fields by resource id and sends commit-button clicks to doclick
 * through a debouncing listener. unbind reverses this by nulling the fields and removing the
 * listener, and it may run only once.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;

public class FabuZhiyuanzheActivity_ViewBinding implements Unbinder {
  private FabuZhiyuanzheActivity target;

  private View tvCommitIdView;

  @UiThread
  public FabuZhiyuanzheActivity_ViewBinding(FabuZhiyuanzheActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuZhiyuanzheActivity_ViewBinding(final FabuZhiyuanzheActivity target, View source) {
    this.target = target;

    View view;
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    // tv_title is bound to the toolbar title id, not to an id matching its name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.et_sex_id = Utils.findRequiredViewAsType(source, R.id.et_sex_id, "field 'et_sex_id'", TextView.class);
    target.et_age_id = Utils.findRequiredViewAsType(source, R.id.et_age_id, "field 'et_age_id'", EditText.class);
    target.et_interest_id = Utils.findRequiredViewAsType(source, R.id.et_interest_id, "field 'et_interest_id'", EditText.class);
    target.ll_sex_id = Utils.findRequiredViewAsType(source, R.id.ll_sex_id, "field 'll_sex_id'", LinearLayout.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    // The commit button is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    tvCommitIdView = view;
    // The debouncing listener drops rapid repeat clicks before doclick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuZhiyuanzheActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title_id = null;
    target.tv_title = null;
    target.et_name_id = null;
    target.et_phone_id = null;
    target.et_content_id = null;
    target.et_sex_id = null;
    target.et_age_id = null;
    target.et_interest_id = null;
    target.ll_sex_id = null;
    target.nine_photo = null;

    tvCommitIdView.setOnClickListener(null);
    tvCommitIdView = null;
  }
}
