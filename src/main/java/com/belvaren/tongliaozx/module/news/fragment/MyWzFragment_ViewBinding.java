/*
 * Binds MyWzFragment's RecyclerView and SmartRefreshLayout fields to the views with ids
 * recycler_id and refresh_id under the given root, and clears them again on unbind.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWzFragment_ViewBinding implements Unbinder {
    private MyWzFragment target;

    public MyWzFragment_ViewBinding(MyWzFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the
        // message names the field.
        target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
        target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyWzFragment target = this.target;
        // Calling unbind a second time throws, because target is nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler_id = null;
        target.refresh_id = null;
    }
}
