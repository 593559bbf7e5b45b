/*
 * Attaches NotifyWZFragment's swipe_layout and recyclerView fields to views found by id in the
 * fragment's layout, and detaches them on unbind.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotifyWZFragment_ViewBinding implements Unbinder {
    private NotifyWZFragment target;

    @UiThread
    public NotifyWZFragment_ViewBinding(NotifyWZFragment target, View source) {
        this.target = target;

        // Both lookups throw if source has no view with the id, so the layout must contain both
        // swipe_layout and recycler_message.
        target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyWZFragment target = this.target;
        // A second unbind throws here, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_layout = null;
        target.recyclerView = null;
    }
}
