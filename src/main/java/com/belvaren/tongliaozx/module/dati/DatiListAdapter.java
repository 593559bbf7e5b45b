/*
 * Binds each DatiHuodongBean to one layout_dati_list_item row. Glide loads its image with
 * default_bg as the placeholder, and the title and time-range texts are filled in. The root is
 * registered as a child click so that DatiListActivity's onItemChildClick receives taps.
 */
package com.belvaren.tongliaozx.module.dati;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.dati.DatiHuodongBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class DatiListAdapter extends BaseQuickAdapter<DatiHuodongBean, BaseViewHolder> {
    public DatiListAdapter(List<DatiHuodongBean> beans) {
        super(R.layout.layout_dati_list_item, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatiHuodongBean item) {
        GlideLoadUtils.getInstance()
                .glideLoad(mContext,
                        item.getInfo_img(),
                        helper.getView(R.id.dati_item_img),
                        R.drawable.default_bg);
        // Without this registration the listener set through setOnItemChildClickListener is never
        // called for the row root.
        helper.addOnClickListener(R.id.dati_item_root);
        helper.setText(R.id.dati_item_title, item.getTitle());
        // Produces text such as "活动时间：" followed by the begin time, " — " and the end time, in
        // that order.
        helper.setText(R.id.dati_item_time,"活动时间："+ item.getBtime_format() + " — " + item.getEtime_format());
    }
}
