/*
 * Shows volunteer-application results in item_volunteermsg_layout. An op_value of "2" shows the
 * rejection title and reveals the reason row, filled with op_reason. Any other value, null
 * included, shows the approved title and hides the reason row. op_time is shown as given.
 */
package com.belvaren.tongliaozx.wmsj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.wmsj.model.VolunteerMessageBean;

import java.util.List;

public class VolunteerMessageAdapter extends BaseQuickAdapter<VolunteerMessageBean, BaseViewHolder> {

    public VolunteerMessageAdapter(List<VolunteerMessageBean> data) {
        super(R.layout.item_volunteermsg_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VolunteerMessageBean item) {
        if ("2".equals(item.getOp_value())) {
            holder.setText(R.id.title, "您的志愿者申请已被拒绝！");
            holder.setVisible(R.id.refuse_reason_root, true);
            holder.setText(R.id.refuse_tv, item.getOp_reason());
        } else {
            holder.setText(R.id.title, "您的志愿者申请已通过！");
            holder.setVisible(R.id.refuse_reason_root, false);
        }
        holder.setText(R.id.msg_time_tv, item.getOp_time());

    }
}
