/*
 * Fills each R.layout.item_chengji row with a ChengjiItemBean's title and content. The list goes
 * to BaseQuickAdapter, which owns it and calls convert for every row it binds.
 */
package com.belvaren.tongliaozx.module.zhengwu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiItemBean;

import java.util.List;

public class ChengjiRecycleAdapter extends BaseQuickAdapter<ChengjiItemBean, BaseViewHolder> {
    List<ChengjiItemBean> list;

    public ChengjiRecycleAdapter(List<ChengjiItemBean> list) {
        super(R.layout.item_chengji, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ChengjiItemBean item) {

        holder
                .setText(R.id.tv_title_id, item.getTitle())
                .setText(R.id.tv_content_id, item.getContent());
    }


}
