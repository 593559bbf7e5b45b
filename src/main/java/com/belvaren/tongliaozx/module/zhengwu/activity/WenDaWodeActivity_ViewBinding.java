/*
 * Attaches WenDaWodeActivity's four view fields to their views by id when constructed, and sets
 * them back to null on unbind.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenDaWodeActivity_ViewBinding implements Unbinder {
    private WenDaWodeActivity target;

    @UiThread
    public WenDaWodeActivity_ViewBinding(WenDaWodeActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WenDaWodeActivity_ViewBinding(WenDaWodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // has a different type.
        target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
        target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WenDaWodeActivity target = this.target;
        // unbind works once: the first call drops target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerListId = null;
        target.swipeId = null;
        target.tv_title = null;
        target.ll_back = null;
    }
}
