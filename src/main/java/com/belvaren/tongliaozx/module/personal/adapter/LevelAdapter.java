/*
 * Fills one row per JifenRoleBean: title into name_score_detail, desc into time_score_detail and
 * score into num_score_detail.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.jifen.JifenRoleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Points rules (积分规则): what earns points and how many.
 */
public class LevelAdapter extends BaseQuickAdapter<JifenRoleBean, BaseViewHolder> {

    public LevelAdapter(List<JifenRoleBean> data) {
        super(R.layout.layout_jifen_detail_item, data);
    }

    /**
     * Rows are reused, so all three texts are set on every bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, JifenRoleBean item) {
        helper.setText(R.id.name_score_detail, item.getTitle());
        helper.setText(R.id.time_score_detail, item.getDesc());
        helper.setText(R.id.num_score_detail, item.getScore());
    }
}
