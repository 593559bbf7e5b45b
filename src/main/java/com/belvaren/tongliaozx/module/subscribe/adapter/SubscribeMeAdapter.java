/*
 * Renders MySubListBean rows into item_subscribe_me_list. Each row gets the avatar loaded through
 * GlideLoadUtils with default_bg as the fallback image, the nickname as title and the description
 * as content. Clicks on rl_root are registered as child clicks, so the host receives them through
 * an OnItemChildClickListener.
 */
package com.belvaren.tongliaozx.module.subscribe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.subscribe.MySubListBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class SubscribeMeAdapter extends BaseQuickAdapter<MySubListBean, BaseViewHolder> {
    private List<MySubListBean> list;

    public SubscribeMeAdapter(List<MySubListBean> data) {
        super(R.layout.item_subscribe_me_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySubListBean item) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatarPath(), holder.getView(R.id.image_icon), R.drawable.default_bg);
        holder.setText(R.id.tv_title, item.getNickname());
        // addOnClickListener returns the same holder, so setting the text and registering the
        // rl_root click happen in one chain.
        holder.setText(R.id.tv_content, item.getDesc()).addOnClickListener(R.id.rl_root);
    }
}
