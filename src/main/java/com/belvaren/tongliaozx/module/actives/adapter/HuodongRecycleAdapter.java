/*
 * Binds activity list beans to rows of recycle_huodong_main. It loads the head picture only when
 * the type string is "0", then sets the title and start time and makes the row root clickable as a
 * child view.
 */
package com.belvaren.tongliaozx.module.actives.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class HuodongRecycleAdapter extends BaseQuickAdapter<ActiveListBean,BaseViewHolder>{
    private List<ActiveListBean> list;
    private String type;

    public HuodongRecycleAdapter(List<ActiveListBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean item) {
        // For any other type the image view is not touched at all, and a null type throws on this
        // comparison.
        if(type.equals("0")){
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.img_bg_id), R.drawable.default_bg);
        }

        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.tv_time_id, item.getStarttime()).addOnClickListener(R.id.rl_id);
    }
}
