/*
 * Renders each department bean as a row that shows its name. The row root is registered as a
 * clickable child, so taps reach the host's OnItemChildClickListener.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.bumen.BumenBean;

import java.util.List;

public class BumenListAdapter extends BaseQuickAdapter<BumenBean, BaseViewHolder> {

    public BumenListAdapter(int layoutResId, @Nullable List<BumenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BumenBean bean) {
        baseViewHolder.setText(R.id.name, bean.getName());

        baseViewHolder.addOnClickListener(R.id.item_root);
    }
}
