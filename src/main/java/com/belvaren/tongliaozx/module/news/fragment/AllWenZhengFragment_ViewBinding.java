/*
 * ButterKnife view binding for AllWenZhengFragment. The constructor looks up recycler_id and
 * refresh_id in the source view and assigns them to the target. unbind nulls both views and drops
 * the target reference.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllWenZhengFragment_ViewBinding implements Unbinder {
    private AllWenZhengFragment target;

    public AllWenZhengFragment_ViewBinding(AllWenZhengFragment target, View source) {
        this.target = target;

        target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
        target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllWenZhengFragment target = this.target;
        // A second unbind call throws, because the target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_id = null;
        target.refresh_id = null;
    }
}
