/*
 * Renders each points record as one row of layout_jifen_detail_item, filling three text views from
 * the record's title, gscore and create_time.
 */
package com.belvaren.tongliaozx.module.jifen;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.jifen.PayPointBean;

import java.util.List;

public class JifenDetailAdapter extends BaseQuickAdapter<PayPointBean, BaseViewHolder> {
    public JifenDetailAdapter( List<PayPointBean> data) {
        // The row layout is fixed here. Callers only supply the initial list, and
        // JifenDetailActivity passes null.
        super(R.layout.layout_jifen_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayPointBean item) {
        helper.setText(R.id.name_score_detail,item.getTitle());
        helper.setText(R.id.num_score_detail,item.getGscore());
        helper.setText(R.id.time_score_detail,item.getCreate_time());
    }
}
