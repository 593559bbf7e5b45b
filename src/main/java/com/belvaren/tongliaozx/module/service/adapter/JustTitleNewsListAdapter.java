/*
 * Shows each NewsBean as a single title in layout_zhengce_item and registers zhengce_item_root as
 * a clickable child, so row taps reach the item-child click listener the caller sets.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.List;

public class JustTitleNewsListAdapter  extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public JustTitleNewsListAdapter(List<NewsBean> data) {
        super(R.layout.layout_zhengce_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.zhengce_title,item.getTitle());
        helper.addOnClickListener(R.id.zhengce_item_root);
    }
}
