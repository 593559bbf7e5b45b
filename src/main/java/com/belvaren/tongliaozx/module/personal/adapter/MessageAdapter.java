package com.belvaren.tongliaozx.module.personal.adapter;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * My messages: text and time of each; a tap on the row (msg_root) opens the news it refers to.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_volunteermsg_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setVisible(R.id.refuse_reason_root, false);
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.msg_time_tv, item.getDateline());
        helper.addOnClickListener(R.id.msg_root);
    }
}
