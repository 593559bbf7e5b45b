/*
 * Looks up each required view by id under a root view and stores it in the activity's
 * package-private fields, then sends clicks on the commit button to doclick through a debouncing
 * listener. unbind clears those fields and the listener, and it can run only once.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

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

public class FabuHongniangActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks this field and throws.
     */
    private FabuHongniangActivity target;

    /**
     * Kept so unbind can remove the listener that refers to the target.
     */
    private View tv_commit_id_view;

    @UiThread
    public FabuHongniangActivity_ViewBinding(FabuHongniangActivity target) {
        // Uses the window's decor view as the root, so every id below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FabuHongniangActivity_ViewBinding(final FabuHongniangActivity target, View source) {
        this.target = target;

        View view;
        target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
        // The toolbar title is found by R.id.title_toolbar; its id does not match the field name.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
        target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
        target.et_sex_id = Utils.findRequiredViewAsType(source, R.id.et_sex_id, "field 'et_sex_id'", TextView.class);
        target.et_age_id = Utils.findRequiredViewAsType(source, R.id.et_age_id, "field 'et_age_id'", EditText.class);
        target.et_work_id = Utils.findRequiredViewAsType(source, R.id.et_work_id, "field 'et_work_id'", EditText.class);
        target.et_interest_id = Utils.findRequiredViewAsType(source, R.id.et_interest_id, "field 'et_interest_id'", EditText.class);
        target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
        target.ll_sex_id = Utils.findRequiredViewAsType(source, R.id.ll_sex_id, "field 'll_sex_id'", LinearLayout.class);
        target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
        // findRequiredView and findRequiredViewAsType fail at bind time when an id is missing, so
        // a layout without one of these views breaks on binding rather than later.
        view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
        tv_commit_id_view = view;
        // The debouncing listener suppresses rapid repeat clicks, which keeps a double tap from
        // starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FabuHongniangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_title_id = null;
        target.tv_title = null;
        target.et_name_id = null;
        target.et_phone_id = null;
        target.et_sex_id = null;
        target.et_age_id = null;
        target.et_work_id = null;
        target.et_interest_id = null;
        target.et_content_id = null;
        target.ll_sex_id = null;
        target.nine_photo = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        tv_commit_id_view.setOnClickListener(null);
        tv_commit_id_view = null;
    }
}
