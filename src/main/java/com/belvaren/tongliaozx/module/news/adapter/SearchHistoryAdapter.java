/*
 * Shows each saved search-history entry's text in the history row and makes that text view a
 * child-click target, so the host's child-click listener gets the tapped position.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.SearchHisBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {
    public SearchHistoryAdapter(List<SearchHisBean> list) {
        super(R.layout.item_search_history, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {
        helper.setText(R.id.tv_content_id, item.getContent());
        helper.addOnClickListener(R.id.tv_content_id);
    }
}
