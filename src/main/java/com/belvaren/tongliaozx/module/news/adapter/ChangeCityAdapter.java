/*
 * Shows each string as the text of the button in a news_cancel_grid_item cell and reports taps on
 * that button as child clicks, so the host's child-click listener receives the position of the
 * chosen string.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;

import java.util.List;

public class ChangeCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChangeCityAdapter(List<String> data) {
        super(R.layout.news_cancel_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn_pop_item_id, item).addOnClickListener(R.id.btn_pop_item_id);
    }
}
