/*
 * Binds MyHuodongFragment's two view fields to views found by id under the given root, and
 * findRequiredViewAsType fails if either view is missing or has the wrong type. unbind nulls both
 * fields and clears its own target, so a second call throws IllegalStateException.
 */
package com.belvaren.tongliaozx.wmsj.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHuodongFragment_ViewBinding implements Unbinder {
    private MyHuodongFragment target;
    public MyHuodongFragment_ViewBinding(MyHuodongFragment target, View source) {
        this.target = target;
        target.recycler_id=Utils.findRequiredViewAsType(source, R.id.data_recycleview,"field 'recycler_id'", RecyclerView.class);
        target.refresh_id=Utils.findRequiredViewAsType(source, R.id.data_smartrefresh,"field 'refresh_id'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        MyHuodongFragment target=this.target;
        // target is cleared before the fields, so every later unbind call reaches this check.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.recycler_id=null;
        target.refresh_id=null;

    }
}
