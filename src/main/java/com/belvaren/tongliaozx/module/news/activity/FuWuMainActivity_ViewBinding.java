/*
 * Assigns FuWuMainActivity's RecyclerView and back button from views found by id under a root
 * view, with no click listeners. unbind nulls both fields and throws IllegalStateException if
 * called again.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FuWuMainActivity_ViewBinding implements Unbinder {
    private FuWuMainActivity target;

    public FuWuMainActivity_ViewBinding(FuWuMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FuWuMainActivity_ViewBinding(FuWuMainActivity target, View source) {
        this.target = target;

        // The field name and the id differ: fuwurecycleview comes from R.id.fuwu_recyclev.
        target.fuwurecycleview = Utils.findRequiredViewAsType(source, R.id.fuwu_recyclev, "field 'fuwurecycleview'", RecyclerView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FuWuMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fuwurecycleview = null;
        target.ll_back = null;

    }
}
