/*
 * Binds each FunctionMenu to one row of the given layout, setting its name and icon, and makes the
 * row root clickable.
 */
package com.belvaren.tongliaozx.module;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.FunctionMenu;

import java.util.List;

public class FunctionMenuAdapter extends BaseQuickAdapter<FunctionMenu, BaseViewHolder> {

    public FunctionMenuAdapter(int layoutResId, List<FunctionMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionMenu item) {
        helper.setText(R.id.function_tv,item.getName());
        helper.setImageResource(R.id.function_iv,item.getPic());
        // BaseQuickAdapter sends taps on function_root to its child-click listener, not to the
        // item-click listener.
        helper.addOnClickListener(R.id.function_root);
    }


}
