/*
 * Binds each activity entry to a list row. It loads the header image with a default placeholder,
 * then shows the status text and styles the status badge by matching that exact text. Last it
 * fills the title and the formatted start and end times and registers the row root for child
 * clicks.
 */
package com.belvaren.tongliaozx.module.actives.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveBeanNew;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class HuodongListAdapter extends BaseQuickAdapter<ActiveBeanNew, BaseViewHolder> {

    public HuodongListAdapter(List<ActiveBeanNew> data) {
        super(R.layout.layout_huodong_listitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveBeanNew item) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeader_img(), helper.<ImageView>getView(R.id.huodong_item_cover), R.drawable.default_bg);

        // status label styling: not started / in progress / finished
        helper.setText(R.id.huodong_item_status, item.getStatus());
        String status = item.getStatus();
        // Matching uses the exact status text from the server. Any other value leaves the badge
        // background and text colour as they are on the view. A null status throws here, because a
        // switch on a String calls hashCode on it.
        switch (status) {
            case "未开始":
                helper.setBackgroundRes(R.id.huodong_item_status, R.drawable.bg_6_corner_fdb51b);
                helper.setTextColor(R.id.huodong_item_status, Color.parseColor("#FDB51B"));
                break;
            case "进行中":
                // In-progress and finished badges both use white text and differ only in
                // background drawable.
                helper.setBackgroundRes(R.id.huodong_item_status, R.drawable.bg_6_corner_fa9b07_ffd130);
                helper.setTextColor(R.id.huodong_item_status, Color.WHITE);
                break;
            case "已结束":
                helper.setBackgroundRes(R.id.huodong_item_status, R.drawable.bg_6_corner_cccccc);
                helper.setTextColor(R.id.huodong_item_status, Color.WHITE);
                break;
        }

        // Each time is shown after a fixed label; the times arrive already formatted, and a null
        // one appears as the text "null" through string concatenation.
        helper.setText(R.id.huodong_item_name, item.getTitle())
                .setText(R.id.huodong_item_time_start, "开始时间 " + item.getDo_btime_format())
                .setText(R.id.huodong_item_time_end, "结束时间 " + item.getDo_etime_format())
                .addOnClickListener(R.id.huodong_list_item_root);
    }
}
