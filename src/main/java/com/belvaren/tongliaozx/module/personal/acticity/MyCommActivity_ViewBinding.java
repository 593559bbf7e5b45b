/*
 * Connects MyCommActivity's refresh layout, RecyclerView, back row and title fields to views found
 * by id in the given root, and sets them to null on unbind. The one-argument form searches the
 * window's decor view.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommActivity_ViewBinding implements Unbinder {
    private MyCommActivity target;

    public MyCommActivity_ViewBinding(MyCommActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCommActivity_ViewBinding(MyCommActivity target, View source) {
        this.target = target;

        target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
        // The RecyclerView field comes from id ptrlistview_activity_collection. That id must exist
        // in the layout and be a RecyclerView, or binding fails.
        target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCommActivity target = this.target;
        // A repeat unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_layout = null;
        target.recyclerview_comm = null;
        target.ll_back = null;
        target.tv_title = null;
    }
}
