/*
 * Binds the five view fields of FabuDetailActivity to views found by id, and nulls them again on
 * unbind. The single-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails, naming the quoted field, if an id is missing or the view has
 * another type.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FabuDetailActivity_ViewBinding implements Unbinder {
    private FabuDetailActivity target;

    public FabuDetailActivity_ViewBinding(FabuDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FabuDetailActivity_ViewBinding(FabuDetailActivity target, View source) {
        this.target = target;

        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.active_name = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'active_name'", EditText.class);
        target.active_phone = Utils.findRequiredViewAsType(source, R.id.active_phone, "field 'active_phone'", EditText.class);
        target.submitbu = Utils.findRequiredViewAsType(source, R.id.submitbu, "field 'submitbu'", TextView.class);
        target.form_root = Utils.findRequiredViewAsType(source, R.id.form_root, "field 'form_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FabuDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
        target.active_name = null;
        target.active_phone = null;
        target.submitbu = null;
        target.form_root = null;
    }
}
