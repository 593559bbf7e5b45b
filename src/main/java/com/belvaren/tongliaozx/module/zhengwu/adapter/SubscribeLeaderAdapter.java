/*
 * Binds SubscribeListSecondBean entries to item_subscribemore_list rows, showing the nickname, the
 * description, the avatar and one of two follow icons. The row root and both icons are registered
 * as child-click targets. The hosting screen's OnItemChildClickListener therefore decides what
 * tapping them does.
 */
package com.belvaren.tongliaozx.module.zhengwu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListSecondBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class SubscribeLeaderAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {

    private List<SubscribeListSecondBean> list;


    public SubscribeLeaderAdapter(List<SubscribeListSecondBean> list) {
        super(R.layout.item_subscribemore_list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SubscribeListSecondBean item) {

        // Registering these ids routes their taps to the adapter's item-child-click listener
        // instead of the plain item click.
        holder
                .setText(R.id.tv_title_id, item.getNickname())
                .setText(R.id.tv_subscribe_num_id, item.getDesc())
                .addOnClickListener(R.id.img_subscribe_id)
                .addOnClickListener(R.id.ll_root_id)
                .addOnClickListener(R.id.img_remove_subscribe_id);

            GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatarPath(), (ImageView) holder.getView(R.id.img_icon_id), R.drawable.default_bg);
            // Only the string "1" shows the remove icon. Any other value, null included, shows the
            // subscribe icon. Calling equals on the literal keeps a null isfocus from throwing.
            if ("1".equals(item.getIsfocus())) {
                holder.setVisible(R.id.img_remove_subscribe_id, true);
                holder.setVisible(R.id.img_subscribe_id, false);
            } else {
                holder.setVisible(R.id.img_subscribe_id, true);
                holder.setVisible(R.id.img_remove_subscribe_id, false);
            }


    }
}
