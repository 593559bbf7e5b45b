package com.belvaren.tongliaozx.module.wenjuan;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.wenjuan.WenjuanListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Survey list: title, description and answer status of each survey; the row is a child-click
 * target (WenjuanMainActivity opens the survey unless it is already answered).
 */
public class WenJuanListAdapter extends BaseQuickAdapter<WenjuanListBean, BaseViewHolder> {

    public WenJuanListAdapter(List<WenjuanListBean> data) {
        super(R.layout.layout_dati_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WenjuanListBean item) {
        helper.setVisible(R.id.dati_item_img, false);
        helper.setText(R.id.dati_item_title, item.getTitle());
        helper.setText(R.id.dati_item_time, item.getAns_status());
        helper.addOnClickListener(R.id.dati_item_root);
    }
}
