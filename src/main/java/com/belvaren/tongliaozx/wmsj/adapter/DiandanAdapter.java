/*
 * Fills item_diandan_layout rows from DiandanItemBean for a RecyclerView through
 * BaseQuickAdapter's convert callback, which runs once per bound row. The status label depends on
 * the type given to the constructor: type 1 reads is_confirm, and any other type reads
 * check_status and then status. Description, title, cover image and score are then set per row.
 * Taps on the row root are reported as child clicks to whatever listener the owner registers.
 */
package com.belvaren.tongliaozx.wmsj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.wmsj.model.DiandanItemBean;

import java.util.List;

public class DiandanAdapter extends BaseQuickAdapter<DiandanItemBean, BaseViewHolder> {
    /**
     * Any value other than 1 goes to the check_status branch in convert.
     */
    private int type;//1:活动 2：点单


    public DiandanAdapter(List<DiandanItemBean> data, int type) {
        super(R.layout.item_diandan_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiandanItemBean item) {
        // Every branch sets the label's visibility explicitly because holders are recycled, so a
        // reused view never keeps the previous row's label.
        if (type == 1) {
            if ("1".equals(item.getIs_confirm())) {
                holder.setText(R.id.need_confirm_tv, "待确认参加");
                holder.setTextColor(R.id.need_confirm_tv, Color.parseColor("#1DBDFB"));
                holder.setVisible(R.id.need_confirm_tv, true);
            } else {
                holder.setVisible(R.id.need_confirm_tv, false);
            }
        } else {
            // The order of the checks decides the label. A check_status of "1" or "3" wins over
            // status. For example, check_status "2" with status "4" hides the label, while
            // check_status "2" with status "3" shows a gray "审核通过". A null check_status falls
            // through the same way.
            if ("1".equals(item.getCheck_status())) {
                holder.setVisible(R.id.need_confirm_tv, true);
                holder.setText(R.id.need_confirm_tv, "审核中");
                holder.setTextColor(R.id.need_confirm_tv, Color.parseColor("#1DBDFB"));
            } else if ("3".equals(item.getCheck_status())) {
                holder.setVisible(R.id.need_confirm_tv, true);
                holder.setText(R.id.need_confirm_tv, "已拒绝");
                holder.setTextColor(R.id.need_confirm_tv, Color.parseColor("#D10F31"));
            } else if ("4".equals(item.getStatus())) {
                holder.setVisible(R.id.need_confirm_tv, false);
            } else {
                holder.setVisible(R.id.need_confirm_tv, true);
                holder.setText(R.id.need_confirm_tv, "审核通过");
                holder.setTextColor(R.id.need_confirm_tv, Color.parseColor("#CCCCCC"));
            }
        }

        if (!TextUtils.isEmpty(item.getOrder_content())) {
            holder.setVisible(R.id.diandan_item_desc, true);
            holder.setText(R.id.diandan_item_desc, item.getOrder_content());
        } else {
            // The text is cleared as well as hidden, so a recycled holder cannot show an earlier
            // row's description.
            holder.setText(R.id.diandan_item_desc, "");
            holder.setVisible(R.id.diandan_item_desc, false);
        }
        holder.setText(R.id.diandan_item_title, item.getProject_title());
        ImageView diandan_item_img = holder.getView(R.id.diandan_item_img);
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getProject_cover(), diandan_item_img, R.drawable.default_bg);
        // A null or empty score hides both the icon and the text. Otherwise the text is the score
        // plus "积分", so "10" becomes "10积分".
        if (TextUtils.isEmpty(item.getSocre())) {
            holder.setVisible(R.id.diandan_item_iv, false);
            holder.setVisible(R.id.diandan_item_jifen, false);
        } else {
            holder.setVisible(R.id.diandan_item_iv, true);
            holder.setVisible(R.id.diandan_item_jifen, true);
            holder.setText(R.id.diandan_item_jifen, item.getSocre() + "积分");
        }
        // MyHuodongFragment receives this through onItemChildClick, with the row position.
        holder.addOnClickListener(R.id.diandan_item_root);
    }


}
