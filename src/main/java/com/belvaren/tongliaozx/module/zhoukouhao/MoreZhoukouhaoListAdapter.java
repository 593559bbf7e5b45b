/*
 * BaseQuickAdapter that fills each layout_dyh_item row from a DingYueHaoBean with nickname, avatar
 * and a follow button, and passes taps on the row or button back to its listener.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueHaoBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class MoreZhoukouhaoListAdapter extends BaseQuickAdapter<DingYueHaoBean, BaseViewHolder> {
    public MoreZhoukouhaoListAdapter(List<DingYueHaoBean> data) {
        super(R.layout.layout_dyh_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DingYueHaoBean item) {
        helper.setText(R.id.dyh_name, item.getNickname());
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeadimg(), helper.getView(R.id.dyh_pic), R.drawable.home_mynew);
        // Only isfocus "1" gets the followed style; any other value, null included, gets the
        // follow style.
        if ("1".equals(item.getIsfocus())) {
            helper.setText(R.id.dybu, "已关注");
            helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_aaaaaa_slide);
            helper.setTextColor(R.id.dybu, Color.parseColor("#AAAAAA"));
        } else {
            helper.setText(R.id.dybu, "+关注");
            helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_c89416_slide);
            helper.setTextColor(R.id.dybu, Color.parseColor("#C89416"));
        }
        // Registering these ids makes BaseQuickAdapter pass their taps to the
        // OnItemChildClickListener, which is how MoreDYHActivity.onItemChildClick receives them.
        helper.addOnClickListener(R.id.dyh_root);
        helper.addOnClickListener(R.id.dybu);
    }
}
