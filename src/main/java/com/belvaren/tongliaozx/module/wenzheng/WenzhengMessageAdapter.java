/*
 * Shows each message's title and add time in the volunteer-message item layout. The message root
 * is registered as a clickable child, so the host's child-click listener handles taps.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;

import java.util.List;

/**
 * des:问政消息
 */

public class WenzhengMessageAdapter extends BaseQuickAdapter<WenzhengMessageBean, BaseViewHolder> {
    public WenzhengMessageAdapter(List<WenzhengMessageBean> data) {
        super(R.layout.item_volunteermsg_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, WenzhengMessageBean item) {
        holder.setVisible(R.id.refuse_reason_root, false);//都隐藏掉 因为没有这块

        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.msg_time_tv, item.getAdd_time());

        holder.addOnClickListener(R.id.msg_root);
    }
}
