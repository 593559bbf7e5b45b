/*
 * Finds the six views of ZhuantiActivity_Yueyang_New by id and assigns them to its fields, then
 * clears those fields again on unbind. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must already be set. unbind may be called only once
 * per binding.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuantiActivity_Yueyang_New_ViewBinding implements Unbinder {
    private ZhuantiActivity_Yueyang_New target;

    public ZhuantiActivity_Yueyang_New_ViewBinding(ZhuantiActivity_Yueyang_New target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZhuantiActivity_Yueyang_New_ViewBinding(ZhuantiActivity_Yueyang_New target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field being bound.
        target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        target.llNewdetailCollection = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
        target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.zhuanti_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZhuantiActivity_Yueyang_New target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this binding's references to the views.
        target.rvId = null;
        target.tv_title = null;
        target.ll_back = null;
        target.imgCollection = null;
        target.llNewdetailCollection = null;
        target.smartrefresh = null;
    }
}
