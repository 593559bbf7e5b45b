package com.belvaren.tongliaozx.module.personal.adapter;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.NotifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * System notices: title and time of each; a tap on the row (msg_root) opens the linked news.
 */
public class NotifyAdapter extends BaseQuickAdapter<NotifyBean, BaseViewHolder> {

    public NotifyAdapter(List<NotifyBean> data) {
        super(R.layout.item_volunteermsg_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean item) {
        helper.setVisible(R.id.refuse_reason_root, false);
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.msg_time_tv, item.getDateline());
        helper.addOnClickListener(R.id.msg_root);
    }
}
