/*
 * Attaches ZhengListActivity's three view fields by id and routes clicks on ll_back to GoBack.
 * unbind clears the fields and detaches that click listener.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhengListActivity_ViewBinding implements Unbinder {
    private ZhengListActivity target;

    /**
     * Holds the ll_back view so that unbind can remove the click listener set on it.
     */
    private View view2131297038;

    @UiThread
    public ZhengListActivity_ViewBinding(ZhengListActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhengListActivity_ViewBinding(final ZhengListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a mismatched view type throws with a message naming the field.
        target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
        target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        // ll_back has no field of its own; the lookup message names the GoBack method instead.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
        view2131297038 = view;
        // The debouncing listener filters clicks that arrive in quick succession, then passes each
        // accepted click to target.GoBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.GoBack(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ZhengListActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_id = null;
        target.refresh_id = null;
        target.tv_title = null;

        // The listener is removed before the view reference is dropped, so a later tap on ll_back
        // no longer calls into the activity.
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
    }
}
