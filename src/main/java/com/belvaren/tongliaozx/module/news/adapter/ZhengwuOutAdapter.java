/*
 * Lays out government-service entries in a three-column grid, each with its name, its logo and a
 * root view registered as a child-click target.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class ZhengwuOutAdapter extends BaseQuickAdapter<ChildsBean, BaseViewHolder> {
    public ZhengwuOutAdapter(List<ChildsBean> list) {
        super(R.layout.layout_zhengwu_outlist_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildsBean item) {
        // 每行三列，中间一列显示两侧分隔线
        if (helper.getLayoutPosition() % 3 == 1) {
            // Layout positions 1, 4, 7 and so on are middle columns; for example 4 % 3 == 1 shows
            // both lines, while positions 3 and 5 hide them. Both branches set visibility because
            // rows are recycled.
            helper.setVisible(R.id.left_line, true);
            helper.setVisible(R.id.right_line, true);
        } else {
            helper.setVisible(R.id.left_line, false);
            helper.setVisible(R.id.right_line, false);
        }
        helper.setText(R.id.zhengwu_out_item_name, item.getCnname());
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getLogo(), (ImageView) helper.getView(R.id.zhengwu_out_item_pic), R.drawable.default_bg);
        helper.addOnClickListener(R.id.item_root);
    }
}
