/*
 * Reuses item_volunteermsg_layout for general messages and takes the title straight from the bean.
 * Only a type of "2" reveals the reason row, filled from remark; any other type hides it. Unlike
 * VolunteerMessageAdapter, it registers msg_root so the owning list receives taps as child clicks.
 */
package com.belvaren.tongliaozx.wmsj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.wmsj.model.WmsjMessageBean;

import java.util.List;

public class WmsjMessageAdapter extends BaseQuickAdapter<WmsjMessageBean, BaseViewHolder> {

    public WmsjMessageAdapter(List<WmsjMessageBean> data) {
        super(R.layout.item_volunteermsg_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WmsjMessageBean item) {
        holder.setText(R.id.title, item.getTitle());//2.已拒绝，在remark字段
        if ("2".equals(item.getType())) {
            holder.setVisible(R.id.refuse_reason_root, true);
            holder.setText(R.id.refuse_tv, item.getRemark());
        } else {
            holder.setVisible(R.id.refuse_reason_root, false);
        }

        holder.setText(R.id.msg_time_tv, item.getCtime());
        holder.addOnClickListener(R.id.msg_root);

    }
}
