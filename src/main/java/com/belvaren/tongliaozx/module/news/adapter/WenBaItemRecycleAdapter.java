/*
 * Binds each WenbaDetailBean to a card with its head picture and title. The card root is a
 * child-click target, so the host's child-click listener handles taps.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class WenBaItemRecycleAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {
    public WenBaItemRecycleAdapter(List<WenbaDetailBean> list) {
        super(R.layout.item_wenba, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WenbaDetailBean item) {

        GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.img_bg_id), R.drawable.default_bg);
        // addOnClickListener returns the same holder, which lets setText chain directly onto it.
        helper.addOnClickListener(R.id.rl_root_id)
        .setText(R.id.tv_title_id, item.getTitle());
    }
}
