/*
 * Binds WenbaDetailBean entries to recycle_wenba_item_main rows: header image, author avatar and
 * name, title, comment count, an open or closed status text, and an optional category label. Taps
 * on the row container rl_id go to the host's item-child-click listener. The type passed to the
 * constructor is stored, but convert does not read it.
 */
package com.belvaren.tongliaozx.module.zhengwu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class WenBaRecycleAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {

    private List<ActiveListBean> list;
    private String type;


    public WenBaRecycleAdapter(List<WenbaDetailBean> list, String type) {
        super(R.layout.recycle_wenba_item_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WenbaDetailBean item) {

            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeadpic(), (ImageView) holder.getView(R.id.img_bg_id), R.drawable.default_bg);

            // getUserinfo() is dereferenced here and below, so each item must carry a non-null
            // userinfo.
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getUserinfo().getAvatarPath(), (ImageView) holder.getView(R.id.circle_avatar_head), R.drawable.default_bg);
            // Status "1" shows the in-progress text. Every other value, null included, shows the
            // closed text.
            if ("1".equals(item.getStatus())) {
                holder.setText(R.id.tv_type_icon, "进行中...");
            } else {
                holder.setText(R.id.tv_type_icon, "已关闭");

            }
            // The label is hidden for a null or empty tidname and shown for any other.
            if (item.getTidname() != null && item.getTidname().length() > 0) {
                holder.setVisible(R.id.tv_type, true);
            } else {
                holder.setVisible(R.id.tv_type, false);
            }
            // The comment count is placed in the tv_praise_count view of this layout.
            holder
                    .setText(R.id.title, item.getTitle())
                    .setText(R.id.tv_praise_count, item.getCommentnum())
                    .setText(R.id.tv_type, item.getTidname())
                    .setText(R.id.tv_user_name, item.getUserinfo().getNickname())
                    .addOnClickListener(R.id.rl_id);


    }
}
