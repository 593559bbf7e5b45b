/*
 * Draws each ChildsBean as a row with a logo, a name and a subscribe button whose text and style
 * depend on isSubscribe. It also registers the row root and the button as click targets, whose
 * taps go to the item-child listener the activity installs.
 */
package com.belvaren.tongliaozx.module.news;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class MoreDYHListAdapter extends BaseQuickAdapter<ChildsBean, BaseViewHolder> {

    public MoreDYHListAdapter(List<ChildsBean> data) {
        super(R.layout.layout_dyh_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildsBean item) {
        GlideLoadUtils.getInstance().glideLoad(mContext,item.getLogo(),(ImageView)helper.getView(R.id.dyh_item_pic),R.drawable.default_bg);
        helper.setText(R.id.dyh_item_name,item.getCnname());
        // Both branches set text, background and text color because rows are recycled. Setting
        // only one state would leave the previous item's styling on the button.
        if("1".equals(item.getIsSubscribe()))
        {
            helper.setText(R.id.dyh_item_dybu,"已订阅");
            helper.setBackgroundColor(R.id.dyh_item_dybu,Color.WHITE);
            helper.setTextColor(R.id.dyh_item_dybu,Color.parseColor("#cccccc"));
        }else
        {
            helper.setText(R.id.dyh_item_dybu,"订阅");
            helper.setBackgroundRes(R.id.dyh_item_dybu,R.drawable.bg_4_corner_primary);
            helper.setTextColor(R.id.dyh_item_dybu,Color.WHITE);
        }
        // Registration runs on every bind, so recycled holders keep both click targets.
        helper.addOnClickListener(R.id.dyh_item_dybu);
        helper.addOnClickListener(R.id.dyh_item_root);
    }
}
