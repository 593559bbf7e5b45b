/*
 * ButterKnife binding for TelevisionFragment. It assigns target.recyclerView from
 * R.id.recyclerView when constructed, and nulls it in unbind. Calling unbind again after that
 * throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class TelevisionFragment_ViewBinding implements Unbinder {
    private TelevisionFragment target;

    public TelevisionFragment_ViewBinding(TelevisionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TelevisionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
