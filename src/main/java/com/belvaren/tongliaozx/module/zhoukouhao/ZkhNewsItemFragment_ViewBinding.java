/*
 * Finds the RecyclerView and the SmartRefreshLayout in the fragment's view and puts them into its
 * fields, and unbind clears them again.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZkhNewsItemFragment_ViewBinding implements Unbinder {
    private ZkhNewsItemFragment target;

    public ZkhNewsItemFragment_ViewBinding(ZkhNewsItemFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the type does not match.
        target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
        target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZkhNewsItemFragment target = this.target;
        // A second unbind throws, because the target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerNewslistId = null;
        target.swipeNewsId = null;
    }
}
